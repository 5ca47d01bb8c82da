/*
 * Creates the Milvus vector database client as a lazily built Spring bean and makes sure the
 * collection it serves exists and is loaded. The collection name comes from an index record looked
 * up by type. If the server lacks that collection, createCollect builds it from a JSON template.
 * The template is chosen by the same type and a default channel type read from the cache.
 * createCollect defines the schema, requests an IVF_FLAT index and loads the collection, in that
 * order. An existing collection is only loaded into memory, and a switch property turns the whole
 * setup off. A main method runs a standalone row-count query.
 */
package com.zenronix.se.nlp.config;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.base.dao.EsIndexMapper;
import com.zenronix.se.base.dao.EsIndexTemplateMapper;
import com.zenronix.se.base.dao.po.EsIndexTemplate;

import io.milvus.client.MilvusServiceClient;
import io.milvus.common.clientenum.ConsistencyLevelEnum;
import io.milvus.grpc.DataType;
import io.milvus.grpc.QueryResults;
import io.milvus.param.ConnectParam;
import io.milvus.param.IndexType;
import io.milvus.param.MetricType;
import io.milvus.param.R;
import io.milvus.param.RpcStatus;
import io.milvus.param.collection.CreateCollectionParam;
import io.milvus.param.collection.FieldType;
import io.milvus.param.collection.HasCollectionParam;
import io.milvus.param.collection.LoadCollectionParam;
import io.milvus.param.dml.QueryParam;
import io.milvus.param.index.CreateIndexParam;
import io.milvus.response.QueryResultsWrapper;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;
import org.springframework.util.ObjectUtils;

@Configuration
public class MilvusConfig {

    private static final Logger logger = LoggerFactory.getLogger(MilvusConfig.class);

    /**
     * Connection settings for the client; none of these four has a default, so each property must
     * be present.
     */
    @Value("${milvus.host}")
    private String host;
    @Value("${milvus.port}")
    private Integer port;
    @Value("${milvus.username}")
    private String username;
    @Value("${milvus.password}")
    private String password;

    /**
     * Master switch, true when the property is absent; false skips connecting and leaves the bean
     * null.
     */
    @Value("${milvus.open:true}")
    private Boolean open;

    /**
     * Gives the collection name, found by index type.
     */
    @Autowired
    private EsIndexMapper esIndexMapper;

    /**
     * Gives the JSON schema template used only when the collection must be created.
     */
    @Autowired
    private EsIndexTemplateMapper esIndexTemplateMapper;

    /**
     * Holds the default channel type that, with the index type, picks the template.
     */
    @Autowired
    private CacheClient cacheClient;

    /**
     * Being lazy, connecting and checking the collection happen when the client is first needed,
     * not at context start.
     */
    @Lazy
    @Bean
    public MilvusServiceClient milvusServiceClient() {
        MilvusServiceClient milvusServiceClient = null;
        if (open) {
            ConnectParam connectParam = ConnectParam.newBuilder()
                    .withHost(host)
                    .withPort(port)
                    .withAuthorization(username, password)
                    .build();

            milvusServiceClient = new MilvusServiceClient(connectParam);

            // 判断milvus索引是否存在
            String collection = esIndexMapper.queryIndexNameByIType((byte) 5);
            // A blank name skips both creating and loading, but the connected client is still
            // returned.
            if(!StringUtils.isBlank(collection)){
                Boolean hasCollection = false;
                R<Boolean> respHasCollection = milvusServiceClient.hasCollection(
                        HasCollectionParam.newBuilder()
                                .withCollectionName(collection)
                                .build());
                hasCollection = respHasCollection.getData();

                // A null answer from hasCollection counts as absent, so the code then tries to
                // create the collection.
                if(ObjectUtils.isEmpty(hasCollection) || !hasCollection) {
                    // 根据索引模板创建集合
                    Long seChannelType = (Long) cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE");
                    EsIndexTemplate bo = esIndexTemplateMapper.selectBytType((byte) 5, seChannelType);
                    if(bo != null && !StringUtils.isBlank(bo.getIndexConfig())) {
                        createCollect(milvusServiceClient,bo.getIndexConfig(), collection);
                    }else{
                        // The client is still returned, with no collection behind it.
                        logger.error("milvus向量索引模板未查询到！");
                    }
                }else {
                    // 服务启动加载milvus数据
                    R<RpcStatus>  response = milvusServiceClient.loadCollection(LoadCollectionParam.newBuilder()
                            .withCollectionName(collection)
                            .build());
                    // The load result is only logged; a failed load does not stop the bean from
                    // being returned.
                    logger.info("初始化加载milvus数据到内存出参：{}",response);
                }

            }
        }else{
            logger.warn("milvus向量索引屏蔽启动！");
        }

        return milvusServiceClient;
    }


