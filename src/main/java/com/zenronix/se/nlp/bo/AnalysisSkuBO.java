/*
 * Holds the data for one SKU as it passes through search analysis: identifiers, prices, catalogue
 * and supplier attributes, labels, and the scores and token lists recorded while ranking it.
 * Values enter through setters and leave through getters or toString, and no method computes one
 * field from another, so paired fields stay consistent only if callers write both. Examples of
 * such pairs are a score and its description, a code and its string label, or an id list and its
 * name list. Collections and maps are stored and returned by reference, so this object shares
 * state with whoever supplied or read them. A fresh instance has moq 1, weight and synonymWeight
 * 0.0, isPost 0, and null in every other field. The nested SimilarityField holds one field's
 * scores, and the outer object keeps a list of them.
 */
package com.zenronix.se.nlp.bo;

import com.zenronix.se.base.ability.bo.SeQuerySkuLabelBO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Carries one SKU through search analysis, holding its catalogue, price and supplier data
 * alongside the relevance scores recorded for it. It is a mutable bean with a no-argument
 * constructor and a getter and setter for each field. It defines no equals or hashCode, so two
 * instances with the same skuId are still different keys in a HashSet or HashMap.
 */
public class AnalysisSkuBO implements Serializable {

    /**
     * Keep this value fixed while the field layout stays compatible. Java serialization rejects a
     * stream whose serialVersionUID differs from the class, so changing it makes earlier
     * serialized instances unreadable. Adding fields is tolerated by default serialization, but a
     * field whose type changes cannot be read back from older streams.
     */
    private static final long serialVersionUID = -6069297153334748572L;
    /**
     * commodityId and skuId are boxed Long and null when unset. Comparing two of them with ==
     * compares references for values outside the small Long cache, so use equals.
     */
    private Long commodityId;
    /**
     * Nothing checks skuId against commodityId, so whether a SKU really belongs to the commodity
     * recorded here depends entirely on what the caller wrote.
     */
    private Long skuId;
    /**
     * extSkuId is a String kept apart from the Long skuId; no conversion or lookup links the two,
     * so matching an external id to skuId happens outside this class.
     */
    private String extSkuId;
    /**
     * priPicUrl, pictureUrl and commdPicUrl are three independent strings. None is filled from
     * another, so a reader wanting a fallback picture must check each one for null itself.
     */
    private String priPicUrl;
    private String pictureUrl;
    /**
     * Prices are BigDecimal, so no binary rounding happens on storage. Compare them with compareTo
     * rather than equals, because equals also checks scale and treats 10 and 10.00 as different.
     */
    private BigDecimal agreementPrice;
    /**
     * Every price field starts as null, unlike moq, so an expression such as
     * salePrice.subtract(marketPrice) throws NullPointerException when either side was never set.
     */
    private BigDecimal marketPrice;
    private BigDecimal salePrice;
    /**
     * 计量单位
     */
    private String salesUnitName;
    /**
     * discounts is stored exactly as passed, with no scale, range or sign applied here, and
     * nothing in this class relates it to salePrice or marketPrice.
     */
    private BigDecimal discounts;
    /**
     * The five member prices are separate fields rather than an indexed collection, so code that
     * picks one by a level number has to map that number to the matching getter itself, and an
     * unmatched number has no fallback here.
     */
    private BigDecimal memberPrice1;
    private BigDecimal memberPrice2;
    private BigDecimal memberPrice3;
    private BigDecimal memberPrice4;
    private BigDecimal memberPrice5;
    /**
     * skuName and commodityName can differ or be null independently; nothing here fills one from
     * the other.
     */
    private String skuName;
    /**
     * supplierShopId and vendorId are Long while supplierId and brandId are String, so comparing
     * or joining ids across these fields needs an explicit conversion, and Long.parseLong on a
     * non-numeric string throws NumberFormatException.
     */
    private Long supplierShopId;
    private String shopName;
    private String supplierId;
    private String supplierName;
    /**
     * skuSource is a boxed Integer; a switch on it, or assigning it to an int, unboxes it and
     * throws NullPointerException when it was never set.
     */
    private Integer skuSource;
    /**
     * The category id lists and name lists are independent fields. Nothing here ties index i of
     * l1CategoryId to index i of l1CategoryName, so any pairing by position depends on whoever
     * fills them.
     */
    private List<Long> l1CategoryId;
    private List<Long> l2CategoryId;
    private List<Long> l3CategoryId;
    private List<String> l1CategoryName;
    private List<String> l2CategoryName;
    private List<String> l3CategoryName;
    private String commodityName;
    /**
     * viewOrder is null when unset, so sorting a list of these by natural order of viewOrder
     * throws NullPointerException on the first null key unless the comparator adds a null rule
     * such as Comparator.nullsLast.
     */
    private Integer viewOrder;
    private String commdPicUrl;
    /**
     * extendProperties is held as raw text; nothing here parses or validates it, so its format is
     * whatever the producer wrote.
     */
    private String extendProperties;
    private Long ecommerceSale;
    private Long soldNumber;
    /**
     * commentNumber is a BigDecimal while soldNumber and ecommerceSale are Long, so adding them
     * together needs a conversion such as BigDecimal.valueOf(soldNumber), which itself fails on a
     * null Long.
     */
    private BigDecimal commentNumber;
    /**
     * isPost is a primitive int, so it reads 0 when never set and cannot hold null, unlike the
     * Integer flags in this class. Code reading it cannot tell "not set" from an explicit 0.
     */
    private int isPost;
    /**
     * postFee is independent of isPost; nothing keeps a fee of zero in step with any particular
     * isPost value, so readers must decide which of the two governs.
     */
    private BigDecimal postFee;
    private String vendorName;
    /**
     * agreementId and agreementDetailsId are separate Long fields and neither is derived from the
     * other or checked for consistency.
     */
    private Long agreementId;
    /**
     * The highlighted names are separate from skuName and commodityName. Setting a name does not
     * refresh its highlighted copy.
     */
    private String highLightSkuName;
    private String highLightCommodityName;
    /**
     * vendorId and vendorName sit beside the supplier fields but are never copied from or to them,
     * so a vendor and a supplier can disagree on one instance.
     */
    private Long vendorId;
    private String brandId;
    private String brandName;
    /**
     * measureName, measureId and salesUnitName are three separate unit fields; setting one leaves
     * the others untouched.
     */
    private String measureName;
    private Long onShelveWay;
    private String model;
    private String spec;
    private String figure;
    private String texture;
    private String manufacturer;
    /**
     * channelId and channelName are independent lists with no guaranteed equal length or
     * positional pairing.
     */
    private List<Long> channelId;
    /**
     * onShelveTime is kept as a plain Long; no unit is applied and no conversion happens in this
     * class.
     */
    private Long onShelveTime;
    /**
     * typeId and typeName are set separately, so a changed id does not refresh the name.
     */
    private Long typeId;
    private String typeName;
    /**
     * catalogAllName is a single string and is not assembled from the level category name lists;
     * it can disagree with them.
     */
    private String catalogAllName;
    /**
     * labelNames, labelIds, showLabelNames and showLabelIds are four unrelated lists, and none of
     * them is derived from the labels list of objects further down.
     */
    private List<String> labelNames;
    private List<Long> labelIds;
    private List<String> showLabelNames;
    private List<Long> showLabelIds;
    /**
     * sourceAssort, like the other Integer codes here, can be null and must be null-checked before
     * unboxing.
     */
    private Integer sourceAssort;
    /**
     * Every new instance starts with a minimum order quantity of 1, at scale 0, so readers see 1
     * when no source sets it. The setter accepts null and overwrites this default, and after that
     * callers must handle null themselves.
     */
    private BigDecimal moq=new BigDecimal(1);
    /**
     * Unlike moq just above, channelName has no initializer and reads null on a fresh instance.
     */
    private List<String> channelName;

