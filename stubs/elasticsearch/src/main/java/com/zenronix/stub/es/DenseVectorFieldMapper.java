/*
 * Stand-in for the "dense_vector" field type of Elasticsearch 8, which 7.10 without x-pack lacks:
 * a mapping field with "dims", "similarity" (cosine, dot_product or l2_norm; cosine by default) and
 * "index", whose float array is kept as binary doc values (4 bytes a value) for the knn search of
 * KnnSearchPlugin. The vector stays in _source as sent.
 */
package com.zenronix.stub.es;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.lucene.document.BinaryDocValuesField;
import org.apache.lucene.search.Query;
import org.apache.lucene.util.BytesRef;
import org.elasticsearch.common.xcontent.XContentParser;
import org.elasticsearch.index.mapper.FieldMapper;
import org.elasticsearch.index.mapper.MappedFieldType;
import org.elasticsearch.index.mapper.MapperService;
import org.elasticsearch.index.mapper.ParametrizedFieldMapper;
import org.elasticsearch.index.mapper.ParseContext;
import org.elasticsearch.index.mapper.SourceValueFetcher;
import org.elasticsearch.index.mapper.TextSearchInfo;
import org.elasticsearch.index.mapper.ValueFetcher;
import org.elasticsearch.index.query.QueryShardContext;
import org.elasticsearch.search.lookup.SearchLookup;

public class DenseVectorFieldMapper extends ParametrizedFieldMapper {

    static final String CONTENT_TYPE = "dense_vector";

    public static final TypeParser PARSER = new TypeParser((name, parserContext) -> new Builder(name));

    private static DenseVectorFieldMapper toType(FieldMapper in) {
        return (DenseVectorFieldMapper) in;
    }

    static class Builder extends ParametrizedFieldMapper.Builder {

        private final Parameter<Integer> dims = Parameter.intParam("dims", false, m -> toType(m).dims, 0);
        private final Parameter<String> similarity = Parameter.restrictedStringParam("similarity", false,
                m -> toType(m).similarity, "cosine", "dot_product", "l2_norm").alwaysSerialize();
        /**
         * "index" is parsed and kept but changes nothing in this stub: vectors are always stored
         * as doc values and searched exactly. In ES 8, index true builds an HNSW graph for
         * approximate knn search.
         */
        private final Parameter<Boolean> index = Parameter.boolParam("index", false, m -> toType(m).index, false);
        private final Parameter<Map<String, String>> meta = Parameter.metaParam();

        Builder(String name) {
            super(name);
        }

        @Override
        protected List<Parameter<?>> getParameters() {
            return Arrays.asList(dims, similarity, index, meta);
        }

        @Override
        public DenseVectorFieldMapper build(BuilderContext context) {
            return new DenseVectorFieldMapper(name, new VectorFieldType(buildFullName(context), dims.getValue(),
                    similarity.getValue(), meta.getValue()), multiFieldsBuilder.build(this, context), copyTo.build(), this);
        }
    }

    /** The search side of the field: what the knn query needs to know. */
    static class VectorFieldType extends MappedFieldType {

        final int dims;
        final String similarity;

        VectorFieldType(String name, int dims, String similarity, Map<String, String> meta) {
            super(name, false, false, true, TextSearchInfo.NONE, meta);
            this.dims = dims;
            this.similarity = similarity;
        }

        @Override
        public String typeName() {
            return CONTENT_TYPE;
        }

        @Override
        public ValueFetcher valueFetcher(MapperService mapperService, SearchLookup searchLookup, String format) {
            return SourceValueFetcher.identity(name(), mapperService, format);
        }

        @Override
        public Query termQuery(Object value, QueryShardContext context) {
            throw new IllegalArgumentException("Field [" + name() + "] of type [" + CONTENT_TYPE
                    + "] doesn't support term queries, only knn search");
        }
    }

    private final int dims;
    private final String similarity;
    private final boolean index;

    private DenseVectorFieldMapper(String simpleName, VectorFieldType fieldType, MultiFields multiFields,
                                   CopyTo copyTo, Builder builder) {
        super(simpleName, fieldType, multiFields, copyTo);
        this.dims = builder.dims.getValue();
        this.similarity = builder.similarity.getValue();
        this.index = builder.index.getValue();
    }

    /** The value is the whole array, not one value per element. */
    @Override
    public boolean parsesArrayValue() {
        return true;
    }

    @Override
    protected void parseCreateField(ParseContext context) throws IOException {
        XContentParser parser = context.parser();
        List<Float> values = new ArrayList<>();
        for (XContentParser.Token token = parser.nextToken(); token != XContentParser.Token.END_ARRAY; token = parser.nextToken()) {
            values.add(parser.floatValue());
        }
        if (dims > 0 && values.size() != dims) {
            throw new IllegalArgumentException("The [" + CONTENT_TYPE + "] field [" + name() + "] has a different number of"
                    + " dimensions [" + values.size() + "] than defined in the mapping [" + dims + "]");
        }
        // Vectors of zero magnitude are stored here whatever the similarity is, unlike ES 8, which
        // rejects them for cosine when indexing; a knn query with cosine then divides by zero.
        ByteBuffer bytes = ByteBuffer.allocate(values.size() * Float.BYTES);
        values.forEach(bytes::putFloat);
        context.doc().addWithKey(name(), new BinaryDocValuesField(name(), new BytesRef(bytes.array())));
    }

    @Override
    public ParametrizedFieldMapper.Builder getMergeBuilder() {
        return new Builder(simpleName()).init(this);
    }

    @Override
    protected String contentType() {
        return CONTENT_TYPE;
    }
}
