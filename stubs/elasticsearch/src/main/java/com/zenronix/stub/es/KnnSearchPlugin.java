/*
 * Stand-in for the vector search of Elasticsearch 8, which 7.10 without x-pack lacks: the
 * "dense_vector" field type (DenseVectorFieldMapper) and the "knn" object at the top of a search
 * body ("field", "query_vector", "k", "num_candidates"). A wrapper around the search route moves
 * that object into the body's query as the query "knn" of this plugin, joined with the body's own
 * "query" in a bool "should" (as ES 8 does: the hits of both, their scores added up); "size" then
 * takes the best of them, and of knn alone at most k. The query keeps the k documents of each shard
 * nearest to "query_vector" by the field's similarity, scored as ES 8 scores them. The search is
 * exact, so "num_candidates" is not needed.
 */
package com.zenronix.stub.es;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.function.UnaryOperator;

import org.apache.lucene.index.BinaryDocValues;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.LeafReaderContext;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.BoostQuery;
import org.apache.lucene.search.ConstantScoreQuery;
import org.apache.lucene.search.DocIdSetIterator;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.util.Bits;
import org.apache.lucene.util.BytesRef;
import org.elasticsearch.client.node.NodeClient;
import org.elasticsearch.common.bytes.BytesReference;
import org.elasticsearch.common.io.stream.StreamInput;
import org.elasticsearch.common.io.stream.StreamOutput;
import org.elasticsearch.common.util.concurrent.ThreadContext;
import org.elasticsearch.common.xcontent.XContentBuilder;
import org.elasticsearch.common.xcontent.XContentFactory;
import org.elasticsearch.common.xcontent.XContentHelper;
import org.elasticsearch.common.xcontent.XContentParser;
import org.elasticsearch.common.xcontent.XContentType;
import org.elasticsearch.index.mapper.IdFieldMapper;
import org.elasticsearch.index.mapper.MappedFieldType;
import org.elasticsearch.index.mapper.Mapper;
import org.elasticsearch.index.query.AbstractQueryBuilder;
import org.elasticsearch.index.query.QueryShardContext;
import org.elasticsearch.plugins.ActionPlugin;
import org.elasticsearch.plugins.MapperPlugin;
import org.elasticsearch.plugins.Plugin;
import org.elasticsearch.plugins.SearchPlugin;
import org.elasticsearch.rest.RestChannel;
import org.elasticsearch.rest.RestHandler;
import org.elasticsearch.rest.RestRequest;
import org.elasticsearch.rest.action.search.RestSearchAction;

public class KnnSearchPlugin extends Plugin implements MapperPlugin, SearchPlugin, ActionPlugin {

    @Override
    public Map<String, Mapper.TypeParser> getMappers() {
        return Collections.singletonMap(DenseVectorFieldMapper.CONTENT_TYPE, DenseVectorFieldMapper.PARSER);
    }

    @Override
    public List<QuerySpec<?>> getQueries() {
        return Collections.singletonList(new QuerySpec<>(KnnQueryBuilder.NAME, KnnQueryBuilder::new, KnnQueryBuilder::fromXContent));
    }

    @Override
    public UnaryOperator<RestHandler> getRestHandlerWrapper(ThreadContext threadContext) {
        return handler -> handler instanceof RestSearchAction ? new KnnBodyHandler(handler) : handler;
    }

    /** Hands a search on, with the body's top-level "knn" moved into its query. */
    static class KnnBodyHandler implements RestHandler {

        private final RestHandler search;

        KnnBodyHandler(RestHandler search) {
            this.search = search;
        }