    /**
     * otherSourceCode is stored as given with no validation.
     */
    private String otherSourceCode;
    private String properties;
    private Map<String,String> propertiesMap;
    /**
     * weight and synonymWeight start at 0.0, so on a fresh instance they can be unboxed or added
     * to without a null check. The other Double scores below start as null, and unboxing one of
     * those before it is set throws NullPointerException.
     */
    private Double weight=0.0;
    /**
     * weightDesc is text kept beside weight; changing weight does not rewrite it, so a description
     * can outlive the value it explained.
     */
    private String weightDesc;
    /**
     * Same 0.0 default as weight, with the same loss of that guarantee if the setter is given
     * null.
     */
    private Double synonymWeight=0.0;
    /**
     * synonymWeightDesc follows the same rule as weightDesc: it is independent of synonymWeight
     * and stays null until set.
     */
    private String synonymWeightDesc;
    /**
     * materialCode and materialId are separate fields, one String and one Long, with no link kept
     * between them.
     */
    private String materialCode;
    private String commodityCode;
    private String commodityType;
    private String virtualSkuId;
    private String serviceOrgName;
    /**
     * evaluationTotal is a String while evaluationScore is BigDecimal and evaCount is Integer;
     * numeric use of evaluationTotal needs parsing, which throws NumberFormatException on
     * non-numeric text and NullPointerException-style failures on null.
     */
    private String evaluationTotal;
    private BigDecimal evaluationScore;
    private String serviceOrgPath;
    private String itemName;
    /**
     * l4MgCategoryId has no matching name list, unlike the first three category levels, and is not
     * derived from them.
     */
    private List<Long> l4MgCategoryId;
    private String extSpuId;
    private Long agreementDetailsId;
    private Long materialId;
    /**
     * skuPoolIds is a list, so one SKU can carry several pool ids; it is null rather than empty
     * when never set.
     */
    private List<Long> skuPoolIds;
    /**
     * skuCode, erpSkuCode and oldErpSkuCode are three separate codes; setting one does not touch
     * the others.
     */
    private String skuCode;
    private Integer productLevel;
    private String oldErpSkuCode;
    /**
     * priceDis is a nullable Integer, so unboxing it before it is set throws NullPointerException.
     */
    private Integer priceDis;

    private String  erpSkuCode;
    private String  erpSkuName;
    private String  erpSpuCode;
    private String  erpSpuName;
    /**
     * skuClass and skuClassStr are set independently; nothing here maps the number to its string
     * form or back.
     */
    private Integer skuClass;
    private String  skuClassStr;
    /**
     * commodityClass has no string companion, unlike skuClass and skuForm.
     */
    private Integer commodityClass;
    /**
     * skuForm and skuFormStr follow the same split as skuClass and skuClassStr: two fields a
     * caller must keep in step.
     */
    private Integer skuForm;
    private String  skuFormStr;
    private String  freeLocation;
    /**
     * spuProperties and newProperties are raw strings that stand apart from properties and
     * propertiesMap; none is parsed into another.
     */
    private String  spuProperties;
    private String  newProperties;
    private String  agrType;
    /**
     * skuType holds several Integer values; skuType.contains(1) autoboxes the literal and matches
     * by equals, and calling it on an unset list throws NullPointerException.
     */
    private List<Integer>  skuType;
    /**
     * 品对绑定状态0未绑定、1已绑定
     */
    private List<Integer>  bindStatus;


    /**
     * stdSkuId and stdSkuCode are independent of skuId and skuCode and are not checked against
     * them.
     */
    private Long stdSkuId;
    private String stdSkuCode;