    /**
     * Reads the template, for example
     * {"fields":[...],"primary_key":"id","index_key":"vec","number_of_shards":2,"auto_id":true,"dimension":768}.
     * It then creates the collection, creates the index on index_key and loads the collection,
     * each step only after the previous one reported success. Any failure is logged instead of
     * thrown.
     */
    private void createCollect(MilvusServiceClient milvusServiceClient,String config, String collectName){
        try{
            JSONObject jsonObject = JSONObject.parseObject(config);
            JSONArray jsonArray = jsonObject.getJSONArray("fields");
            String pk = jsonObject.getString("primary_key");
            String index = jsonObject.getString("index_key");
            Integer shards = jsonObject.getInteger("number_of_shards");
            Boolean autoId = jsonObject.getBoolean("auto_id");
            Integer dimension = jsonObject.getInteger("dimension");

            // Dynamic fields let inserted rows carry keys that the template does not declare.
            final CreateCollectionParam.Builder createCollectionReq = CreateCollectionParam.newBuilder()
                    .withCollectionName(collectName)
                    .withDescription("Test")
                    .withEnableDynamicField(true)
                    .withShardsNum(shards);

            for(int i = 0; i < jsonArray.size(); i++){
                JSONObject object = jsonArray.getJSONObject(i);
                String name = object.getString("name");
                String type = object.getString("type");
                FieldType.Builder fieldType = FieldType.newBuilder().withName(name);
                if("string".equals(type)){
                    // String fields become VarChar capped by maxLen, or 256 when it is missing, so
                    // {"name":"title","type":"string"} yields a VarChar of length 256.
                    fieldType.withDataType(DataType.VarChar).withMaxLength(object.getInteger("maxLen") == null ? 256 : object.getInteger("maxLen"));
                }else if("int64".equals(type)){
                    fieldType.withDataType(DataType.Int64);
                }else if("float_vector".equals(type)){
                    // Every vector field gets the one top-level dimension.
                    fieldType.withDataType(DataType.FloatVector).withDimension(dimension);
                }
                // The field whose name equals primary_key becomes the key, with the template's
                // auto_id setting.
                if(pk.equals(name)){
                    fieldType.withPrimaryKey(true).withAutoID(autoId);
                }
                createCollectionReq.addFieldType(fieldType.build());
            }
            R<RpcStatus> createResp = milvusServiceClient.createCollection(createCollectionReq.build());
            // A refusal of the server comes back as a status, not an exception; it is thrown so the
            // catch below logs it and the later steps do not run.
            if (createResp.getStatus() != R.Status.Success.getCode()) {
                throw new IllegalStateException("创建集合失败: " + createResp.getMessage());
            }

            // IVF_FLAT with nlist 8000 groups the vectors into 8000 clusters; the L2 metric below
            // ranks hits by Euclidean distance.
            IndexType INDEX_TYPE = IndexType.IVF_FLAT;
            String INDEX_PARAM = "{\"nlist\":8000}";

            // 创建索引
            R<RpcStatus> indexResp = milvusServiceClient.createIndex(
                    CreateIndexParam.newBuilder()
                            .withCollectionName(collectName)
                            .withFieldName(index)
                            .withIndexType(INDEX_TYPE)
                            .withMetricType(MetricType.L2)
                            .withExtraParam(INDEX_PARAM)
                            .withSyncMode(Boolean.FALSE)
                            .build());
            // The index request is sent with sync mode off, so success here means the build was
            // accepted, not that it finished.
            if (indexResp.getStatus() != R.Status.Success.getCode()) {
                throw new IllegalStateException("创建索引失败: " + indexResp.getMessage());
            }

            // Loading comes last so that the new collection is in memory and searchable.
            R<RpcStatus> loadResp = milvusServiceClient.loadCollection(
                    LoadCollectionParam.newBuilder()
                            .withCollectionName(collectName)
                            .build());
            if (loadResp.getStatus() != R.Status.Success.getCode()) {
                throw new IllegalStateException("加载集合失败: " + loadResp.getMessage());
            }
        }catch (Exception e){
            // The exception stops here: the bean is still returned, with the collection possibly
            // missing, unindexed or unloaded.
            logger.error("Milvus集合创建失败，collection：{}", collectName, e);
        }
    }


    /**
     * Standalone check that prints how many rows have sku_id above 0. Strong consistency makes the
     * count include the latest inserts.
     */
    public static void main(String[] args) {
        // 连接 Milvus
        ConnectParam connectParam = ConnectParam.newBuilder()
                .withHost("192.168.10.101")
                .withPort(19530)
                .withAuthorization("root", "<password>")
                .build();

        MilvusServiceClient milvusServiceClient = new MilvusServiceClient(connectParam);

        // 返回字段
        List<String> query_output_fields = Arrays.asList("sku_id");

        // 构建查询参数
        QueryParam queryParam = QueryParam.newBuilder()
                .withCollectionName("zh_uccat_milvus_emberdding")
                .withConsistencyLevel(ConsistencyLevelEnum.STRONG)
                .withOutFields(query_output_fields)
                .withExpr(" sku_id > 0 ")
                .withOffset(0L)
                .build();


        // 执行查询
        R<QueryResults> respQuery = milvusServiceClient.query(queryParam);
        QueryResultsWrapper wrapperQuery = new QueryResultsWrapper(respQuery.getData());
        System.out.println(wrapperQuery.getRowCount());
    }
}
