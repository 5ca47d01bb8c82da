/*
 * Stand-in for the Milvus vector database server of the program (see the README): a gRPC server on
 * 127.0.0.1:19530 (or the port given as the first argument) on the service base of the program's
 * client SDK (io.milvus:milvus-sdk-java:2.3.4). Only the calls the program's Milvus client makes:
 * collections (has, create, describe, drop, load, and show, which the SDK polls after a load),
 * indexes (create, describe, state), insert, delete, query and search. Collections are kept in
 * memory only. Expressions: "field == v" (also !=, >, >=, <, <=) and "field in [v, ...]". Search
 * ranks the stored vectors by the metric of the field's index (L2, IP or COSINE).
 */
package com.zenronix.stub.milvus;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.protobuf.ByteString;

import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;
import io.milvus.grpc.BoolResponse;
import io.milvus.grpc.CollectionSchema;
import io.milvus.grpc.ConsistencyLevel;
import io.milvus.grpc.CreateCollectionRequest;
import io.milvus.grpc.CreateIndexRequest;
import io.milvus.grpc.DataType;
import io.milvus.grpc.DeleteRequest;
import io.milvus.grpc.DescribeCollectionRequest;
import io.milvus.grpc.DescribeCollectionResponse;
import io.milvus.grpc.DescribeIndexRequest;
import io.milvus.grpc.DescribeIndexResponse;
import io.milvus.grpc.DropCollectionRequest;
import io.milvus.grpc.ErrorCode;
import io.milvus.grpc.FieldData;
import io.milvus.grpc.FieldSchema;
import io.milvus.grpc.FloatArray;
import io.milvus.grpc.GetIndexStateRequest;
import io.milvus.grpc.GetIndexStateResponse;
import io.milvus.grpc.HasCollectionRequest;
import io.milvus.grpc.IDs;
import io.milvus.grpc.IndexDescription;
import io.milvus.grpc.IndexState;
import io.milvus.grpc.InsertRequest;
import io.milvus.grpc.KeyValuePair;
import io.milvus.grpc.LoadCollectionRequest;
import io.milvus.grpc.LongArray;
import io.milvus.grpc.MilvusServiceGrpc;
import io.milvus.grpc.MutationResult;
import io.milvus.grpc.PlaceholderGroup;
import io.milvus.grpc.QueryRequest;
import io.milvus.grpc.QueryResults;
import io.milvus.grpc.ScalarField;
import io.milvus.grpc.SearchRequest;
import io.milvus.grpc.SearchResultData;
import io.milvus.grpc.SearchResults;
import io.milvus.grpc.ShowCollectionsRequest;
import io.milvus.grpc.ShowCollectionsResponse;
import io.milvus.grpc.Status;
import io.milvus.grpc.StringArray;
import io.milvus.grpc.VectorField;

/**
 * Answers the SDK's gRPC calls from one in-memory map of collections, with every call synchronized
 * on this single object. Each failure comes back as an error status inside a normal reply rather
 * than as a gRPC error. Unlike Milvus, partition names in requests are ignored, and the stored
 * consistency level is only echoed back and never applied. Each search compares the query with
 * every matching stored vector exactly, whatever the index type and its search parameters, whereas
 * Milvus indexes such as IVF or HNSW give approximate results.
 */
public class MilvusStub extends MilvusServiceGrpc.MilvusServiceImplBase {

    /** A collection: its schema (field ids given here), its indexes and its rows (field name to value). */
    static class Coll {
        long id;
        long created;
        int shards;
        ConsistencyLevel level;
        CollectionSchema schema;
        boolean loaded;
        List<IndexDescription> indexes = new ArrayList<>();
        List<Map<String, Object>> rows = new ArrayList<>();

        FieldSchema field(String name) {
            for (FieldSchema f : schema.getFieldsList()) {
                if (f.getName().equals(name)) {
                    return f;
                }
            }
            throw new Failure(ErrorCode.IllegalArgument, "field " + name + " does not exist");
        }

