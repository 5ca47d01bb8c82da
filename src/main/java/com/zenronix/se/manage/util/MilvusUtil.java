/*
 * Wraps a Spring-injected Milvus client in static methods that create, drop and inspect vector
 * collections. The injected client is copied into a static field during bean initialization, and
 * every static method reads that field, so they all depend on init having run first. createCollect
 * turns a JSON config into a schema, then creates the collection, builds an IVF_FLAT index with L2
 * distance on one field and loads the collection, stopping at the first failed step and returning
 * false. delCollect counts an absent collection as already deleted. getCollectionDetail merges
 * three server calls (describe collection, describe index, index state) into one detail object.
 */
package com.zenronix.se.manage.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.se.base.bo.MilvusFieldInfoBO;
import com.zenronix.se.base.bo.MilvusIndexDetailBO;

import io.milvus.client.MilvusServiceClient;
import io.milvus.grpc.CollectionSchema;
import io.milvus.grpc.DataType;
import io.milvus.grpc.DescribeCollectionResponse;
import io.milvus.grpc.DescribeIndexResponse;
import io.milvus.grpc.FieldSchema;
import io.milvus.grpc.GetIndexStateResponse;
import io.milvus.grpc.IndexDescription;
import io.milvus.grpc.KeyValuePair;
import io.milvus.param.IndexType;
import io.milvus.param.MetricType;
import io.milvus.param.R;
import io.milvus.param.collection.CreateCollectionParam;
import io.milvus.param.collection.DescribeCollectionParam;
import io.milvus.param.collection.DropCollectionParam;
import io.milvus.param.collection.FieldType;
import io.milvus.param.collection.HasCollectionParam;
import io.milvus.param.collection.LoadCollectionParam;
import io.milvus.param.index.CreateIndexParam;
import io.milvus.param.index.DescribeIndexParam;
import io.milvus.param.index.GetIndexStateParam;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
public class MilvusUtil {

    private static final Logger logger = LoggerFactory.getLogger(MilvusUtil.class);

    @Lazy
    @Autowired
    private MilvusServiceClient milvusServiceClient;
    /**
     * Static copy that lets the static methods reach the bean; it stays null until init runs.
     */
    private static MilvusServiceClient milvusClient;
    @PostConstruct
    public void init() {
        // Before this runs, a call to createCollect or delCollect fails on the null client inside
        // its try and returns false, while getCollectionDetail rethrows the failure as a
        // ZTBusinessException.
        milvusClient = milvusServiceClient;
    }