        @Override
        public void handleRequest(RestRequest request, RestChannel channel, NodeClient client) throws Exception {
            if (request.hasContent()) {
                XContentType type = request.getXContentType();
                Map<String, Object> body = XContentHelper.convertToMap(request.content(), true, type).v2();
                Object knn = body.remove("knn");
                if (knn != null) {
                    Map<String, Object> knnQuery = Collections.singletonMap(KnnQueryBuilder.NAME, knn);
                    Object query = body.get("query");
                    if (query == null) {
                        // knn alone: at most the k nearest (of all shards), then size
                        Number k = (Number) ((Map<?, ?>) knn).get("k");
                        body.put("size", Math.min(k == null ? 10 : k.intValue(), ((Number) body.getOrDefault("size", 10)).intValue()));
                        body.put("query", knnQuery);
                    } else {
                        // With a query present, the knn hits are not first cut to a global k as ES
                        // 8 does. Up to k documents of each shard add their scores to the query's.
                        body.put("query", Collections.singletonMap("bool",
                                Collections.singletonMap("should", Arrays.asList(query, knnQuery))));
                    }
                    BytesReference content = BytesReference.bytes(XContentFactory.contentBuilder(type).map(body));
                    request = new RestRequest(request) {
                        @Override
                        protected BytesReference content(boolean contentConsumed) {
                            super.content(contentConsumed);
                            return content;
                        }
                    };
                }
            }
            search.handleRequest(request, channel, client);
        }

        @Override
        public boolean canTripCircuitBreaker() {
            return search.canTripCircuitBreaker();
        }

        @Override
        public boolean supportsContentStream() {
            return search.supportsContentStream();
        }

        @Override
        public boolean allowsUnsafeBuffers() {
            return search.allowsUnsafeBuffers();
        }

        @Override
        public boolean allowSystemIndexAccessByDefault() {
            return search.allowSystemIndexAccessByDefault();
        }
    }

    /** The query "knn": the k documents nearest to "query_vector" in the dense_vector field "field". */
    static class KnnQueryBuilder extends AbstractQueryBuilder<KnnQueryBuilder> {

        static final String NAME = "knn";

        private final String field;
        private final float[] vector;
        private final int k;

        KnnQueryBuilder(String field, float[] vector, int k) {
            this.field = field;
            this.vector = vector;
            this.k = k;
        }

        KnnQueryBuilder(StreamInput in) throws IOException {
            super(in);
            field = in.readString();
            vector = in.readFloatArray();
            k = in.readVInt();
        }

        /**
         * Only "field", "query_vector" and "k" are read. A "filter" or "boost" in the knn object
         * is dropped here, unlike ES 8, which restricts the candidates with the filter and
         * multiplies the knn scores by the boost.
         */
        static KnnQueryBuilder fromXContent(XContentParser parser) throws IOException {
            Map<String, Object> knn = parser.map();
            List<?> values = (List<?>) knn.get("query_vector");
            float[] vector = new float[values.size()];
            for (int i = 0; i < vector.length; i++) {
                vector[i] = ((Number) values.get(i)).floatValue();
            }
            return new KnnQueryBuilder((String) knn.get("field"), vector, ((Number) knn.getOrDefault("k", 10)).intValue());
        }

        @Override
        protected void doWriteTo(StreamOutput out) throws IOException {
            out.writeString(field);
            out.writeFloatArray(vector);
            out.writeVInt(k);
        }

        @Override
        protected void doXContent(XContentBuilder builder, Params params) throws IOException {
            builder.startObject(NAME).field("field", field).array("query_vector", vector).field("k", k);
            printBoostAndQueryName(builder);
            builder.endObject();
        }

        @Override
        protected Query doToQuery(QueryShardContext context) {
            MappedFieldType fieldType = context.fieldMapper(field);
            if (!(fieldType instanceof DenseVectorFieldMapper.VectorFieldType)) {
                throw new IllegalArgumentException("[knn] queries are only supported on [dense_vector] fields, not on [" + field + "]");
            }
            DenseVectorFieldMapper.VectorFieldType vectorType = (DenseVectorFieldMapper.VectorFieldType) fieldType;
            // The field's "index" setting is not checked, so knn also runs on vectors mapped with
            // index false, which ES 8 refuses.
            if (vectorType.dims > 0 && vector.length != vectorType.dims) {
                throw new IllegalArgumentException("the query vector has a different number of dimensions [" + vector.length
                        + "] than the index vectors [" + vectorType.dims + "]");
            }
            return new KnnQuery(field, vector, k, vectorType.similarity);
        }