        FieldSchema pk() {
            for (FieldSchema f : schema.getFieldsList()) {
                if (f.getIsPrimaryKey()) {
                    return f;
                }
            }
            throw new Failure(ErrorCode.IllegalArgument, "collection has no primary key");
        }
    }

    /** A failed call: answered with this error code and reason in the response's status. */
    static class Failure extends RuntimeException {
        final ErrorCode code;

        Failure(ErrorCode code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    private static final Pattern IN = Pattern.compile("\\s*(\\w+)\\s+in\\s*\\[(.*)\\]\\s*");
    private static final Pattern CMP = Pattern.compile("\\s*(\\w+)\\s*(==|!=|>=|<=|>|<)\\s*(\\S.*?)\\s*");

    private final Map<String, Coll> colls = new LinkedHashMap<>();
    private long nextId = System.currentTimeMillis() << 8;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 19530;
        ServerInterceptor log = new ServerInterceptor() {
            @Override
            public <Q, A> io.grpc.ServerCall.Listener<Q> interceptCall(io.grpc.ServerCall<Q, A> call,
                    io.grpc.Metadata headers, io.grpc.ServerCallHandler<Q, A> next) {
                System.out.println(new java.util.Date() + " " + call.getMethodDescriptor().getBareMethodName());
                return next.startCall(call, headers);
            }
        };
        io.grpc.Server server = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", port))
                .maxInboundMessageSize(256 * 1024 * 1024)
                .addService(ServerInterceptors.intercept(new MilvusStub(), log))
                .build()
                .start();
        System.out.println("Milvus stand-in listening on 127.0.0.1:" + port);
        server.awaitTermination();
    }

    // ---- collections

    @Override
    public synchronized void hasCollection(HasCollectionRequest req, StreamObserver<BoolResponse> out) {
        reply(out, BoolResponse.newBuilder().setStatus(Status.getDefaultInstance())
                .setValue(colls.containsKey(req.getCollectionName())).build());
    }

    @Override
    public synchronized void createCollection(CreateCollectionRequest req, StreamObserver<Status> out) {
        try {
            if (colls.containsKey(req.getCollectionName())) {
                throw new Failure(ErrorCode.IllegalCollectionName, "collection " + req.getCollectionName() + " already exists");
            }
            CollectionSchema.Builder schema = CollectionSchema.parseFrom(req.getSchema()).toBuilder();
            for (int i = 0; i < schema.getFieldsCount(); i++) {
                DataType type = schema.getFields(i).getDataType();
                // Only Int64, VarChar and FloatVector fields are accepted here; Milvus also stores
                // types such as Bool, Float, Double and binary vectors, which fail in this stub
                // with IllegalArgument.
                if (type != DataType.Int64 && type != DataType.VarChar && type != DataType.FloatVector) {
                    throw new Failure(ErrorCode.IllegalArgument, "data type " + type + " is not supported here");
                }
                schema.setFields(i, schema.getFields(i).toBuilder().setFieldID(100 + i));
            }
            Coll c = new Coll();
            c.id = nextId++;
            c.created = System.currentTimeMillis();
            c.shards = req.getShardsNum();
            c.level = req.getConsistencyLevel();
            c.schema = schema.build();
            c.pk();
            colls.put(req.getCollectionName(), c);
            reply(out, Status.getDefaultInstance());
        } catch (Exception e) {
            reply(out, status(e));
        }
    }

    @Override
    public synchronized void describeCollection(DescribeCollectionRequest req, StreamObserver<DescribeCollectionResponse> out) {
        try {
            Coll c = coll(req.getCollectionName());
            reply(out, DescribeCollectionResponse.newBuilder().setStatus(Status.getDefaultInstance())
                    .setCollectionName(req.getCollectionName()).setCollectionID(c.id).setSchema(c.schema)
                    .setShardsNum(c.shards).setConsistencyLevel(c.level)
                    .setCreatedUtcTimestamp(c.created).setCreatedTimestamp(c.created << 18).build());
        } catch (Exception e) {
            reply(out, DescribeCollectionResponse.newBuilder().setStatus(status(e)).build());
        }
    }