    /**
     * 创建MILVUS的集合及索引
     */
    public static Boolean createCollect(String config,String collectName) {
        try {
            // Reads fields, primary_key, index_key, number_of_shards, auto_id and dimension. One
            // dimension value is applied to every float_vector field.
            JSONObject jsonObject = JSONObject.parseObject(config);
            JSONArray jsonArray = jsonObject.getJSONArray("fields");
            String pk = jsonObject.getString("primary_key");
            String index = jsonObject.getString("index_key");
            Integer shards = jsonObject.getInteger("number_of_shards");
            Boolean autoId = jsonObject.getBoolean("auto_id");
            Integer dimension = jsonObject.getInteger("dimension");
            // 集合结构，包含字段
            CreateCollectionParam.Builder createCollectionReq = CreateCollectionParam.newBuilder()
                    .withCollectionName(collectName)
                    .withDescription("Test")
                    .withEnableDynamicField(true)
                    .withShardsNum(shards);
            // Each entry in fields gives a name and a type. Types other than string, int64 and
            // float_vector set no data type here.
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String name = object.getString("name");
                String type = object.getString("type");
                FieldType.Builder fieldType = FieldType.newBuilder().withName(name);
                // For example, {"name":"title","type":"string"} becomes a VarChar with max length
                // 256, and adding "maxLen":1024 raises the limit to 1024.
                if ("string".equals(type)) {
                    // string类型
                    fieldType.withDataType(DataType.VarChar).withMaxLength((object.getInteger("maxLen") == null) ? 256 : object.getInteger("maxLen"));
                } else if ("int64".equals(type)) {
                    // int64 类型
                    fieldType.withDataType(DataType.Int64);
                } else if ("float_vector".equals(type)) {
                    // 向量
                    fieldType.withDataType(DataType.FloatVector).withDimension(dimension);
                }
                // Only the field whose name equals primary_key gets the primary-key flag and the
                // auto_id setting. If primary_key is absent, pk is null, this line throws, and the
                // method returns false.
                if (pk.equals(name)) {
                    fieldType.withPrimaryKey(true).withAutoID(autoId);
                }
                // 添加字段
                createCollectionReq.addFieldType(fieldType.build());
            }
            // Create collection
            R<?> createResp = milvusClient.createCollection(createCollectionReq.build());
            // Each step throws on a non-success status so that control jumps to the catch. A
            // collection created before a failed index or load step is left in place by this
            // method.
            if (createResp.getStatus() != R.Status.Success.getCode()) {
                throw new ZTBusinessException("创建集合失败: " + createResp.getMessage());
            }

            // 索引类型
            IndexType INDEX_TYPE = IndexType.IVF_FLAT;
            // 向量索引参数
            String INDEX_PARAM = "{\"nlist\":8000}";
            // Create index
            R<?> indexResp = milvusClient.createIndex(
                    CreateIndexParam.newBuilder()
                            .withCollectionName(collectName)
                            .withFieldName(index)
                            .withIndexType(INDEX_TYPE)
                            .withMetricType(MetricType.L2)
                            .withExtraParam(INDEX_PARAM)
                            .withSyncMode(Boolean.FALSE)
                            .build());
            // The index request ran in async mode, so a success status means the request was
            // accepted, not that the index build is finished. The load call still follows
            // directly.
            if (indexResp.getStatus() != R.Status.Success.getCode()) {
                throw new ZTBusinessException("创建索引失败: " + indexResp.getMessage());
            }

            // Load collection
            R<?> loadResp = milvusClient.loadCollection(LoadCollectionParam.newBuilder()
                    .withCollectionName(collectName)
                    .build());
            if (loadResp.getStatus() != R.Status.Success.getCode()) {
                throw new ZTBusinessException("加载集合失败: " + loadResp.getMessage());
            }
            // True is returned only after the create, index and load steps have all succeeded.
            return true;
        }catch (Exception e) {
            // Both the business exceptions thrown above and any unexpected exception end here. The
            // logged line carries no detail; the stack trace goes to standard error.
            logger.error("Milvus集合创建失败");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除MILVUS的集合(索引同步删除)
     */
    public static Boolean delCollect(String collectName) {
        try {
            // A missing collection counts as deleted, as a missing index does in
            // ElasticsearchUtil.delIndex, so a rebuild or an index delete still goes on.
            R<Boolean> hasResp = milvusClient.hasCollection(HasCollectionParam.newBuilder().withCollectionName(collectName).build());
            // The shortcut applies only when hasCollection itself succeeded and reported false. If
            // that check fails, the drop is still attempted.
            if (hasResp.getStatus() == R.Status.Success.getCode() && Boolean.FALSE.equals(hasResp.getData())) {
                return true;
            }
            R<?> dropResp = milvusClient.dropCollection(DropCollectionParam.newBuilder().withCollectionName(collectName).build());
            // A failed drop is reported through the return value and the log, not by throwing.
            if (dropResp.getStatus() != R.Status.Success.getCode()) {
                logger.error("Milvus集合删除失败: " + dropResp.getMessage());
                return false;
            }
            return true;
        }catch (Exception e) {
            logger.error("Milvus集合删除失败");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Unlike the other two methods, this one throws instead of returning false. Every failure,
     * including the ones raised inside, is rewrapped with the prefix "操作失败: " plus the original
     * message.
     */
    public static MilvusIndexDetailBO getCollectionDetail(String collectName) {
        try {
            // 1. 获取集合的基本信息
            DescribeCollectionParam descParam = DescribeCollectionParam.newBuilder()
                    .withCollectionName(collectName)
                    .build();
            R<DescribeCollectionResponse> responseWrapper = milvusClient.describeCollection(descParam);
            if (responseWrapper.getStatus() != R.Status.Success.getCode()) {
                throw new ZTBusinessException("获取集合信息失败: " + responseWrapper.getMessage());
            }
            DescribeCollectionResponse descResponse = responseWrapper.getData();
            CollectionSchema schema = descResponse.getSchema();

            // 填充结果
            MilvusIndexDetailBO detail = new MilvusIndexDetailBO();
            detail.setDescription(schema.getDescription());
            // The shard count comes from the describe response, not from the schema.
            detail.setShardsNum(descResponse.getShardsNum());

            // 填充 fields
            List<MilvusFieldInfoBO> fields = new ArrayList<>();
            for (FieldSchema fieldSchema : schema.getFieldsList()) {
                MilvusFieldInfoBO field = new MilvusFieldInfoBO();
                field.setName(fieldSchema.getName());
                // The type is stored as the enum constant's name, such as "VarChar", "Int64" or
                // "FloatVector".
                field.setType(fieldSchema.getDataType().name());
                field.setPrimaryKey(fieldSchema.getIsPrimaryKey());
                // 如果字段是向量，获取维度
                if (fieldSchema.getDataType() == DataType.FloatVector) {
                    // The dimension is parsed from the "dim" type parameter, so a value of "128"
                    // becomes 128. Non-vector fields, or vectors without that parameter, keep
                    // whatever default the field object has.
                    fieldSchema.getTypeParamsList().stream()
                            .filter(p -> "dim".equals(p.getKey()))
                            .findFirst()
                            .ifPresent(p -> field.setDimension(Integer.parseInt(p.getValue())));
                }
                fields.add(field);
            }
            detail.setFields(fields);

            // 2. 获取集合的索引信息
            DescribeIndexParam indexParam = DescribeIndexParam.newBuilder()
                    .withCollectionName(collectName)
                    .build();
            R<DescribeIndexResponse> indexResponseWrapper = milvusClient.describeIndex(indexParam);
            if (indexResponseWrapper.getStatus() != R.Status.Success.getCode()) {
                throw new ZTBusinessException("获取索引信息失败: " + indexResponseWrapper.getMessage());
            }
            DescribeIndexResponse indexResponse = indexResponseWrapper.getData();

            // 填充 count, metricType, indexParams
            int indexCount = indexResponse.getIndexDescriptionsCount();
            // The count is the number of index descriptions returned, not the number of rows in
            // the collection.
            detail.setCount(indexCount);
            if (indexCount > 0) {
                // When several indexes exist, only the first description supplies the metric type
                // and parameters.
                IndexDescription indexDesc = indexResponse.getIndexDescriptions(0);
                Map<String, String> paramsMap = new LinkedHashMap<>();
                // L2 is the fallback used when the first index's parameters contain no metric_type
                // key.
                String metricType = "L2";

                for (KeyValuePair param : indexDesc.getParamsList()) {
                    paramsMap.put(param.getKey(), param.getValue());
                    if ("metric_type".equals(param.getKey())) {
                        metricType = param.getValue();
                    }
                }
                detail.setMetricType(metricType);
                // The LinkedHashMap keeps the parameters in the order the server returned them, so
                // the JSON string lists them in that same order.
                detail.setIndexParams(JSON.toJSONString(paramsMap));
            }

            // 3. 获取索引状态
            GetIndexStateParam indexStateParam = GetIndexStateParam.newBuilder()
                    .withCollectionName(collectName)
                    .build();
            R<GetIndexStateResponse> indexStateResponseWrapper = milvusClient.getIndexState(indexStateParam);
            if (indexStateResponseWrapper.getStatus() != R.Status.Success.getCode()) {
                throw new ZTBusinessException("获取索引状态失败: " + indexStateResponseWrapper.getMessage());
            }
            GetIndexStateResponse indexStateResponse = indexStateResponseWrapper.getData();

            // 填充 state
            detail.setState(indexStateResponse.getState().name());

            return detail;
        } catch (Exception e) {
            // A failure thrown above arrives here as a ZTBusinessException and is wrapped again,
            // so its message reads like "操作失败: 获取索引信息失败: …".
            throw new ZTBusinessException("操作失败: " + e.getMessage());
        }
    }



    public static void main(String[] args) throws Exception {
    }

}
