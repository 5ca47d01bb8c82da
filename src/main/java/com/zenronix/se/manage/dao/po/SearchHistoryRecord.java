/*
 * Serializable value holder for one search history entry. It holds the q-prefixed content,
 * catalog, vendor and brand fields, the rewrite and analyzer words, the mate and hit catalog
 * fields, hitType, a createTime and qUId. Its getters and setters store and return references
 * directly, without checks or copies. toString prints every field in declaration order. The class
 * overrides neither equals nor hashCode, so two records compare by identity.
 */
package com.zenronix.se.manage.dao.po;

import java.io.Serializable;
import java.util.Date;

public class SearchHistoryRecord implements Serializable {

    /**
     * Every field is a wrapper or reference type, so each can be null when unset; toString prints
     * such fields as null.
     */
    private Long hId;
    private String qContent;
    private String qCatalog;
    private String qVendor;
    private String qBrand;
    private String rewriteWords;
    private String analyzerWords;
    private String catalogAnalyzerWord;
    private String mateCatalog;
    private String hitCatalog;
    private String hitType;
    /**
     * createTime is a mutable Date shared by reference through its getter and setter, so outside
     * changes to it alter this record.
     */
    private Date createTime;
    private Long qUId;

    /**
     * Keeping this at 1L lets serialized instances deserialize after compatible field changes;
     * changing it makes older serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The lowercase h after get follows the JavaBeans naming rule. Introspector decapitalizes hId
     * to hId, so the bean property matches the field name. A getter named getHId would instead
     * resolve to the property HId.
     */
    public Long gethId() {
        return hId;
    }

    public void sethId(Long hId) {
        this.hId = hId;
    }

    /**
     * Named by the same rule as gethId, so getqContent resolves to the bean property qContent.
     */
    public String getqContent() {
        return qContent;
    }

    public void setqContent(String qContent) {
        this.qContent = qContent;
    }

    public String getqCatalog() {
        return qCatalog;
    }

    public void setqCatalog(String qCatalog) {
        this.qCatalog = qCatalog;
    }

    public String getqVendor() {
        return qVendor;
    }

    public void setqVendor(String qVendor) {
        this.qVendor = qVendor;
    }

    public String getqBrand() {
        return qBrand;
    }

    public void setqBrand(String qBrand) {
        this.qBrand = qBrand;
    }

    public String getRewriteWords() {
        return rewriteWords;
    }

    public void setRewriteWords(String rewriteWords) {
        this.rewriteWords = rewriteWords;
    }

    public String getAnalyzerWords() {
        return analyzerWords;
    }

    public void setAnalyzerWords(String analyzerWords) {
        this.analyzerWords = analyzerWords;
    }

    public String getCatalogAnalyzerWord() {
        return catalogAnalyzerWord;
    }

    public void setCatalogAnalyzerWord(String catalogAnalyzerWord) {
        this.catalogAnalyzerWord = catalogAnalyzerWord;
    }

    public String getMateCatalog() {
        return mateCatalog;
    }

    public void setMateCatalog(String mateCatalog) {
        this.mateCatalog = mateCatalog;
    }

    public String getHitCatalog() {
        return hitCatalog;
    }

    public void setHitCatalog(String hitCatalog) {
        this.hitCatalog = hitCatalog;
    }

    public String getHitType() {
        return hitType;
    }

    public void setHitType(String hitType) {
        this.hitType = hitType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * getqUId resolves to the bean property qUId by the same decapitalization rule.
     */
    public Long getqUId() {
        return qUId;
    }

    public void setqUId(Long qUId) {
        this.qUId = qUId;
    }

    /**
     * Builds a bracketed one-line dump starting with the simple class name. Because hashCode is
     * not overridden, the Hash value is Object's identity hash and differs between records with
     * identical fields.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        sb.append("Hash = ").append(hashCode());
        sb.append(", hId=").append(hId);
        sb.append(", qContent=").append(qContent);
        sb.append(", qCatalog=").append(qCatalog);
        sb.append(", qVendor=").append(qVendor);
        sb.append(", qBrand=").append(qBrand);
        sb.append(", rewriteWords=").append(rewriteWords);
        sb.append(", analyzerWords=").append(analyzerWords);
        sb.append(", catalogAnalyzerWord=").append(catalogAnalyzerWord);
        sb.append(", mateCatalog=").append(mateCatalog);
        sb.append(", hitCatalog=").append(hitCatalog);
        sb.append(", hitType=").append(hitType);
        sb.append(", createTime=").append(createTime);
        sb.append(", qUId=").append(qUId);
        // serialVersionUID is static and constant, so this part prints 1 for every instance.
        sb.append(", serialVersionUID=").append(serialVersionUID);
        sb.append("]");
        return sb.toString();
    }


}