    @Override
    public synchronized void dropCollection(DropCollectionRequest req, StreamObserver<Status> out) {
        reply(out, colls.remove(req.getCollectionName()) != null ? Status.getDefaultInstance()
                : status(new Failure(ErrorCode.CollectionNotExists, "collection not found: " + req.getCollectionName())));
    }

    @Override
    public synchronized void loadCollection(LoadCollectionRequest req, StreamObserver<Status> out) {
        try {
            Coll c = coll(req.getCollectionName());
            if (c.indexes.isEmpty()) {
                throw new Failure(ErrorCode.IndexNotExist, "index not found, collection: " + req.getCollectionName());
            }
            // Loading completes at once, so the SDK's first poll of showCollections already sees
            // 100 percent, whereas Milvus loads in the background.
            c.loaded = true;
            reply(out, Status.getDefaultInstance());
        } catch (Exception e) {
            reply(out, status(e));
        }
    }

    /** The SDK's wait after a load: the load share of the named collections (here 0 or 100). */
    @Override
    public synchronized void showCollections(ShowCollectionsRequest req, StreamObserver<ShowCollectionsResponse> out) {
        try {
            List<String> names = req.getCollectionNamesCount() > 0 ? req.getCollectionNamesList() : new ArrayList<>(colls.keySet());
            ShowCollectionsResponse.Builder b = ShowCollectionsResponse.newBuilder().setStatus(Status.getDefaultInstance());
            for (String name : names) {
                Coll c = coll(name);
                b.addCollectionNames(name).addCollectionIds(c.id).addCreatedUtcTimestamps(c.created)
                        .addCreatedTimestamps(c.created << 18).addInMemoryPercentages(c.loaded ? 100 : 0)
                        .addQueryServiceAvailable(c.loaded);
            }
            reply(out, b.build());
        } catch (Exception e) {
            reply(out, ShowCollectionsResponse.newBuilder().setStatus(status(e)).build());
        }
    }

    // ---- indexes (built at once: their state is Finished)

    @Override
    public synchronized void createIndex(CreateIndexRequest req, StreamObserver<Status> out) {
        try {
            Coll c = coll(req.getCollectionName());
            FieldSchema f = c.field(req.getFieldName());
            c.indexes.removeIf(i -> i.getFieldName().equals(f.getName()));
            // The index type and its params are stored unchecked and nothing is built; Milvus
            // validates them and rejects, for example, an unknown index type.
            c.indexes.add(IndexDescription.newBuilder().setFieldName(f.getName()).setIndexID(nextId++)
                    .setIndexName(req.getIndexName().isEmpty() ? f.getName() : req.getIndexName())
                    .addAllParams(req.getExtraParamsList()).setState(IndexState.Finished).build());
            reply(out, Status.getDefaultInstance());
        } catch (Exception e) {
            reply(out, status(e));
        }
    }

    @Override
    public synchronized void describeIndex(DescribeIndexRequest req, StreamObserver<DescribeIndexResponse> out) {
        try {
            Coll c = coll(req.getCollectionName());
            DescribeIndexResponse.Builder b = DescribeIndexResponse.newBuilder().setStatus(Status.getDefaultInstance());
            for (IndexDescription i : indexes(c, req.getFieldName(), req.getIndexName())) {
                b.addIndexDescriptions(i.toBuilder().setIndexedRows(c.rows.size()).setTotalRows(c.rows.size()));
            }
            reply(out, b.build());
        } catch (Exception e) {
            reply(out, DescribeIndexResponse.newBuilder().setStatus(status(e)).build());
        }
    }