    /**
     * 推荐服务相关信息
     */
    private String recLabelName;
    /**
     * The recommendation fields are plain strings, including the ids, so comparing them uses
     * String.equals and not numeric comparison.
     */
    private String recSceneName;
    private String recSceneId;
    private String recRoleId;

    /**
     * 是否优惠券超过结算价
     */
    private Integer  isOverDiscount;
    /**
     * 排序
     */
    private Integer limitOrder;
    /**
     * 计量单位id
     */
    private Long measureId;

    /**
     * 税率
     */
    private BigDecimal taxRate;
    /**
     * labels holds label objects separately from labelNames and labelIds; filling one does not
     * fill the others.
     */
    private List<SeQuerySkuLabelBO> labels;
    /**
     * evaCount is a nullable Integer and is not computed from evaluationTotal.
     */
    private Integer evaCount;
    /**
     * 搜索词所属类目，ner识别的结果
     */
    private String nerCategoryName;

    /**
     * The score fields from here on stay null until something sets them, so a null score and a
     * score of 0.0 remain distinguishable: null means the setter was never called.
     */
    private Double vectorScore;

    /**
     * similarityScore and similaritySigmoidScore are both stored; nothing here computes the second
     * from the first, so each must be set by the caller.
     */
    private Double similarityScore;
    private Double similaritySigmoidScore;
    /**
     * es初步得分
     */
    private Double esScore;
    /**
     * 字段相似度得分
     */
    private List<SimilarityField> similarityFieldScoreList;

    /**
     * catelogScore holds a single value, while catelogScoreMap and dataCatelogScoreMap hold
     * per-key values. Nothing in this class derives one from the other, so code that reads both
     * must write both.
     */
    private Double catelogScore;
    /**
     * 字段类目匹配得分
     */
    private Map<String, Double> catelogScoreMap;
    /**
     * 数据类目匹配得分
     */
    private Map<String, Double> dataCatelogScoreMap;
    /**
     * 词权重得分
     */
    private Double wordWeightScore;

    /**
     * 分词和得分
     */
    private Double wordScore;
    /**
     * 分词得分集合
     */
    private List<String> wordList;
    /**
     * 同义词得分
     */
    private List<String> synonymList;
    /**
     * 数据类目匹配得分
     */
    private Double dataCatelogScore;
    /**
     * 同一个字段内同义词分组
     */
    private Map<String, List<String>> wordWeightDataCatelogMap;

    /**
     * entityMatchScore has no default and reads null until its setter runs.
     */
    private Double entityMatchScore;

    /**
     * 切词匹配得分
     */
    private Double wordCharScore;
    /**
     * 切词匹配得分集合
     */
    private List<String> wordCharList;

    /**
     * 字符匹配得分
     */
    private Double charScore;
    /**
     * 字符匹配得分集合
     */
    private List<String> charList;

    /**
     * One similarity result for a single field: its final score and a map of per-token scores. The
     * no-argument constructor supports bean-style creation, and the all-arguments one supports
     * direct construction. It defines no equals or hashCode, so two lists of these with equal
     * contents compare unequal unless they hold the same instances.
     */
    public static class SimilarityField implements Serializable {
        /**
         * bert后的字段名
         */
        private String fieldName;
        /**
         * 最后得分
         */
        private Double score;
        /**
         * 分词得分集合
         */
        private Map<String, Double> scoreMap;

        /**
         * Returns the stored name, which is null on an instance built with the no-argument
         * constructor.
         */
        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        /**
         * Returns a boxed Double that may be null, so assigning it to a double throws
         * NullPointerException when no score was recorded.
         */
        public Double getScore() {
            return score;
        }

        public void setScore(Double score) {
            this.score = score;
        }

        /**
         * Returns the stored map itself, so a caller's put or remove changes this object; it is
         * null until a map is supplied.
         */
        public Map<String, Double> getScoreMap() {
            return scoreMap;
        }

        /**
         * The map is stored by reference, not copied. Changes the caller makes afterwards show up
         * in this object and in its toString.
         */
        public void setScoreMap(Map<String, Double> scoreMap) {
            this.scoreMap = scoreMap;
        }

        /**
         * Leaves all three fields null; readers of an instance built this way must cope with null
         * until every setter has run.
         */
        public SimilarityField() {
        }


        /**
         * Arguments are stored as given without any check, so a null score or null map is allowed
         * and passes straight through to readers.
         */
        public SimilarityField(String fieldName, Double score, Map<String, Double> scoreMap) {
            this.fieldName = fieldName;
            this.score = score;
            this.scoreMap = scoreMap;
        }

        /**
         * scoreMap prints through the map's own toString, so entry order follows the map
         * implementation; a HashMap gives no fixed order, and two logs of equal scores can list
         * entries differently.
         */
        @Override
        public String toString() {
            // The printed label is "similarityField" with a lower-case s, so log searches must use
            // that spelling. This text also appears nested inside the outer toString through
            // similarityFieldScoreList.
            return "similarityField{" +
                    "fieldName='" + fieldName + '\'' +
                    ", score=" + score +
                    ", scoreMap=" + scoreMap +
                    '}';
        }
    }

