/*
 * Serializable record for one typed word: a word, a numeric type id, an index field name, an index
 * type and a float weight, plus an id; AnalysisTypeFrequentCacheBO collects these records for each
 * word.
 */
package com.zenronix.se.nlp.bo;

import java.io.Serializable;

public class AnalysisTypeFrequentBO implements Serializable {

    private Long id;
    //词
    private String fWord;
    //类型id
    private Long typeId;
    //查询字段索引
    private String indexField;
    //跟词库关联查询类型
    private Integer indexType;
    //words对应的权重值
    private Float tWeight;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getfWord() {
        return fWord;
    }

    public void setfWord(String fWord) {
        this.fWord = fWord;
    }

    public Long getTypeId() {
        return typeId;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }

    public String getIndexField() {
        return indexField;
    }

    public void setIndexField(String indexField) {
        this.indexField = indexField;
    }

    public Integer getIndexType() {
        return indexType;
    }

    public void setIndexType(Integer indexType) {
        this.indexType = indexType;
    }

    /**
     * The weight is a boxed Float that stays null after the no-arg constructor, so callers that
     * unbox it must handle null.
     */
    public Float gettWeight() {
        return tWeight;
    }

    public void settWeight(Float tWeight) {
        this.tWeight = tWeight;
    }

    public AnalysisTypeFrequentBO() {
    }

    /**
     * Sets every field except indexType, which stays null until setIndexType is called; for
     * example, new AnalysisTypeFrequentBO(1L, "w", 2L, "f", 0.5f) leaves indexType null.
     */
    public AnalysisTypeFrequentBO(Long id, String fWord, Long typeId, String indexField, Float tWeight) {
        this.id = id;
        this.fWord = fWord;
        this.typeId = typeId;
        this.indexField = indexField;
        this.tWeight = tWeight;
    }

    @Override
    public String toString() {
        // The output is labelled TypeFrequentBO; fWord and indexField are quoted, and the numeric
        // fields are not.
        return "TypeFrequentBO{" +
                "id=" + id +
                ", fWord='" + fWord + '\'' +
                ", typeId=" + typeId +
                ", indexField='" + indexField + '\'' +
                ", indexType=" + indexType +
                ", tWeight=" + tWeight +
                '}';
    }
}