    @Override
    public synchronized void getIndexState(GetIndexStateRequest req, StreamObserver<GetIndexStateResponse> out) {
        try {
            indexes(coll(req.getCollectionName()), req.getFieldName(), req.getIndexName());
            reply(out, GetIndexStateResponse.newBuilder().setStatus(Status.getDefaultInstance()).setState(IndexState.Finished).build());
        } catch (Exception e) {
            reply(out, GetIndexStateResponse.newBuilder().setStatus(status(e)).build());
        }
    }

    // ---- data

    @Override
    public synchronized void insert(InsertRequest req, StreamObserver<MutationResult> out) {
        try {
            Coll c = coll(req.getCollectionName());
            List<Map<String, Object>> added = new ArrayList<>();
            for (int i = 0; i < req.getNumRows(); i++) {
                added.add(new HashMap<>());
            }
            // Only the fields sent are stored, and no schema field is required; Milvus rejects an
            // insert that lacks a field. Here such rows simply have no value for it, and a later
            // query or search that outputs that field fails with UnexpectedError when the missing
            // value reaches the column builder.
            for (FieldData f : req.getFieldsDataList()) {
                List<Object> values = values(f);
                if (values.size() != added.size()) {
                    throw new Failure(ErrorCode.IllegalArgument, "field " + f.getFieldName() + " has " + values.size() + " values for " + added.size() + " rows");
                }
                for (int i = 0; i < values.size(); i++) {
                    added.get(i).put(f.getFieldName(), values.get(i));
                }
            }
            FieldSchema pk = c.pk();
            MutationResult.Builder b = MutationResult.newBuilder().setStatus(Status.getDefaultInstance()).setInsertCnt(added.size());
            for (int i = 0; i < added.size(); i++) {
                if (pk.getAutoID()) {
                    added.get(i).put(pk.getName(), nextId++);
                }
                b.addSuccIndex(i);
            }
            c.rows.addAll(added);
            reply(out, b.setIDs(ids(pk, added)).setTimestamp(System.currentTimeMillis() << 18).build());
        } catch (Exception e) {
            reply(out, MutationResult.newBuilder().setStatus(status(e)).build());
        }
    }

    @Override
    public synchronized void delete(DeleteRequest req, StreamObserver<MutationResult> out) {
        try {
            Coll c = coll(req.getCollectionName());
            Predicate<Map<String, Object>> match = filter(req.getExpr());
            List<Map<String, Object>> gone = new ArrayList<>();
            for (Map<String, Object> row : c.rows) {
                if (match.test(row)) {
                    gone.add(row);
                }
            }
            c.rows.removeAll(gone);
            reply(out, MutationResult.newBuilder().setStatus(Status.getDefaultInstance()).setIDs(ids(c.pk(), gone))
                    .setDeleteCnt(gone.size()).setTimestamp(System.currentTimeMillis() << 18).build());
        } catch (Exception e) {
            reply(out, MutationResult.newBuilder().setStatus(status(e)).build());
        }
    }

    /** Rows matching the expression, from "offset", at most "limit"; the primary key and the fields asked for. */
    @Override
    public synchronized void query(QueryRequest req, StreamObserver<QueryResults> out) {
        try {
            Coll c = loaded(req.getCollectionName());
            Map<String, String> params = params(req.getQueryParamsList());
            long offset = Long.parseLong(params.getOrDefault("offset", "0"));
            long limit = Long.parseLong(params.getOrDefault("limit", String.valueOf(Long.MAX_VALUE)));
            Predicate<Map<String, Object>> match = filter(req.getExpr());
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> row : c.rows) {
                if (match.test(row) && offset-- <= 0 && hits.size() < limit) {
                    hits.add(row);
                }
            }
            List<String> names = new ArrayList<>();
            names.add(c.pk().getName());
            names.addAll(req.getOutputFieldsList());
            QueryResults.Builder b = QueryResults.newBuilder().setStatus(Status.getDefaultInstance()).setCollectionName(req.getCollectionName());
            for (FieldSchema f : outputFields(c, names)) {
                b.addFieldsData(column(f, hits)).addOutputFields(f.getName());
            }
            reply(out, b.build());
        } catch (Exception e) {
            reply(out, QueryResults.newBuilder().setStatus(status(e)).build());
        }
    }