    public Long getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(Long commodityId) {
        this.commodityId = commodityId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public String getExtSkuId() {
        return extSkuId;
    }

    public void setExtSkuId(String extSkuId) {
        this.extSkuId = extSkuId;
    }

    public String getPriPicUrl() {
        return priPicUrl;
    }

    public void setPriPicUrl(String priPicUrl) {
        this.priPicUrl = priPicUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * BigDecimal is immutable, so handing out the stored reference lets no caller alter this
     * price, unlike the list and map getters.
     */
    public BigDecimal getAgreementPrice() {
        return agreementPrice;
    }

    public void setAgreementPrice(BigDecimal agreementPrice) {
        this.agreementPrice = agreementPrice;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    /**
     * Stores any value, including null or a negative amount; no check relates it to the other
     * prices.
     */
    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public BigDecimal getDiscounts() {
        return discounts;
    }

    public void setDiscounts(BigDecimal discounts) {
        this.discounts = discounts;
    }

    public BigDecimal getMemberPrice1() {
        return memberPrice1;
    }

    public void setMemberPrice1(BigDecimal memberPrice1) {
        this.memberPrice1 = memberPrice1;
    }

    public BigDecimal getMemberPrice2() {
        return memberPrice2;
    }

    public void setMemberPrice2(BigDecimal memberPrice2) {
        this.memberPrice2 = memberPrice2;
    }

    public BigDecimal getMemberPrice3() {
        return memberPrice3;
    }

    public void setMemberPrice3(BigDecimal memberPrice3) {
        this.memberPrice3 = memberPrice3;
    }

    public BigDecimal getMemberPrice4() {
        return memberPrice4;
    }

    public void setMemberPrice4(BigDecimal memberPrice4) {
        this.memberPrice4 = memberPrice4;
    }

    public BigDecimal getMemberPrice5() {
        return memberPrice5;
    }

    public void setMemberPrice5(BigDecimal memberPrice5) {
        this.memberPrice5 = memberPrice5;
    }

    public String getSkuName() {
        return skuName;
    }

    /**
     * Strings are immutable, so keeping the caller's reference here shares no changeable state; an
     * empty string and null are both accepted as given.
     */
    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public Long getSupplierShopId() {
        return supplierShopId;
    }

    public void setSupplierShopId(Long supplierShopId) {
        this.supplierShopId = supplierShopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public Integer getSkuSource() {
        return skuSource;
    }

    public void setSkuSource(Integer skuSource) {
        this.skuSource = skuSource;
    }

    /**
     * Collection getters return the stored list itself, not a copy, so a caller that adds to or
     * clears it changes this object. They return null, not an empty list, when nothing was set, so
     * readers must handle both null and empty.
     */
    public List<Long> getL1CategoryId() {
        return l1CategoryId;
    }

    /**
     * Setters keep the caller's list reference. If the same list is handed to two instances it
     * stays shared, and a later change through one is seen by both.
     */
    public void setL1CategoryId(List<Long> l1CategoryId) {
        this.l1CategoryId = l1CategoryId;
    }

    public List<Long> getL2CategoryId() {
        return l2CategoryId;
    }

    public void setL2CategoryId(List<Long> l2CategoryId) {
        this.l2CategoryId = l2CategoryId;
    }

    public List<Long> getL3CategoryId() {
        return l3CategoryId;
    }

    public void setL3CategoryId(List<Long> l3CategoryId) {
        this.l3CategoryId = l3CategoryId;
    }

    public List<String> getL1CategoryName() {
        return l1CategoryName;
    }

    public void setL1CategoryName(List<String> l1CategoryName) {
        this.l1CategoryName = l1CategoryName;
    }

    public List<String> getL2CategoryName() {
        return l2CategoryName;
    }

    public void setL2CategoryName(List<String> l2CategoryName) {
        this.l2CategoryName = l2CategoryName;
    }

    public List<String> getL3CategoryName() {
        return l3CategoryName;
    }

    public void setL3CategoryName(List<String> l3CategoryName) {
        this.l3CategoryName = l3CategoryName;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public Integer getViewOrder() {
        return viewOrder;
    }

    public void setViewOrder(Integer viewOrder) {
        this.viewOrder = viewOrder;
    }

    public String getCommdPicUrl() {
        return commdPicUrl;
    }

    public void setCommdPicUrl(String commdPicUrl) {
        this.commdPicUrl = commdPicUrl;
    }

    public String getExtendProperties() {
        return extendProperties;
    }

    public void setExtendProperties(String extendProperties) {
        this.extendProperties = extendProperties;
    }

    public Long getEcommerceSale() {
        return ecommerceSale;
    }

    public void setEcommerceSale(Long ecommerceSale) {
        this.ecommerceSale = ecommerceSale;
    }

    public Long getSoldNumber() {
        return soldNumber;
    }

    public void setSoldNumber(Long soldNumber) {
        this.soldNumber = soldNumber;
    }

    public BigDecimal getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(BigDecimal commentNumber) {
        this.commentNumber = commentNumber;
    }

    /**
     * Returns a primitive, so a fresh instance reports 0 and a caller cannot learn from this
     * getter whether the value was ever set.
     */
    public int getIsPost() {
        return isPost;
    }

    /**
     * Takes a primitive, so a caller passing a null Integer gets a NullPointerException from
     * unboxing at the call site.
     */
    public void setIsPost(int isPost) {
        this.isPost = isPost;
    }

    public BigDecimal getPostFee() {
        return postFee;
    }

    public void setPostFee(BigDecimal postFee) {
        this.postFee = postFee;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public Long getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(Long agreementId) {
        this.agreementId = agreementId;
    }

    public String getHighLightSkuName() {
        return highLightSkuName;
    }

    public void setHighLightSkuName(String highLightSkuName) {
        this.highLightSkuName = highLightSkuName;
    }

    public String getHighLightCommodityName() {
        return highLightCommodityName;
    }

    public void setHighLightCommodityName(String highLightCommodityName) {
        this.highLightCommodityName = highLightCommodityName;
    }

    public Long getVendorId() {
        return vendorId;
    }

    public void setVendorId(Long vendorId) {
        this.vendorId = vendorId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getMeasureName() {
        return measureName;
    }

    public void setMeasureName(String measureName) {
        this.measureName = measureName;
    }

    public Long getOnShelveWay() {
        return onShelveWay;
    }

    public void setOnShelveWay(Long onShelveWay) {
        this.onShelveWay = onShelveWay;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getFigure() {
        return figure;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public List<Long> getChannelId() {
        return channelId;
    }

    public void setChannelId(List<Long> channelId) {
        this.channelId = channelId;
    }

    public Long getOnShelveTime() {
        return onShelveTime;
    }

    public void setOnShelveTime(Long onShelveTime) {
        this.onShelveTime = onShelveTime;
    }

    public Long getTypeId() {
        return typeId;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCatalogAllName() {
        return catalogAllName;
    }

    public void setCatalogAllName(String catalogAllName) {
        this.catalogAllName = catalogAllName;
    }

    public List<String> getLabelNames() {
        return labelNames;
    }

    public void setLabelNames(List<String> labelNames) {
        this.labelNames = labelNames;
    }

    public List<Long> getLabelIds() {
        return labelIds;
    }

    public void setLabelIds(List<Long> labelIds) {
        this.labelIds = labelIds;
    }

    public List<String> getShowLabelNames() {
        return showLabelNames;
    }

    public void setShowLabelNames(List<String> showLabelNames) {
        this.showLabelNames = showLabelNames;
    }

    public List<Long> getShowLabelIds() {
        return showLabelIds;
    }

    public void setShowLabelIds(List<Long> showLabelIds) {
        this.showLabelIds = showLabelIds;
    }

    public Integer getSourceAssort() {
        return sourceAssort;
    }

    public void setSourceAssort(Integer sourceAssort) {
        this.sourceAssort = sourceAssort;
    }

    /**
     * On a fresh instance this returns new BigDecimal(1), scale 0, so
     * getMoq().equals(BigDecimal.ONE) is true; after setMoq(new BigDecimal("1.00")) the same
     * equals is false while compareTo still returns 0.
     */
    public BigDecimal getMoq() {
        return moq;
    }

    /**
     * Accepts any value, including null, zero or negative; no range check is made here.
     */
    public void setMoq(BigDecimal moq) {
        this.moq = moq;
    }

    public List<String> getChannelName() {
        return channelName;
    }

    public void setChannelName(List<String> channelName) {
        this.channelName = channelName;
    }

    public String getOtherSourceCode() {
        return otherSourceCode;
    }

    public void setOtherSourceCode(String otherSourceCode) {
        this.otherSourceCode = otherSourceCode;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    /**
     * propertiesMap and properties are separate fields. Setting one does not update the other, so
     * they can disagree.
     */
    public Map<String, String> getPropertiesMap() {
        return propertiesMap;
    }

    public void setPropertiesMap(Map<String, String> propertiesMap) {
        this.propertiesMap = propertiesMap;
    }

    /**
     * A fresh instance returns 0.0 here, so getWeight() + getSynonymWeight() evaluates to 0.0
     * without a null check; the same sum throws once either field has been set to null.
     */
    public Double getWeight() {
        return weight;
    }

    /**
     * Passing null replaces the 0.0 default, and later arithmetic on getWeight() then throws
     * NullPointerException on unboxing.
     */
    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getWeightDesc() {
        return weightDesc;
    }

    public void setWeightDesc(String weightDesc) {
        this.weightDesc = weightDesc;
    }

    /**
     * Returns 0.0 on a fresh instance, matching getWeight; it is not derived from weight or from
     * synonymList.
     */
    public Double getSynonymWeight() {
        return synonymWeight;
    }

    public void setSynonymWeight(Double synonymWeight) {
        this.synonymWeight = synonymWeight;
    }

    public String getSynonymWeightDesc() {
        return synonymWeightDesc;
    }

    public void setSynonymWeightDesc(String synonymWeightDesc) {
        this.synonymWeightDesc = synonymWeightDesc;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getCommodityCode() {
        return commodityCode;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    public String getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    public String getVirtualSkuId() {
        return virtualSkuId;
    }

    public void setVirtualSkuId(String virtualSkuId) {
        this.virtualSkuId = virtualSkuId;
    }

    public String getServiceOrgName() {
        return serviceOrgName;
    }

    public void setServiceOrgName(String serviceOrgName) {
        this.serviceOrgName = serviceOrgName;
    }

    public String getEvaluationTotal() {
        return evaluationTotal;
    }

    public void setEvaluationTotal(String evaluationTotal) {
        this.evaluationTotal = evaluationTotal;
    }

    public BigDecimal getEvaluationScore() {
        return evaluationScore;
    }

    public void setEvaluationScore(BigDecimal evaluationScore) {
        this.evaluationScore = evaluationScore;
    }

    public String getServiceOrgPath() {
        return serviceOrgPath;
    }

    public void setServiceOrgPath(String serviceOrgPath) {
        this.serviceOrgPath = serviceOrgPath;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public List<Long> getL4MgCategoryId() {
        return l4MgCategoryId;
    }

    public void setL4MgCategoryId(List<Long> l4MgCategoryId) {
        this.l4MgCategoryId = l4MgCategoryId;
    }

    public String getExtSpuId() {
        return extSpuId;
    }

    public void setExtSpuId(String extSpuId) {
        this.extSpuId = extSpuId;
    }

    public Long getAgreementDetailsId() {
        return agreementDetailsId;
    }

    public void setAgreementDetailsId(Long agreementDetailsId) {
        this.agreementDetailsId = agreementDetailsId;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Long materialId) {
        this.materialId = materialId;
    }

    public List<Long> getSkuPoolIds() {
        return skuPoolIds;
    }

    public void setSkuPoolIds(List<Long> skuPoolIds) {
        this.skuPoolIds = skuPoolIds;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public Integer getProductLevel() {
        return productLevel;
    }

    public void setProductLevel(Integer productLevel) {
        this.productLevel = productLevel;
    }

    public String getOldErpSkuCode() {
        return oldErpSkuCode;
    }

    public void setOldErpSkuCode(String oldErpSkuCode) {
        this.oldErpSkuCode = oldErpSkuCode;
    }

    public Integer getPriceDis() {
        return priceDis;
    }

    public void setPriceDis(Integer priceDis) {
        this.priceDis = priceDis;
    }

    public String getErpSkuCode() {
        return erpSkuCode;
    }

    public void setErpSkuCode(String erpSkuCode) {
        this.erpSkuCode = erpSkuCode;
    }

    public String getErpSkuName() {
        return erpSkuName;
    }

    public void setErpSkuName(String erpSkuName) {
        this.erpSkuName = erpSkuName;
    }

    public String getErpSpuCode() {
        return erpSpuCode;
    }

    public void setErpSpuCode(String erpSpuCode) {
        this.erpSpuCode = erpSpuCode;
    }

    public String getErpSpuName() {
        return erpSpuName;
    }

    public void setErpSpuName(String erpSpuName) {
        this.erpSpuName = erpSpuName;
    }

    public Integer getSkuClass() {
        return skuClass;
    }

    public void setSkuClass(Integer skuClass) {
        this.skuClass = skuClass;
    }

    public String getSkuClassStr() {
        return skuClassStr;
    }

    public void setSkuClassStr(String skuClassStr) {
        this.skuClassStr = skuClassStr;
    }

    public Integer getCommodityClass() {
        return commodityClass;
    }

    public void setCommodityClass(Integer commodityClass) {
        this.commodityClass = commodityClass;
    }

    public Integer getSkuForm() {
        return skuForm;
    }

    public void setSkuForm(Integer skuForm) {
        this.skuForm = skuForm;
    }

    public String getSkuFormStr() {
        return skuFormStr;
    }

    public void setSkuFormStr(String skuFormStr) {
        this.skuFormStr = skuFormStr;
    }

    public String getFreeLocation() {
        return freeLocation;
    }

    public void setFreeLocation(String freeLocation) {
        this.freeLocation = freeLocation;
    }

    public String getSpuProperties() {
        return spuProperties;
    }

    public void setSpuProperties(String spuProperties) {
        this.spuProperties = spuProperties;
    }

    public String getNewProperties() {
        return newProperties;
    }

    public void setNewProperties(String newProperties) {
        this.newProperties = newProperties;
    }

    public String getAgrType() {
        return agrType;
    }

    public void setAgrType(String agrType) {
        this.agrType = agrType;
    }

    public List<Integer> getSkuType() {
        return skuType;
    }

    public void setSkuType(List<Integer> skuType) {
        this.skuType = skuType;
    }

    public List<Integer> getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(List<Integer> bindStatus) {
        this.bindStatus = bindStatus;
    }

    public Long getStdSkuId() {
        return stdSkuId;
    }

    public void setStdSkuId(Long stdSkuId) {
        this.stdSkuId = stdSkuId;
    }

    public String getStdSkuCode() {
        return stdSkuCode;
    }

    public void setStdSkuCode(String stdSkuCode) {
        this.stdSkuCode = stdSkuCode;
    }

    public String getRecLabelName() {
        return recLabelName;
    }

    public void setRecLabelName(String recLabelName) {
        this.recLabelName = recLabelName;
    }

    public String getRecSceneName() {
        return recSceneName;
    }

    public void setRecSceneName(String recSceneName) {
        this.recSceneName = recSceneName;
    }

    public String getRecSceneId() {
        return recSceneId;
    }

    public void setRecSceneId(String recSceneId) {
        this.recSceneId = recSceneId;
    }

    public String getRecRoleId() {
        return recRoleId;
    }

    public void setRecRoleId(String recRoleId) {
        this.recRoleId = recRoleId;
    }

    public String getSalesUnitName() {
        return salesUnitName;
    }

    public void setSalesUnitName(String salesUnitName) {
        this.salesUnitName = salesUnitName;
    }

    public Integer getIsOverDiscount() {
        return isOverDiscount;
    }

    public void setIsOverDiscount(Integer isOverDiscount) {
        this.isOverDiscount = isOverDiscount;
    }

    public Integer getLimitOrder() {
        return limitOrder;
    }

    public void setLimitOrder(Integer limitOrder) {
        this.limitOrder = limitOrder;
    }

    public Long getMeasureId() {
        return measureId;
    }

    public void setMeasureId(Long measureId) {
        this.measureId = measureId;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public List<SeQuerySkuLabelBO> getLabels() {
        return labels;
    }

    public void setLabels(List<SeQuerySkuLabelBO> labels) {
        this.labels = labels;
    }

    public Integer getEvaCount() {
        return evaCount;
    }

    public void setEvaCount(Integer evaCount) {
        this.evaCount = evaCount;
    }

    public String getNerCategoryName() {
        return nerCategoryName;
    }

    public void setNerCategoryName(String nerCategoryName) {
        this.nerCategoryName = nerCategoryName;
    }

    /**
     * Returns null until set, so Double.compare or unboxing on it needs a null check first.
     */
    public Double getVectorScore() {
        return vectorScore;
    }

    public void setVectorScore(Double vectorScore) {
        this.vectorScore = vectorScore;
    }

    public Double getSimilarityScore() {
        return similarityScore;
    }

    public void setSimilarityScore(Double similarityScore) {
        this.similarityScore = similarityScore;
    }

    public Double getSimilaritySigmoidScore() {
        return similaritySigmoidScore;
    }

    public void setSimilaritySigmoidScore(Double similaritySigmoidScore) {
        this.similaritySigmoidScore = similaritySigmoidScore;
    }

    /**
     * Returns the stored list, and its SimilarityField elements are shared objects: changing an
     * element's score through this list changes it for every holder of that element.
     */
    public List<SimilarityField> getSimilarityFieldScoreList() {
        return similarityFieldScoreList;
    }

    /**
     * Keeps the caller's list reference; a later add to that list adds a scored field to this
     * object as well.
     */
    public void setSimilarityFieldScoreList(List<SimilarityField> similarityFieldScoreList) {
        this.similarityFieldScoreList = similarityFieldScoreList;
    }

    public Double getCatelogScore() {
        return catelogScore;
    }

    public void setCatelogScore(Double catelogScore) {
        this.catelogScore = catelogScore;
    }

    /**
     * The stored map is returned directly; get on a missing key returns null, so double d =
     * getCatelogScoreMap().get("x") throws NullPointerException when "x" is absent, and the call
     * itself fails when the map was never set.
     */
    public Map<String, Double> getCatelogScoreMap() {
        return catelogScoreMap;
    }

    public void setCatelogScoreMap(Map<String, Double> catelogScoreMap) {
        this.catelogScoreMap = catelogScoreMap;
    }

    public Map<String, Double> getDataCatelogScoreMap() {
        return dataCatelogScoreMap;
    }

    public void setDataCatelogScoreMap(Map<String, Double> dataCatelogScoreMap) {
        this.dataCatelogScoreMap = dataCatelogScoreMap;
    }

    public Double getEsScore() {
        return esScore;
    }

    public void setEsScore(Double esScore) {
        this.esScore = esScore;
    }

    public Double getWordWeightScore() {
        return wordWeightScore;
    }

    public void setWordWeightScore(Double wordWeightScore) {
        this.wordWeightScore = wordWeightScore;
    }

    public Double getWordScore() {
        return wordScore;
    }

    public void setWordScore(Double wordScore) {
        this.wordScore = wordScore;
    }

    /**
     * Returns the stored list or null; an empty list and an unset list are different states here.
     */
    public List<String> getWordList() {
        return wordList;
    }

    public void setWordList(List<String> wordList) {
        this.wordList = wordList;
    }

    public List<String> getSynonymList() {
        return synonymList;
    }

    public void setSynonymList(List<String> synonymList) {
        this.synonymList = synonymList;
    }

    public Double getEntityMatchScore() {
        return entityMatchScore;
    }

    public void setEntityMatchScore(Double entityMatchScore) {
        this.entityMatchScore = entityMatchScore;
    }

    public Double getWordCharScore() {
        return wordCharScore;
    }

    public void setWordCharScore(Double wordCharScore) {
        this.wordCharScore = wordCharScore;
    }

    public List<String> getWordCharList() {
        return wordCharList;
    }

    public void setWordCharList(List<String> wordCharList) {
        this.wordCharList = wordCharList;
    }

    /**
     * Returns the single stored value, which can differ from any entry of dataCatelogScoreMap
     * because neither is computed from the other.
     */
    public Double getDataCatelogScore() {
        return dataCatelogScore;
    }

    public void setDataCatelogScore(Double dataCatelogScore) {
        this.dataCatelogScore = dataCatelogScore;
    }

    /**
     * Both the outer map and its inner lists are shared by reference, so a caller that appends to
     * one inner list changes the grouping held by this object.
     */
    public Map<String, List<String>> getWordWeightDataCatelogMap() {
        return wordWeightDataCatelogMap;
    }

    public void setWordWeightDataCatelogMap(Map<String, List<String>> wordWeightDataCatelogMap) {
        this.wordWeightDataCatelogMap = wordWeightDataCatelogMap;
    }

    /**
     * charScore is null until set and is not computed from charList.
     */
    public Double getCharScore() {
        return charScore;
    }

    public void setCharScore(Double charScore) {
        this.charScore = charScore;
    }

    /**
     * Returns the stored list or null; its length is not tied to charScore in any way.
     */
    public List<String> getCharList() {
        return charList;
    }

    public void setCharList(List<String> charList) {
        this.charList = charList;
    }

    /**
     * On a fresh instance the output reads commodityId=null, moq=1, isPost=0, weight=0.0 and
     * synonymWeight=0.0, with every string shown as 'null' and every list or map as null, so those
     * four fields are the only non-null values printed until setters run.
     */
    @Override
    public String toString() {
        // Every field is listed here by hand, so a newly added field shows up in the output only
        // if it is also added to this chain. String fields are wrapped in single quotes, so a null
        // string prints as 'null' and an empty one as ''. Numbers, lists and maps print unquoted
        // through their own toString. Nested lists such as labels and similarityFieldScoreList
        // print each element through that element's toString, so the output can get very long for
        // a SKU with many labels or scored fields.
        return "AnalysisSkuBO{" +
                "commodityId=" + commodityId +
                ", skuId=" + skuId +
                ", extSkuId='" + extSkuId + '\'' +
                ", priPicUrl='" + priPicUrl + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", agreementPrice=" + agreementPrice +
                ", marketPrice=" + marketPrice +
                ", salePrice=" + salePrice +
                ", salesUnitName='" + salesUnitName + '\'' +
                ", discounts=" + discounts +
                ", memberPrice1=" + memberPrice1 +
                ", memberPrice2=" + memberPrice2 +
                ", memberPrice3=" + memberPrice3 +
                ", memberPrice4=" + memberPrice4 +
                ", memberPrice5=" + memberPrice5 +
                ", skuName='" + skuName + '\'' +
                ", supplierShopId=" + supplierShopId +
                ", shopName='" + shopName + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", skuSource=" + skuSource +
                ", l1CategoryId=" + l1CategoryId +
                ", l2CategoryId=" + l2CategoryId +
                ", l3CategoryId=" + l3CategoryId +
                ", l1CategoryName=" + l1CategoryName +
                ", l2CategoryName=" + l2CategoryName +
                ", l3CategoryName=" + l3CategoryName +
                ", commodityName='" + commodityName + '\'' +
                ", viewOrder=" + viewOrder +
                ", commdPicUrl='" + commdPicUrl + '\'' +
                ", extendProperties='" + extendProperties + '\'' +
                ", ecommerceSale=" + ecommerceSale +
                ", soldNumber=" + soldNumber +
                ", commentNumber=" + commentNumber +
                ", isPost=" + isPost +
                ", postFee=" + postFee +
                ", vendorName='" + vendorName + '\'' +
                ", agreementId=" + agreementId +
                ", highLightSkuName='" + highLightSkuName + '\'' +
                ", highLightCommodityName='" + highLightCommodityName + '\'' +
                ", vendorId=" + vendorId +
                ", brandId='" + brandId + '\'' +
                ", brandName='" + brandName + '\'' +
                ", measureName='" + measureName + '\'' +
                ", onShelveWay=" + onShelveWay +
                ", model='" + model + '\'' +
                ", spec='" + spec + '\'' +
                ", figure='" + figure + '\'' +
                ", texture='" + texture + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", channelId=" + channelId +
                ", onShelveTime=" + onShelveTime +
                ", typeId=" + typeId +
                ", typeName='" + typeName + '\'' +
                ", catalogAllName='" + catalogAllName + '\'' +
                ", labelNames=" + labelNames +
                ", labelIds=" + labelIds +
                ", showLabelNames=" + showLabelNames +
                ", showLabelIds=" + showLabelIds +
                ", sourceAssort=" + sourceAssort +
                ", moq=" + moq +
                ", channelName=" + channelName +
                ", otherSourceCode='" + otherSourceCode + '\'' +
                ", properties='" + properties + '\'' +
                ", propertiesMap=" + propertiesMap +
                ", weight=" + weight +
                ", weightDesc='" + weightDesc + '\'' +
                ", synonymWeight=" + synonymWeight +
                ", synonymWeightDesc='" + synonymWeightDesc + '\'' +
                ", materialCode='" + materialCode + '\'' +
                ", commodityCode='" + commodityCode + '\'' +
                ", commodityType='" + commodityType + '\'' +
                ", virtualSkuId='" + virtualSkuId + '\'' +
                ", serviceOrgName='" + serviceOrgName + '\'' +
                ", evaluationTotal='" + evaluationTotal + '\'' +
                ", evaluationScore=" + evaluationScore +
                ", serviceOrgPath='" + serviceOrgPath + '\'' +
                ", itemName='" + itemName + '\'' +
                ", l4MgCategoryId=" + l4MgCategoryId +
                ", extSpuId='" + extSpuId + '\'' +
                ", agreementDetailsId=" + agreementDetailsId +
                ", materialId=" + materialId +
                ", skuPoolIds=" + skuPoolIds +
                ", skuCode='" + skuCode + '\'' +
                ", productLevel=" + productLevel +
                ", oldErpSkuCode='" + oldErpSkuCode + '\'' +
                ", priceDis=" + priceDis +
                ", erpSkuCode='" + erpSkuCode + '\'' +
                ", erpSkuName='" + erpSkuName + '\'' +
                ", erpSpuCode='" + erpSpuCode + '\'' +
                ", erpSpuName='" + erpSpuName + '\'' +
                ", skuClass=" + skuClass +
                ", skuClassStr='" + skuClassStr + '\'' +
                ", commodityClass=" + commodityClass +
                ", skuForm=" + skuForm +
                ", skuFormStr='" + skuFormStr + '\'' +
                ", freeLocation='" + freeLocation + '\'' +
                ", spuProperties='" + spuProperties + '\'' +
                ", newProperties='" + newProperties + '\'' +
                ", agrType='" + agrType + '\'' +
                ", skuType=" + skuType +
                ", bindStatus=" + bindStatus +
                ", stdSkuId=" + stdSkuId +
                ", stdSkuCode='" + stdSkuCode + '\'' +
                ", recLabelName='" + recLabelName + '\'' +
                ", recSceneName='" + recSceneName + '\'' +
                ", recSceneId='" + recSceneId + '\'' +
                ", recRoleId='" + recRoleId + '\'' +
                ", isOverDiscount=" + isOverDiscount +
                ", limitOrder=" + limitOrder +
                ", measureId=" + measureId +
                ", taxRate=" + taxRate +
                ", labels=" + labels +
                ", evaCount=" + evaCount +
                ", nerCategoryName='" + nerCategoryName + '\'' +
                ", vectorScore=" + vectorScore +
                ", similarityScore=" + similarityScore +
                ", similaritySigmoidScore=" + similaritySigmoidScore +
                ", esScore=" + esScore +
                ", similarityFieldScoreList=" + similarityFieldScoreList +
                ", catelogScore=" + catelogScore +
                ", catelogScoreMap=" + catelogScoreMap +
                ", dataCatelogScoreMap=" + dataCatelogScoreMap +
                ", wordWeightScore=" + wordWeightScore +
                ", wordScore=" + wordScore +
                ", wordList=" + wordList +
                ", synonymList=" + synonymList +
                ", dataCatelogScore=" + dataCatelogScore +
                ", wordWeightDataCatelogMap=" + wordWeightDataCatelogMap +
                ", wordCharScore=" + wordCharScore +
                ", wordCharList=" + wordCharList +
                ", charScore=" + charScore +
                ", charList=" + charList +
                '}';
    }
}