        @Override
        protected boolean doEquals(KnnQueryBuilder other) {
            return field.equals(other.field) && Arrays.equals(vector, other.vector) && k == other.k;
        }

        @Override
        protected int doHashCode() {
            return Objects.hash(field, Arrays.hashCode(vector), k);
        }

        @Override
        public String getWriteableName() {
            return NAME;
        }
    }

    /**
     * Lucene side of the query: on rewrite it scores every live document of the reader that has the
     * field and becomes a query of the k best, each matched by its _id with its score.
     */
    static class KnnQuery extends Query {

        private final String field;
        private final float[] vector;
        private final int k;
        private final String similarity;

        KnnQuery(String field, float[] vector, int k, String similarity) {
            this.field = field;
            this.vector = vector;
            this.k = k;
            this.similarity = similarity;
        }

        @Override
        public Query rewrite(IndexReader reader) throws IOException {
            PriorityQueue<ScoreDoc> best = new PriorityQueue<>((a, b) -> Float.compare(a.score, b.score));
            for (LeafReaderContext leaf : reader.leaves()) {
                BinaryDocValues values = leaf.reader().getBinaryDocValues(field);
                Bits live = leaf.reader().getLiveDocs();
                if (values == null) {
                    continue;
                }
                for (int doc = values.nextDoc(); doc != DocIdSetIterator.NO_MORE_DOCS; doc = values.nextDoc()) {
                    if (live == null || live.get(doc)) {
                        best.add(new ScoreDoc(leaf.docBase + doc, score(values.binaryValue())));
                        if (best.size() > k) {
                            best.poll();
                        }
                    }
                }
            }
            BooleanQuery.Builder hits = new BooleanQuery.Builder();
            for (ScoreDoc hit : best) {
                BytesRef id = reader.document(hit.doc, Collections.singleton(IdFieldMapper.NAME)).getBinaryValue(IdFieldMapper.NAME);
                hits.add(new BoostQuery(new ConstantScoreQuery(new TermQuery(new Term(IdFieldMapper.NAME, id))), hit.score),
                        BooleanClause.Occur.SHOULD);
            }
            return hits.build();
        }

        /** ES 8's knn scores: cosine (1 + cos) / 2, dot_product (1 + dot) / 2, l2_norm 1 / (1 + distance²). */
        private float score(BytesRef stored) {
            ByteBuffer values = ByteBuffer.wrap(stored.bytes, stored.offset, stored.length);
            float dot = 0, norm = 0, queryNorm = 0, distance = 0;
            for (float q : vector) {
                float v = values.getFloat();
                dot += q * v;
                norm += v * v;
                queryNorm += q * q;
                distance += (q - v) * (q - v);
            }
            switch (similarity) {
                case "l2_norm":
                    return 1 / (1 + distance);
                case "dot_product":
                    return (1 + dot) / 2;
                default:
                    // If either vector has zero magnitude, norm * queryNorm is 0 and the score is
                    // NaN; ES 8 keeps such vectors out of cosine fields.
                    return (1 + dot / (float) Math.sqrt(norm * queryNorm)) / 2;
            }
        }

        @Override
        public String toString(String defaultField) {
            return "knn(" + field + ", k=" + k + ", " + similarity + ")";
        }

        @Override
        public boolean equals(Object other) {
            return sameClassAs(other) && field.equals(((KnnQuery) other).field) && Arrays.equals(vector, ((KnnQuery) other).vector)
                    && k == ((KnnQuery) other).k && similarity.equals(((KnnQuery) other).similarity);
        }

        @Override
        public int hashCode() {
            return Objects.hash(classHash(), field, Arrays.hashCode(vector), k, similarity);
        }
    }
}