    /**
     * For each query vector, the top K rows (after "offset") that match the expression, nearest
     * first by the metric of the vector field's index: squared L2 distance (smallest first), inner
     * product or cosine (largest first). The scores are these values.
     */
    @Override
    public synchronized void search(SearchRequest req, StreamObserver<SearchResults> out) {
        try {
            Coll c = loaded(req.getCollectionName());
            Map<String, String> params = params(req.getSearchParamsList());
            String field = params.get("anns_field");
            int topK = Integer.parseInt(params.get("topk"));
            int offset = Integer.parseInt(params.getOrDefault("offset", "0"));
            List<IndexDescription> index = indexes(c, field, "");
            String metric = params(index.get(0).getParamsList()).getOrDefault("metric_type", "L2");
            String asked = params.getOrDefault("metric_type", "");
            if (!asked.isEmpty() && !asked.equalsIgnoreCase(metric)) {
                throw new Failure(ErrorCode.IllegalMetricType, "metric type not match: index has " + metric + ", search asks " + asked);
            }
            Predicate<Map<String, Object>> match = filter(req.getDsl());
            List<Map<String, Object>> candidates = new ArrayList<>();
            for (Map<String, Object> row : c.rows) {
                if (match.test(row) && row.get(field) != null) {
                    candidates.add(row);
                }
            }
            PlaceholderGroup group = PlaceholderGroup.parseFrom(req.getPlaceholderGroup());
            List<ByteString> vectors = group.getPlaceholders(0).getValuesList();
            SearchResultData.Builder r = SearchResultData.newBuilder().setNumQueries(vectors.size()).setTopK(topK);
            List<Map<String, Object>> hits = new ArrayList<>();
            for (ByteString bytes : vectors) {
                FloatBuffer q = ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer();
                Map<Map<String, Object>, Float> score = new IdentityHashMap<>();
                for (Map<String, Object> row : candidates) {
                    score.put(row, distance(metric, q, (List<?>) row.get(field)));
                }
                List<Map<String, Object>> order = new ArrayList<>(candidates);
                Comparator<Map<String, Object>> byScore = Comparator.comparing(score::get);
                order.sort("L2".equalsIgnoreCase(metric) ? byScore : byScore.reversed());
                List<Map<String, Object>> top = order.subList(Math.min(offset, order.size()), Math.min(offset + topK, order.size()));
                for (Map<String, Object> row : top) {
                    r.addScores(score.get(row));
                }
                r.addTopks(top.size());
                hits.addAll(top);
            }
            r.setIds(ids(c.pk(), hits));
            for (FieldSchema f : outputFields(c, req.getOutputFieldsList())) {
                r.addFieldsData(column(f, hits)).addOutputFields(f.getName());
            }
            reply(out, SearchResults.newBuilder().setStatus(Status.getDefaultInstance())
                    .setCollectionName(req.getCollectionName()).setResults(r).build());
        } catch (Exception e) {
            reply(out, SearchResults.newBuilder().setStatus(status(e)).build());
        }
    }

    // ---- helpers

    private Coll coll(String name) {
        Coll c = colls.get(name);
        if (c == null) {
            throw new Failure(ErrorCode.CollectionNotExists, "can't find collection: " + name);
        }
        return c;
    }

    private Coll loaded(String name) {
        Coll c = coll(name);
        if (!c.loaded) {
            throw new Failure(ErrorCode.UnexpectedError, "collection not loaded: " + name);
        }
        return c;
    }

    /** The collection's indexes on the field and of the name given (an empty one: any). */
    private static List<IndexDescription> indexes(Coll c, String field, String name) {
        List<IndexDescription> found = new ArrayList<>();
        for (IndexDescription i : c.indexes) {
            if ((field == null || field.isEmpty() || field.equals(i.getFieldName()))
                    && (name.isEmpty() || name.equals(i.getIndexName()))) {
                found.add(i);
            }
        }
        if (found.isEmpty()) {
            throw new Failure(ErrorCode.IndexNotExist, "index not found" + (field == null || field.isEmpty() ? "" : " on field " + field));
        }
        return found;
    }

    /** The schema fields of the names given, each once, in the order given; "*" names all fields. */
    private static List<FieldSchema> outputFields(Coll c, List<String> names) {
        List<FieldSchema> fields = new ArrayList<>();
        for (String name : names) {
            for (FieldSchema f : name.equals("*") ? c.schema.getFieldsList() : java.util.Collections.singletonList(c.field(name))) {
                if (!fields.contains(f)) {
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static Map<String, String> params(List<KeyValuePair> pairs) {
        Map<String, String> map = new HashMap<>();
        for (KeyValuePair p : pairs) {
            map.put(p.getKey(), p.getValue());
        }
        return map;
    }

    /** One value per row of an inserted column: Long, String or a List of Float (one vector). */
    private static List<Object> values(FieldData f) {
        List<Object> values = new ArrayList<>();
        if (f.hasVectors()) {
            VectorField v = f.getVectors();
            List<Float> all = v.getFloatVector().getDataList();
            // Vectors are cut by the dimension sent in the request, not by the dim in the schema,
            // and any floats left over past the last whole vector are dropped. A vector of the
            // wrong length is therefore stored here, where Milvus rejects the insert; a later
            // search over it then fails in distance with IllegalDimension.
            for (int i = 0; i + v.getDim() <= all.size(); i += (int) v.getDim()) {
                values.add(new ArrayList<>(all.subList(i, i + (int) v.getDim())));
            }
        } else if (f.getScalars().hasLongData()) {
            values.addAll(f.getScalars().getLongData().getDataList());
        } else if (f.getScalars().hasStringData()) {
            values.addAll(f.getScalars().getStringData().getDataList());
        } else {
            throw new Failure(ErrorCode.IllegalArgument, "data of field " + f.getFieldName() + " is not supported here");
        }
        return values;
    }

    /** The values of one field over the rows given, as a result column. */
    @SuppressWarnings("unchecked")
    private static FieldData column(FieldSchema f, List<Map<String, Object>> rows) {
        FieldData.Builder b = FieldData.newBuilder().setType(f.getDataType()).setFieldName(f.getName()).setFieldId(f.getFieldID());
        if (f.getDataType() == DataType.FloatVector) {
            FloatArray.Builder data = FloatArray.newBuilder();
            for (Map<String, Object> row : rows) {
                data.addAllData((List<Float>) row.get(f.getName()));
            }
            return b.setVectors(VectorField.newBuilder().setDim(Long.parseLong(params(f.getTypeParamsList()).get("dim"))).setFloatVector(data)).build();
        }
        if (f.getDataType() == DataType.Int64) {
            LongArray.Builder data = LongArray.newBuilder();
            for (Map<String, Object> row : rows) {
                data.addData((Long) row.get(f.getName()));
            }
            return b.setScalars(ScalarField.newBuilder().setLongData(data)).build();
        }
        StringArray.Builder data = StringArray.newBuilder();
        for (Map<String, Object> row : rows) {
            data.addData((String) row.get(f.getName()));
        }
        return b.setScalars(ScalarField.newBuilder().setStringData(data)).build();
    }

    private static IDs ids(FieldSchema pk, List<Map<String, Object>> rows) {
        FieldData column = column(pk, rows);
        return pk.getDataType() == DataType.Int64 ? IDs.newBuilder().setIntId(column.getScalars().getLongData()).build()
                : IDs.newBuilder().setStrId(column.getScalars().getStringData()).build();
    }

    /** "field in [v, ...]" or "field op v" with op one of == != > >= < <=; an empty expression matches all. */
    private static Predicate<Map<String, Object>> filter(String expr) {
        // Any expression beyond one comparison or one "in" list, such as one joined with and or
        // or, or one using parentheses, like or arithmetic, fails here with IllegalArgument, while
        // Milvus evaluates it.
        if (expr == null || expr.trim().isEmpty()) {
            return row -> true;
        }
        Matcher m = IN.matcher(expr);
        if (m.matches()) {
            String field = m.group(1);
            List<Object> values = new ArrayList<>();
            for (String v : m.group(2).split(",")) {
                if (!v.trim().isEmpty()) {
                    values.add(literal(v));
                }
            }
            return row -> values.stream().anyMatch(v -> Integer.valueOf(0).equals(compare(row.get(field), v)));
        }
        m = CMP.matcher(expr);
        if (m.matches()) {
            String field = m.group(1);
            String op = m.group(2);
            Object value = literal(m.group(3));
            return row -> {
                Integer cmp = compare(row.get(field), value);
                if (cmp == null) {
                    return false;
                }
                switch (op) {
                    case "==": return cmp == 0;
                    case "!=": return cmp != 0;
                    case ">": return cmp > 0;
                    case ">=": return cmp >= 0;
                    case "<": return cmp < 0;
                    default: return cmp <= 0;
                }
            };
        }
        throw new Failure(ErrorCode.IllegalArgument, "cannot parse expression: " + expr);
    }

    /** A quoted string, or else a whole or decimal number. */
    private static Object literal(String text) {
        String v = text.trim();
        if (v.length() >= 2 && (v.startsWith("\"") && v.endsWith("\"") || v.startsWith("'") && v.endsWith("'"))) {
            return v.substring(1, v.length() - 1);
        }
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e2) {
                throw new Failure(ErrorCode.IllegalArgument, "cannot parse value: " + v);
            }
        }
    }

    /** The order of a stored value against a literal; null when they cannot be compared. */
    private static Integer compare(Object stored, Object value) {
        if (stored instanceof Long && value instanceof Long) {
            return Long.compare((Long) stored, (Long) value);
        }
        if (stored instanceof Number && value instanceof Number) {
            return Double.compare(((Number) stored).doubleValue(), ((Number) value).doubleValue());
        }
        if (stored instanceof String && value instanceof String) {
            return ((String) stored).compareTo((String) value);
        }
        return null;
    }

    private static float distance(String metric, FloatBuffer q, List<?> v) {
        if (v.size() != q.limit()) {
            throw new Failure(ErrorCode.IllegalDimension, "vector dimension " + q.limit() + " does not match the field's " + v.size());
        }
        double dot = 0;
        double l2 = 0;
        double qq = 0;
        double vv = 0;
        for (int i = 0; i < v.size(); i++) {
            double a = q.get(i);
            double b = ((Number) v.get(i)).doubleValue();
            dot += a * b;
            l2 += (a - b) * (a - b);
            qq += a * a;
            vv += b * b;
        }
        if ("IP".equalsIgnoreCase(metric)) {
            return (float) dot;
        }
        if ("COSINE".equalsIgnoreCase(metric)) {
            return qq == 0 || vv == 0 ? 0f : (float) (dot / Math.sqrt(qq * vv));
        }
        return (float) l2;
    }

    private static Status status(Exception e) {
        ErrorCode code = e instanceof Failure ? ((Failure) e).code : ErrorCode.UnexpectedError;
        return Status.newBuilder().setErrorCode(code).setCode(code.getNumber()).setReason(String.valueOf(e.getMessage())).build();
    }

    private static <T> void reply(StreamObserver<T> out, T message) {
        out.onNext(message);
        out.onCompleted();
    }
}
