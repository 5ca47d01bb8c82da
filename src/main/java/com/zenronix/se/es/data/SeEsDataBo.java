/*
 * Holds one flat record of text, whole-number, decimal and list values, reached through getters
 * and setters, with no rule in this class that links one field to another. Values go in through
 * the setters or through deserialization, and come out through the getters. equals, hashCode and
 * toString all read fields through those same getters, in declaration order. List values pass in
 * and out by reference, so a caller and the instance share those lists. Set every field before an
 * instance goes into a hash-based collection, since a setter call can change the value hashCode
 * returns.
 */
package com.zenronix.se.es.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * This class only holds values. Every field is a reference or wrapper type with no default, so any
 * getter returns null until its setter is called. No constructor is declared, so only the implicit
 * no-argument one exists. Serializing an instance also serializes every stored value, so a List
 * implementation that is not Serializable makes the write throw NotSerializableException.
 */
public class SeEsDataBo implements Serializable {

    /**
     * Keep this value. A serialized instance can only be read back by a class that declares the
     * same value; otherwise ObjectInputStream throws InvalidClassException. If fields are added
     * and this value is kept, older streams still read, and the new fields come back null.
     */
    private static final long serialVersionUID = -1529855342966860161L;

    /**
     * The numeric fields use wrapper types so an unset value stays null rather than 0. Unboxing a
     * null one, for example by assigning it to an int, throws NullPointerException.
     */
    private Integer view_order;

    /**
     * type_name is a String kept apart from the Long type_id further down. Setting one never fills
     * the other, and equals requires both to match before two instances count as equal.
     */
    private String type_name;

    /**
     * The l1, l2 and l3 category id fields are lists of String, not of Long, so their elements
     * compare as text. For example, a list holding "7" and one holding "07" are unequal, even
     * though both would parse to the same number.
     */
    private List<String> l3_category_id;

    /**
     * picture_url and commd_pic_url are two independent String fields. Nothing here copies one
     * into the other or checks the form of either, so each one compares, hashes and prints on its
     * own.
     */
    private String picture_url;

    /**
     * ext_sku_id is text, while sku_id is a Long, so the two hash and compare by different rules.
     * Neither setter writes the other field, and the two can hold values that disagree.
     */
    private String ext_sku_id;

    /**
     * l3_category_name is a separate list from l3_category_id. Nothing in this class keeps the two
     * the same length or pairs their elements by index, so code that reads them side by side must
     * check both sizes itself. The l1 and l2 pairs work the same way.
     */
    private List<String> l3_category_name;

    /**
     * A String caches its own hash after the first call, so a long description costs its full
     * length to hash only once per String object. equals checks the length first, and it scans
     * character by character only when two descriptions have the same length.
     */
    private String description;

    /**
     * Prices use mixed types: most are Double, while salePrice and taxRate are BigDecimal. A
     * Double cannot hold most decimal fractions exactly; for example, 0.1 + 0.2 gives
     * 0.30000000000000004. A computed Double price can therefore fail equals against a value
     * written as a literal.
     */
    private Double agreement_price;

    /**
     * show_prop_json is held as one String that nothing in this class parses. Two values that
     * differ only in spacing, or in the order of their parts, therefore compare unequal and
     * usually hash differently.
     */
    private String show_prop_json;

    /**
     * supplier_id_name is text kept apart from the Long supplier_id. A change to either one leaves
     * the other as it was, and equals compares each on its own.
     */
    private String supplier_id_name;

    private List<String> l2_category_name;

    /**
     * discounts takes any Double without a range check. Negative values, NaN and both infinities
     * are stored, compared and printed exactly as given.
     */
    private Double discounts;

    /**
     * ecommerce_sale, comment_number and sold_number are Long wrappers with no range check. A
     * negative value is kept exactly as set, and it compares and prints as given.
     */
    private Long ecommerce_sale;

    /**
     * sku_name and commodity_name are separate Strings. Setting either one leaves the other
     * unchanged, and toString prints both under their own labels.
     */
    private String sku_name;

    /**
     * search_name is a separate String from sku_name and commodity_name, and no setter derives it
     * from them. Changing either of those names therefore leaves search_name as it was.
     */
    private String search_name;

    /**
     * supplier_name and supplier_id_name are two text fields with no link between them in this
     * class. Both take part in equals and hashCode.
     */
    private String supplier_name;

    /**
     * l3_category_id_name is one String, while l3_category_id and l3_category_name are lists. No
     * setter builds this text from those lists or splits it back into them.
     */
    private String l3_category_id_name;

    private Long on_shelve_time;

    private String commodity_name;

    private String mfgsku;

    private Long comment_number;

    /**
     * The five member_price fields are declared in the order 1, 3, 2, 5, 4, with other fields
     * between them. equals, hashCode and toString all follow declaration order, so toString prints
     * member_price3 before member_price2.
     */
    private Double member_price1;

    private Long sold_number;

    private Double member_price3;

    private Long type_id;

    private Double member_price2;

    /**
     * upc is a String, so leading zeros are kept and count in equals. For example, "012" and "12"
     * are different values here.
     */
    private String upc;

    /**
     * sku_id is a Long wrapper. Two instances that both leave it unset match on this field, while
     * one unset and one set to 0L do not.
     */
    private Long sku_id;

    private String brand_name;

    private Integer sku_status;

    /**
     * shop_name is text, and supplier_shop_id is a Long. The two are set, compared and printed
     * independently.
     */
    private String shop_name;

    private Double sale_price;

    private Long brand_id;

    /**
     * brand_id_name is text stored apart from the Long brand_id. A change to one is not reflected
     * in the other.
     */
    private String brand_id_name;

    private Long supplier_shop_id;

    /**
     * commodity_id is a Long, while commodity_code, declared later, is a String. Neither setter
     * writes the other, and the two may disagree.
     */
    private Long commodity_id;

    /**
     * agreement_id and agreement_price are set separately, so either one may be present while the
     * other is null. equals compares them independently.
     */
    private Long agreement_id;

    private List<String> l1_category_name;

    private List<String> l1_category_id;

    private Double member_price5;

    /**
     * market_price, like the other Double prices, compares by value rather than by written form.
     * 1.0 and 1.00 give the same double and so match, which is not true of the BigDecimal fields,
     * where scale counts.
     */
    private Double market_price;

    private Double member_price4;

    private String commd_pic_url;

    private Long supplier_id;

    /**
     * Like the other List fields, this one holds whatever list reference was last set. The list
     * may be null, and it may be empty, which equals treats as different from null.
     */
    private List<Long> channel_id;

    /**
     * channel_Name keeps its capital N in the getter, the setter and the toString label. It is a
     * separate list from channel_id, and nothing pairs the two lists by position.
     */
    private List<String> channel_Name;

    private List<String> l2_category_id;

    /**
     * properties is one String that this class never splits or parses. equals compares it as whole
     * text, case and spacing included.
     */
    private String properties;

    /**
     * sku_source, like sourceAssort, is an Integer with no range check. Any value, including a
     * negative one, is stored, compared and printed as given.
     */
    private Integer sku_source;

    private Long scene_id;

    /**
     * skuPhoneDetailChar is held as a String, not a char. It can be null and can hold text of any
     * length.
     */
    private String skuPhoneDetailChar;

    /**
     * Despite the list in its name, this field is one String, not a List. The same items in
     * another order, or with other separators, make two instances unequal.
     */
    private String unuse_suppliershop_list;

    /**
     * vendor_id and vendor_name are set separately from the supplier fields. This class draws no
     * link between vendor values and supplier values.
     */
    private Long vendor_id;

    private String vendor_name;

    /**
     * This field name starts with a capital L, and the setter below relies on that to assign it
     * without this.
     */
    private Long L4mg_category_id;

    /**
     * Unlike the l1 to l3 category fields, the L4mg id and name are single values rather than
     * lists. The id is also a Long rather than text.
     */
    private String L4mg_category_name;

    private Long material_id;

    private String material_name;

    /**
     * model, spec and measure_name are free text with no format check. equals compares each
     * exactly, so differences in case or spacing make two instances unequal.
     */
    private String model;

    private String spec;

    private String measure_name;

    /**
     * origin_brand_id and origin_brand_name sit beside brand_id and brand_name as separate fields.
     * equals requires all four to match, each on its own.
     */
    private Long origin_brand_id;

    private String origin_brand_name;

    /**
     * insert_time, create_time, up_time, down_time and audit_time are separate Long values. This
     * class enforces no order between them, so down_time may be set lower than up_time, or any of
     * them may be left null.
     */
    private Long insert_time;

    /**
     * skuPoolIds hashes by the List rule, which starts at 1 and folds each element as 31 * h +
     * elementHash. For example, [5L] gives 31 * 1 + 5 = 36 and an empty list gives 1, while a null
     * field adds 43 in hashCode instead.
     */
    private List<Long> skuPoolIds;

    private Long create_time;
    /**
     * material_code is text kept apart from material_id and material_name. No setter fills one of
     * them from another.
     */
    private String material_code;
    /**
     * brandName is independent of brand_name and brand_id_name. Setting one leaves the others as
     * they were, and all three take part in equals.
     */
    private String brandName;
    /**
     * measure is stored separately from measure_name, and neither setter touches the other field.
     */
    private String measure;
    /**
     * salePrice is a BigDecimal stored apart from the Double field sale_price. Nothing in this
     * class copies one into the other. equals, hashCode and toString treat them as two independent
     * fields.
     */
    private BigDecimal salePrice;

    /**
     * operIds is a list of text, while create_oper_id and update_oper_id are single Strings. This
     * class does not relate the list to those two fields.
     */
    private List<String> operIds;

    private Long up_time;

    private Long down_time;

    private Long audit_time;

    /**
     * labelIds and showLabelIds are independent lists. Nothing requires the ids in one to be a
     * subset of the other, or to appear in the same order.
     */
    private List<Long> labelIds;

    private List<Long> showLabelIds;

    /**
     * labelNames is not paired with labelIds by this class, so the two lists may differ in length.
     * showLabelNames likewise stands apart from showLabelIds.
     */
    private List<String> labelNames;

    private List<String> showLabelNames;
    private Integer sourceAssort;

    /**
     * taxRate is a BigDecimal, while taxCode beside it is text. The two are set and compared
     * independently, and either one may be null while the other is set.
     */
    private BigDecimal taxRate;
    private String taxCode;
    private Integer commodity_status;

    private String commodity_code;

    /**
     * sku_code is text. Together with sku_id and ext_sku_id it makes three separate identifier
     * fields, and this class enforces no agreement between them.
     */
    private String sku_code;

    /**
     * other_source_id, other_source_code and other_source_name are independent. Any of them may be
     * null while the others are set.
     */
    private Long other_source_id;

    private String other_source_code;

    private String other_source_name;

    /**
     * sku_approval_status and spu_approval_status are stored apart from sku_status and
     * commodity_status. Setting any one of these four Integer fields leaves the other three
     * unchanged.
     */
    private Integer sku_approval_status;

    private Integer spu_approval_status;

    /**
     * create_oper_name and create_oper_id are independent Strings, so a name can be stored without
     * its id, or the reverse. The update pair below works the same way.
     */
    private String create_oper_name;
    /**
     * create_oper_id, update_oper_id and supplier_org_id are Strings, not Longs, so they compare
     * as text: "42" and "042" are different values here. supplier_org_id is also unrelated to the
     * Long supplier_id.
     */
    private String create_oper_id;
    private String update_oper_id;
    private String update_oper_name;
    private String supplier_org_id;
    private String supplier_org_name;

    /**
     * Each getter returns the stored field directly, or null if it was never set. A List getter
     * returns the stored list itself, so changes made through the returned list change this
     * object.
     */
    public Integer getView_order() {
        return view_order;
    }

    public String getType_name() {
        return type_name;
    }

    public List<String> getL3_category_id() {
        return l3_category_id;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public String getExt_sku_id() {
        return ext_sku_id;
    }

    public List<String> getL3_category_name() {
        return l3_category_name;
    }

    public String getDescription() {
        return description;
    }

    public Double getAgreement_price() {
        return agreement_price;
    }

    public String getShow_prop_json() {
        return show_prop_json;
    }

    public String getSupplier_id_name() {
        return supplier_id_name;
    }

    public List<String> getL2_category_name() {
        return l2_category_name;
    }

    public Double getDiscounts() {
        return discounts;
    }

    public Long getEcommerce_sale() {
        return ecommerce_sale;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getSearch_name() {
        return search_name;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public String getL3_category_id_name() {
        return l3_category_id_name;
    }

    public Long getOn_shelve_time() {
        return on_shelve_time;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public String getMfgsku() {
        return mfgsku;
    }

    public Long getComment_number() {
        return comment_number;
    }

    public Double getMember_price1() {
        return member_price1;
    }

    public Long getSold_number() {
        return sold_number;
    }

    public Double getMember_price3() {
        return member_price3;
    }

    public Long getType_id() {
        return type_id;
    }

    public Double getMember_price2() {
        return member_price2;
    }

    public String getUpc() {
        return upc;
    }

    /**
     * Compare values from this getter with equals or Objects.equals rather than ==. Long.valueOf
     * reuses objects only from -128 to 127, so two Long objects holding 200 may be distinct
     * references.
     */
    public Long getSku_id() {
        return sku_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public Integer getSku_status() {
        return sku_status;
    }

    public String getShop_name() {
        return shop_name;
    }

    public Double getSale_price() {
        return sale_price;
    }

    public Long getBrand_id() {
        return brand_id;
    }

    public String getBrand_id_name() {
        return brand_id_name;
    }

    public Long getSupplier_shop_id() {
        return supplier_shop_id;
    }

    public Long getCommodity_id() {
        return commodity_id;
    }

    public Long getAgreement_id() {
        return agreement_id;
    }

    public List<String> getL1_category_name() {
        return l1_category_name;
    }

    public List<String> getL1_category_id() {
        return l1_category_id;
    }

    public Double getMember_price5() {
        return member_price5;
    }

    public Double getMarket_price() {
        return market_price;
    }

    public Double getMember_price4() {
        return member_price4;
    }

    public String getCommd_pic_url() {
        return commd_pic_url;
    }

    public Long getSupplier_id() {
        return supplier_id;
    }

    /**
     * The returned list is the stored one, so calling add on it changes this instance's hashCode.
     * If the instance sits in a HashSet or is a HashMap key, take it out before editing the list
     * and put it back afterwards.
     */
    public List<Long> getChannel_id() {
        return channel_id;
    }

    public List<String> getChannel_Name() {
        return channel_Name;
    }

    public List<String> getL2_category_id() {
        return l2_category_id;
    }

    public String getProperties() {
        return properties;
    }

    public Integer getSku_source() {
        return sku_source;
    }

    public Long getScene_id() {
        return scene_id;
    }

    public String getSkuPhoneDetailChar() {
        return skuPhoneDetailChar;
    }

    public String getUnuse_suppliershop_list() {
        return unuse_suppliershop_list;
    }

    public Long getVendor_id() {
        return vendor_id;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public Long getL4mg_category_id() {
        return L4mg_category_id;
    }

    public String getL4mg_category_name() {
        return L4mg_category_name;
    }

    public Long getMaterial_id() {
        return material_id;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public String getModel() {
        return model;
    }

    public String getSpec() {
        return spec;
    }

    public String getMeasure_name() {
        return measure_name;
    }

    public Long getOrigin_brand_id() {
        return origin_brand_id;
    }

    public String getOrigin_brand_name() {
        return origin_brand_name;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public List<Long> getSkuPoolIds() {
        return skuPoolIds;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public String getMaterial_code() {
        return material_code;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getMeasure() {
        return measure;
    }

    /**
     * BigDecimal arithmetic such as add or setScale returns a new object. Calling it on the
     * returned value leaves this field unchanged, unlike editing a list returned by a List getter.
     */
    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public List<String> getOperIds() {
        return operIds;
    }

    public Long getUp_time() {
        return up_time;
    }

    public Long getDown_time() {
        return down_time;
    }

    public Long getAudit_time() {
        return audit_time;
    }

    public List<Long> getLabelIds() {
        return labelIds;
    }

    public List<Long> getShowLabelIds() {
        return showLabelIds;
    }

    public List<String> getLabelNames() {
        return labelNames;
    }

    public List<String> getShowLabelNames() {
        return showLabelNames;
    }

    public Integer getSourceAssort() {
        return sourceAssort;
    }

    /**
     * compareTo tells numeric sameness where equals does not. Rates of 1.5 and 1.50 give compareTo
     * 0, but equals returns false.
     */
    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public Integer getCommodity_status() {
        return commodity_status;
    }

    public String getCommodity_code() {
        return commodity_code;
    }

    public String getSku_code() {
        return sku_code;
    }

    public Long getOther_source_id() {
        return other_source_id;
    }

    public String getOther_source_code() {
        return other_source_code;
    }

    public String getOther_source_name() {
        return other_source_name;
    }

    public Integer getSku_approval_status() {
        return sku_approval_status;
    }

    public Integer getSpu_approval_status() {
        return spu_approval_status;
    }

    public String getCreate_oper_name() {
        return create_oper_name;
    }

    public String getCreate_oper_id() {
        return create_oper_id;
    }

    public String getUpdate_oper_id() {
        return update_oper_id;
    }

    public String getUpdate_oper_name() {
        return update_oper_name;
    }

    public String getSupplier_org_id() {
        return supplier_org_id;
    }

    public String getSupplier_org_name() {
        return supplier_org_name;
    }

    /**
     * Accepts null, which puts the field back to its unset state, and stores any Integer, negative
     * ones included, as given. Every setter that does not take a List simply replaces the stored
     * reference in this way.
     */
    public void setView_order(Integer view_order) {
        this.view_order = view_order;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * The caller's list itself is stored, not a copy, so this object and the caller share it.
     * Later changes made through either reference alter equals, hashCode and toString. Every List
     * setter works this way.
     */
    public void setL3_category_id(List<String> l3_category_id) {
        this.l3_category_id = l3_category_id;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public void setExt_sku_id(String ext_sku_id) {
        this.ext_sku_id = ext_sku_id;
    }

    public void setL3_category_name(List<String> l3_category_name) {
        this.l3_category_name = l3_category_name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAgreement_price(Double agreement_price) {
        this.agreement_price = agreement_price;
    }

    public void setShow_prop_json(String show_prop_json) {
        this.show_prop_json = show_prop_json;
    }

    public void setSupplier_id_name(String supplier_id_name) {
        this.supplier_id_name = supplier_id_name;
    }

    public void setL2_category_name(List<String> l2_category_name) {
        this.l2_category_name = l2_category_name;
    }

    public void setDiscounts(Double discounts) {
        this.discounts = discounts;
    }

    public void setEcommerce_sale(Long ecommerce_sale) {
        this.ecommerce_sale = ecommerce_sale;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public void setSearch_name(String search_name) {
        this.search_name = search_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public void setL3_category_id_name(String l3_category_id_name) {
        this.l3_category_id_name = l3_category_id_name;
    }

    public void setOn_shelve_time(Long on_shelve_time) {
        this.on_shelve_time = on_shelve_time;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public void setMfgsku(String mfgsku) {
        this.mfgsku = mfgsku;
    }

    public void setComment_number(Long comment_number) {
        this.comment_number = comment_number;
    }

    public void setMember_price1(Double member_price1) {
        this.member_price1 = member_price1;
    }

    public void setSold_number(Long sold_number) {
        this.sold_number = sold_number;
    }

    public void setMember_price3(Double member_price3) {
        this.member_price3 = member_price3;
    }

    public void setType_id(Long type_id) {
        this.type_id = type_id;
    }

    public void setMember_price2(Double member_price2) {
        this.member_price2 = member_price2;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

    /**
     * The parameter is a Long, so a primitive long argument autoboxes, but a primitive int does
     * not. setSku_id(5) does not compile, while setSku_id(5L) does.
     */
    public void setSku_id(Long sku_id) {
        this.sku_id = sku_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    /**
     * Takes an Integer, so a primitive int boxes directly into it. setSku_status(null) clears the
     * field, and afterwards getSku_status returns null again.
     */
    public void setSku_status(Integer sku_status) {
        this.sku_status = sku_status;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setSale_price(Double sale_price) {
        this.sale_price = sale_price;
    }

    public void setBrand_id(Long brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_id_name(String brand_id_name) {
        this.brand_id_name = brand_id_name;
    }

    public void setSupplier_shop_id(Long supplier_shop_id) {
        this.supplier_shop_id = supplier_shop_id;
    }

    public void setCommodity_id(Long commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setAgreement_id(Long agreement_id) {
        this.agreement_id = agreement_id;
    }

    public void setL1_category_name(List<String> l1_category_name) {
        this.l1_category_name = l1_category_name;
    }

    public void setL1_category_id(List<String> l1_category_id) {
        this.l1_category_id = l1_category_id;
    }

    public void setMember_price5(Double member_price5) {
        this.member_price5 = member_price5;
    }

    public void setMarket_price(Double market_price) {
        this.market_price = market_price;
    }

    public void setMember_price4(Double member_price4) {
        this.member_price4 = member_price4;
    }

    public void setCommd_pic_url(String commd_pic_url) {
        this.commd_pic_url = commd_pic_url;
    }

    public void setSupplier_id(Long supplier_id) {
        this.supplier_id = supplier_id;
    }

    /**
     * The list is stored as passed, so its kind decides what later edits do. An immutable list
     * such as one from List.of makes add through getChannel_id throw
     * UnsupportedOperationException, while an ArrayList accepts the add.
     */
    public void setChannel_id(List<Long> channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_Name(List<String> channel_Name) {
        this.channel_Name = channel_Name;
    }

    public void setL2_category_id(List<String> l2_category_id) {
        this.l2_category_id = l2_category_id;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public void setSku_source(Integer sku_source) {
        this.sku_source = sku_source;
    }

    public void setScene_id(Long scene_id) {
        this.scene_id = scene_id;
    }

    public void setSkuPhoneDetailChar(String skuPhoneDetailChar) {
        this.skuPhoneDetailChar = skuPhoneDetailChar;
    }

    public void setUnuse_suppliershop_list(String unuse_suppliershop_list) {
        this.unuse_suppliershop_list = unuse_suppliershop_list;
    }

    public void setVendor_id(Long vendor_id) {
        this.vendor_id = vendor_id;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    /**
     * No this. is needed here because the parameter l4mg_category_id differs in case from the
     * field L4mg_category_id, so it does not shadow it. If the parameter were renamed to match the
     * field exactly, this line would assign the parameter to itself and leave the field unchanged.
     */
    public void setL4mg_category_id(Long l4mg_category_id) {
        L4mg_category_id = l4mg_category_id;
    }

    public void setL4mg_category_name(String l4mg_category_name) {
        L4mg_category_name = l4mg_category_name;
    }

    public void setMaterial_id(Long material_id) {
        this.material_id = material_id;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setMeasure_name(String measure_name) {
        this.measure_name = measure_name;
    }

    public void setOrigin_brand_id(Long origin_brand_id) {
        this.origin_brand_id = origin_brand_id;
    }

    public void setOrigin_brand_name(String origin_brand_name) {
        this.origin_brand_name = origin_brand_name;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    /**
     * Passing one list to two instances makes them share it. An element added through either
     * instance then changes both instances' hashCode results and equals outcomes at once.
     */
    public void setSkuPoolIds(List<Long> skuPoolIds) {
        this.skuPoolIds = skuPoolIds;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setMaterial_code(String material_code) {
        this.material_code = material_code;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public void setOperIds(List<String> operIds) {
        this.operIds = operIds;
    }

    public void setUp_time(Long up_time) {
        this.up_time = up_time;
    }

    public void setDown_time(Long down_time) {
        this.down_time = down_time;
    }

    public void setAudit_time(Long audit_time) {
        this.audit_time = audit_time;
    }

    public void setLabelIds(List<Long> labelIds) {
        this.labelIds = labelIds;
    }

    public void setShowLabelIds(List<Long> showLabelIds) {
        this.showLabelIds = showLabelIds;
    }

    public void setLabelNames(List<String> labelNames) {
        this.labelNames = labelNames;
    }

    public void setShowLabelNames(List<String> showLabelNames) {
        this.showLabelNames = showLabelNames;
    }

    public void setSourceAssort(Integer sourceAssort) {
        this.sourceAssort = sourceAssort;
    }

    /**
     * How the caller builds the rate decides the stored value. new BigDecimal(0.1) holds
     * 0.1000000000000000055511151231257827021181583404541015625, while new BigDecimal("0.1") and
     * BigDecimal.valueOf(0.1) hold 0.1, so instances built the two ways are unequal.
     */
    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public void setCommodity_status(Integer commodity_status) {
        this.commodity_status = commodity_status;
    }

    public void setCommodity_code(String commodity_code) {
        this.commodity_code = commodity_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public void setOther_source_id(Long other_source_id) {
        this.other_source_id = other_source_id;
    }

    public void setOther_source_code(String other_source_code) {
        this.other_source_code = other_source_code;
    }

    public void setOther_source_name(String other_source_name) {
        this.other_source_name = other_source_name;
    }

    public void setSku_approval_status(Integer sku_approval_status) {
        this.sku_approval_status = sku_approval_status;
    }

    public void setSpu_approval_status(Integer spu_approval_status) {
        this.spu_approval_status = spu_approval_status;
    }

    public void setCreate_oper_name(String create_oper_name) {
        this.create_oper_name = create_oper_name;
    }

    public void setCreate_oper_id(String create_oper_id) {
        this.create_oper_id = create_oper_id;
    }

    public void setUpdate_oper_id(String update_oper_id) {
        this.update_oper_id = update_oper_id;
    }

    public void setUpdate_oper_name(String update_oper_name) {
        this.update_oper_name = update_oper_name;
    }

    public void setSupplier_org_id(String supplier_org_id) {
        this.supplier_org_id = supplier_org_id;
    }

    public void setSupplier_org_name(String supplier_org_name) {
        this.supplier_org_name = supplier_org_name;
    }

    /**
     * Two instances are equal only when every field below matches, with null matching null. The
     * checks return at the first mismatch, so their order affects speed but not the result. Values
     * are read through the getters, so a subclass that overrides a getter also changes equality.
     */
    @Override
    public boolean equals(final Object o) {
        // When both references are the same object, this returns true at once without calling any
        // getter. Every other path reads fields until the first mismatch.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof SeEsDataBo)) return false;
        // The cast cannot throw here, because the instanceof test above passed. An instance of a
        // subclass also passes, and it is then read through this type's getters.
        final SeEsDataBo other = (SeEsDataBo) o;
        // other.canEqual(this) lets the other side reject the comparison. Suppose a subclass adds
        // state and overrides canEqual to accept only its own type. Then base.equals(sub) and
        // sub.equals(base) are both false, which keeps equals symmetric. Without this check, a
        // base instance could report equality with a subclass instance that reports the opposite.
        if (!other.canEqual(this)) return false;
        // Each value is read once per side into a local. So every getter runs once per call, even
        // though its value is used twice in the test below.
        final Object this$view_order = this.getView_order();
        final Object other$view_order = other.getView_order();
        // Each field check treats two nulls as equal and null against non-null as unequal.
        // Otherwise it uses the field type's own equals.
        if (this$view_order == null ? other$view_order != null : !this$view_order.equals(other$view_order))
            return false;
        final Object this$type_name = this.getType_name();
        final Object other$type_name = other.getType_name();
        // String.equals is exact and case-sensitive, so "Abc" and "abc", or "a" and "a " with a
        // trailing space, make two instances unequal. Every String field compares this way.
        if (this$type_name == null ? other$type_name != null : !this$type_name.equals(other$type_name)) return false;
        final Object this$l3_category_id = this.getL3_category_id();
        final Object other$l3_category_id = other.getL3_category_id();
        // List fields compare with List.equals, which requires the same size and the same elements
        // in the same order. [a, b] and [b, a] are unequal, and an empty list does not equal null.
        if (this$l3_category_id == null ? other$l3_category_id != null : !this$l3_category_id.equals(other$l3_category_id))
            return false;
        final Object this$picture_url = this.getPicture_url();
        final Object other$picture_url = other.getPicture_url();
        if (this$picture_url == null ? other$picture_url != null : !this$picture_url.equals(other$picture_url))
            return false;
        final Object this$ext_sku_id = this.getExt_sku_id();
        final Object other$ext_sku_id = other.getExt_sku_id();
        if (this$ext_sku_id == null ? other$ext_sku_id != null : !this$ext_sku_id.equals(other$ext_sku_id))
            return false;
        final Object this$l3_category_name = this.getL3_category_name();
        final Object other$l3_category_name = other.getL3_category_name();
        if (this$l3_category_name == null ? other$l3_category_name != null : !this$l3_category_name.equals(other$l3_category_name))
            return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$agreement_price = this.getAgreement_price();
        final Object other$agreement_price = other.getAgreement_price();
        if (this$agreement_price == null ? other$agreement_price != null : !this$agreement_price.equals(other$agreement_price))
            return false;
        final Object this$show_prop_json = this.getShow_prop_json();
        final Object other$show_prop_json = other.getShow_prop_json();
        if (this$show_prop_json == null ? other$show_prop_json != null : !this$show_prop_json.equals(other$show_prop_json))
            return false;
        final Object this$supplier_id_name = this.getSupplier_id_name();
        final Object other$supplier_id_name = other.getSupplier_id_name();
        if (this$supplier_id_name == null ? other$supplier_id_name != null : !this$supplier_id_name.equals(other$supplier_id_name))
            return false;
        final Object this$l2_category_name = this.getL2_category_name();
        final Object other$l2_category_name = other.getL2_category_name();
        if (this$l2_category_name == null ? other$l2_category_name != null : !this$l2_category_name.equals(other$l2_category_name))
            return false;
        final Object this$discounts = this.getDiscounts();
        final Object other$discounts = other.getDiscounts();
        // Double.equals compares bit patterns. NaN equals NaN, while 0.0 and -0.0 are unequal even
        // though 0.0 == -0.0 is true. Every Double price field compares this way.
        if (this$discounts == null ? other$discounts != null : !this$discounts.equals(other$discounts))
            return false;
        final Object this$ecommerce_sale = this.getEcommerce_sale();
        final Object other$ecommerce_sale = other.getEcommerce_sale();
        // Long.equals is true only for another Long holding the same value. Value rather than
        // object identity decides here, even for numbers outside the range that Long.valueOf
        // reuses.
        if (this$ecommerce_sale == null ? other$ecommerce_sale != null : !this$ecommerce_sale.equals(other$ecommerce_sale))
            return false;
        final Object this$sku_name = this.getSku_name();
        final Object other$sku_name = other.getSku_name();
        if (this$sku_name == null ? other$sku_name != null : !this$sku_name.equals(other$sku_name)) return false;
        final Object this$search_name = this.getSearch_name();
        final Object other$search_name = other.getSearch_name();
        if (this$search_name == null ? other$search_name != null : !this$search_name.equals(other$search_name))
            return false;
        final Object this$supplier_name = this.getSupplier_name();
        final Object other$supplier_name = other.getSupplier_name();
        if (this$supplier_name == null ? other$supplier_name != null : !this$supplier_name.equals(other$supplier_name))
            return false;
        final Object this$l3_category_id_name = this.getL3_category_id_name();
        final Object other$l3_category_id_name = other.getL3_category_id_name();
        if (this$l3_category_id_name == null ? other$l3_category_id_name != null : !this$l3_category_id_name.equals(other$l3_category_id_name))
            return false;
        final Object this$on_shelve_time = this.getOn_shelve_time();
        final Object other$on_shelve_time = other.getOn_shelve_time();
        if (this$on_shelve_time == null ? other$on_shelve_time != null : !this$on_shelve_time.equals(other$on_shelve_time))
            return false;
        final Object this$commodity_name = this.getCommodity_name();
        final Object other$commodity_name = other.getCommodity_name();
        if (this$commodity_name == null ? other$commodity_name != null : !this$commodity_name.equals(other$commodity_name))
            return false;
        final Object this$mfgsku = this.getMfgsku();
        final Object other$mfgsku = other.getMfgsku();
        if (this$mfgsku == null ? other$mfgsku != null : !this$mfgsku.equals(other$mfgsku)) return false;
        final Object this$comment_number = this.getComment_number();
        final Object other$comment_number = other.getComment_number();
        if (this$comment_number == null ? other$comment_number != null : !this$comment_number.equals(other$comment_number))
            return false;
        final Object this$member_price1 = this.getMember_price1();
        final Object other$member_price1 = other.getMember_price1();
        if (this$member_price1 == null ? other$member_price1 != null : !this$member_price1.equals(other$member_price1))
            return false;
        final Object this$sold_number = this.getSold_number();
        final Object other$sold_number = other.getSold_number();
        if (this$sold_number == null ? other$sold_number != null : !this$sold_number.equals(other$sold_number))
            return false;
        final Object this$member_price3 = this.getMember_price3();
        final Object other$member_price3 = other.getMember_price3();
        if (this$member_price3 == null ? other$member_price3 != null : !this$member_price3.equals(other$member_price3))
            return false;
        final Object this$type_id = this.getType_id();
        final Object other$type_id = other.getType_id();
        if (this$type_id == null ? other$type_id != null : !this$type_id.equals(other$type_id)) return false;
        final Object this$member_price2 = this.getMember_price2();
        final Object other$member_price2 = other.getMember_price2();
        if (this$member_price2 == null ? other$member_price2 != null : !this$member_price2.equals(other$member_price2))
            return false;
        final Object this$upc = this.getUpc();
        final Object other$upc = other.getUpc();
        if (this$upc == null ? other$upc != null : !this$upc.equals(other$upc)) return false;
        final Object this$sku_id = this.getSku_id();
        final Object other$sku_id = other.getSku_id();
        if (this$sku_id == null ? other$sku_id != null : !this$sku_id.equals(other$sku_id)) return false;
        final Object this$brand_name = this.getBrand_name();
        final Object other$brand_name = other.getBrand_name();
        if (this$brand_name == null ? other$brand_name != null : !this$brand_name.equals(other$brand_name))
            return false;
        final Object this$sku_status = this.getSku_status();
        final Object other$sku_status = other.getSku_status();
        if (this$sku_status == null ? other$sku_status != null : !this$sku_status.equals(other$sku_status))
            return false;
        final Object this$shop_name = this.getShop_name();
        final Object other$shop_name = other.getShop_name();
        if (this$shop_name == null ? other$shop_name != null : !this$shop_name.equals(other$shop_name))
            return false;
        final Object this$sale_price = this.getSale_price();
        final Object other$sale_price = other.getSale_price();
        // sale_price is tested here and salePrice much later, each on its own. For example, an
        // instance with sale_price 2.0 and salePrice null differs from one with sale_price 2.0 and
        // salePrice 2.
        if (this$sale_price == null ? other$sale_price != null : !this$sale_price.equals(other$sale_price))
            return false;
        final Object this$brand_id = this.getBrand_id();
        final Object other$brand_id = other.getBrand_id();
        if (this$brand_id == null ? other$brand_id != null : !this$brand_id.equals(other$brand_id)) return false;
        final Object this$brand_id_name = this.getBrand_id_name();
        final Object other$brand_id_name = other.getBrand_id_name();
        if (this$brand_id_name == null ? other$brand_id_name != null : !this$brand_id_name.equals(other$brand_id_name))
            return false;
        final Object this$supplier_shop_id = this.getSupplier_shop_id();
        final Object other$supplier_shop_id = other.getSupplier_shop_id();
        if (this$supplier_shop_id == null ? other$supplier_shop_id != null : !this$supplier_shop_id.equals(other$supplier_shop_id))
            return false;
        final Object this$commodity_id = this.getCommodity_id();
        final Object other$commodity_id = other.getCommodity_id();
        if (this$commodity_id == null ? other$commodity_id != null : !this$commodity_id.equals(other$commodity_id))
            return false;
        final Object this$agreement_id = this.getAgreement_id();
        final Object other$agreement_id = other.getAgreement_id();
        if (this$agreement_id == null ? other$agreement_id != null : !this$agreement_id.equals(other$agreement_id))
            return false;
        final Object this$l1_category_name = this.getL1_category_name();
        final Object other$l1_category_name = other.getL1_category_name();
        if (this$l1_category_name == null ? other$l1_category_name != null : !this$l1_category_name.equals(other$l1_category_name))
            return false;
        final Object this$l1_category_id = this.getL1_category_id();
        final Object other$l1_category_id = other.getL1_category_id();
        if (this$l1_category_id == null ? other$l1_category_id != null : !this$l1_category_id.equals(other$l1_category_id))
            return false;
        final Object this$member_price5 = this.getMember_price5();
        final Object other$member_price5 = other.getMember_price5();
        if (this$member_price5 == null ? other$member_price5 != null : !this$member_price5.equals(other$member_price5))
            return false;
        final Object this$market_price = this.getMarket_price();
        final Object other$market_price = other.getMarket_price();
        if (this$market_price == null ? other$market_price != null : !this$market_price.equals(other$market_price))
            return false;
        final Object this$member_price4 = this.getMember_price4();
        final Object other$member_price4 = other.getMember_price4();
        if (this$member_price4 == null ? other$member_price4 != null : !this$member_price4.equals(other$member_price4))
            return false;
        final Object this$commd_pic_url = this.getCommd_pic_url();
        final Object other$commd_pic_url = other.getCommd_pic_url();
        if (this$commd_pic_url == null ? other$commd_pic_url != null : !this$commd_pic_url.equals(other$commd_pic_url))
            return false;
        final Object this$supplier_id = this.getSupplier_id();
        final Object other$supplier_id = other.getSupplier_id();
        if (this$supplier_id == null ? other$supplier_id != null : !this$supplier_id.equals(other$supplier_id))
            return false;
        final Object this$channel_id = this.getChannel_id();
        final Object other$channel_id = other.getChannel_id();
        // List.equals works across list kinds: an ArrayList and a LinkedList both holding [1, 2]
        // are equal. The kind of list a caller passed therefore does not affect this result.
        if (this$channel_id == null ? other$channel_id != null : !this$channel_id.equals(other$channel_id))
            return false;
        final Object this$channel_Name = this.getChannel_Name();
        final Object other$channel_Name = other.getChannel_Name();
        if (this$channel_Name == null ? other$channel_Name != null : !this$channel_Name.equals(other$channel_Name))
            return false;
        final Object this$l2_category_id = this.getL2_category_id();
        final Object other$l2_category_id = other.getL2_category_id();
        if (this$l2_category_id == null ? other$l2_category_id != null : !this$l2_category_id.equals(other$l2_category_id))
            return false;
        final Object this$properties = this.getProperties();
        final Object other$properties = other.getProperties();
        if (this$properties == null ? other$properties != null : !this$properties.equals(other$properties))
            return false;
        final Object this$sku_source = this.getSku_source();
        final Object other$sku_source = other.getSku_source();
        if (this$sku_source == null ? other$sku_source != null : !this$sku_source.equals(other$sku_source))
            return false;
        final Object this$scene_id = this.getScene_id();
        final Object other$scene_id = other.getScene_id();
        if (this$scene_id == null ? other$scene_id != null : !this$scene_id.equals(other$scene_id)) return false;
        final Object this$skuPhoneDetailChar = this.getSkuPhoneDetailChar();
        final Object other$skuPhoneDetailChar = other.getSkuPhoneDetailChar();
        if (this$skuPhoneDetailChar == null ? other$skuPhoneDetailChar != null : !this$skuPhoneDetailChar.equals(other$skuPhoneDetailChar))
            return false;
        final Object this$unuse_suppliershop_list = this.getUnuse_suppliershop_list();
        final Object other$unuse_suppliershop_list = other.getUnuse_suppliershop_list();
        if (this$unuse_suppliershop_list == null ? other$unuse_suppliershop_list != null : !this$unuse_suppliershop_list.equals(other$unuse_suppliershop_list))
            return false;
        final Object this$vendor_id = this.getVendor_id();
        final Object other$vendor_id = other.getVendor_id();
        if (this$vendor_id == null ? other$vendor_id != null : !this$vendor_id.equals(other$vendor_id))
            return false;
        final Object this$vendor_name = this.getVendor_name();
        final Object other$vendor_name = other.getVendor_name();
        if (this$vendor_name == null ? other$vendor_name != null : !this$vendor_name.equals(other$vendor_name))
            return false;
        final Object this$L4mg_category_id = this.getL4mg_category_id();
        final Object other$L4mg_category_id = other.getL4mg_category_id();
        if (this$L4mg_category_id == null ? other$L4mg_category_id != null : !this$L4mg_category_id.equals(other$L4mg_category_id))
            return false;
        final Object this$L4mg_category_name = this.getL4mg_category_name();
        final Object other$L4mg_category_name = other.getL4mg_category_name();
        if (this$L4mg_category_name == null ? other$L4mg_category_name != null : !this$L4mg_category_name.equals(other$L4mg_category_name))
            return false;
        final Object this$material_id = this.getMaterial_id();
        final Object other$material_id = other.getMaterial_id();
        if (this$material_id == null ? other$material_id != null : !this$material_id.equals(other$material_id))
            return false;
        final Object this$material_name = this.getMaterial_name();
        final Object other$material_name = other.getMaterial_name();
        if (this$material_name == null ? other$material_name != null : !this$material_name.equals(other$material_name))
            return false;
        final Object this$model = this.getModel();
        final Object other$model = other.getModel();
        if (this$model == null ? other$model != null : !this$model.equals(other$model)) return false;
        final Object this$spec = this.getSpec();
        final Object other$spec = other.getSpec();
        if (this$spec == null ? other$spec != null : !this$spec.equals(other$spec)) return false;
        final Object this$measure_name = this.getMeasure_name();
        final Object other$measure_name = other.getMeasure_name();
        if (this$measure_name == null ? other$measure_name != null : !this$measure_name.equals(other$measure_name))
            return false;
        final Object this$origin_brand_id = this.getOrigin_brand_id();
        final Object other$origin_brand_id = other.getOrigin_brand_id();
        if (this$origin_brand_id == null ? other$origin_brand_id != null : !this$origin_brand_id.equals(other$origin_brand_id))
            return false;
        final Object this$origin_brand_name = this.getOrigin_brand_name();
        final Object other$origin_brand_name = other.getOrigin_brand_name();
        if (this$origin_brand_name == null ? other$origin_brand_name != null : !this$origin_brand_name.equals(other$origin_brand_name))
            return false;
        final Object this$insert_time = this.getInsert_time();
        final Object other$insert_time = other.getInsert_time();
        if (this$insert_time == null ? other$insert_time != null : !this$insert_time.equals(other$insert_time))
            return false;
        final Object this$skuPoolIds = this.getSkuPoolIds();
        final Object other$skuPoolIds = other.getSkuPoolIds();
        // Comparing lists walks their elements, so when the lists match, this check takes time in
        // proportion to their length. The same holds for every other List field.
        if (this$skuPoolIds == null ? other$skuPoolIds != null : !this$skuPoolIds.equals(other$skuPoolIds))
            return false;
        final Object this$create_time = this.getCreate_time();
        final Object other$create_time = other.getCreate_time();
        if (this$create_time == null ? other$create_time != null : !this$create_time.equals(other$create_time))
            return false;
        final Object this$material_code = this.getMaterial_code();
        final Object other$material_code = other.getMaterial_code();
        if (this$material_code == null ? other$material_code != null : !this$material_code.equals(other$material_code))
            return false;
        final Object this$brandName = this.getBrandName();
        final Object other$brandName = other.getBrandName();
        if (this$brandName == null ? other$brandName != null : !this$brandName.equals(other$brandName))
            return false;
        final Object this$measure = this.getMeasure();
        final Object other$measure = other.getMeasure();
        if (this$measure == null ? other$measure != null : !this$measure.equals(other$measure)) return false;
        final Object this$salePrice = this.getSalePrice();
        final Object other$salePrice = other.getSalePrice();
        // BigDecimal.equals is scale-sensitive, so a salePrice of 2.0 and one of 2.00 make two
        // instances unequal and usually give them different hashes. Callers that need numerically
        // equal prices to match must set them at the same scale.
        if (this$salePrice == null ? other$salePrice != null : !this$salePrice.equals(other$salePrice)) return false;
        final Object this$operIds = this.getOperIds();
        final Object other$operIds = other.getOperIds();
        if (this$operIds == null ? other$operIds != null : !this$operIds.equals(other$operIds)) return false;
        final Object this$up_time = this.getUp_time();
        final Object other$up_time = other.getUp_time();
        if (this$up_time == null ? other$up_time != null : !this$up_time.equals(other$up_time)) return false;
        final Object this$down_time = this.getDown_time();
        final Object other$down_time = other.getDown_time();
        if (this$down_time == null ? other$down_time != null : !this$down_time.equals(other$down_time))
            return false;
        final Object this$audit_time = this.getAudit_time();
        final Object other$audit_time = other.getAudit_time();
        if (this$audit_time == null ? other$audit_time != null : !this$audit_time.equals(other$audit_time))
            return false;
        final Object this$labelIds = this.getLabelIds();
        final Object other$labelIds = other.getLabelIds();
        // labelIds and showLabelIds are checked separately. Two instances holding the same ids,
        // split differently between the two lists, are unequal.
        if (this$labelIds == null ? other$labelIds != null : !this$labelIds.equals(other$labelIds)) return false;
        final Object this$showLabelIds = this.getShowLabelIds();
        final Object other$showLabelIds = other.getShowLabelIds();
        if (this$showLabelIds == null ? other$showLabelIds != null : !this$showLabelIds.equals(other$showLabelIds))
            return false;
        final Object this$labelNames = this.getLabelNames();
        final Object other$labelNames = other.getLabelNames();
        if (this$labelNames == null ? other$labelNames != null : !this$labelNames.equals(other$labelNames))
            return false;
        final Object this$showLabelNames = this.getShowLabelNames();
        final Object other$showLabelNames = other.getShowLabelNames();
        if (this$showLabelNames == null ? other$showLabelNames != null : !this$showLabelNames.equals(other$showLabelNames))
            return false;
        final Object this$sourceAssort = this.getSourceAssort();
        final Object other$sourceAssort = other.getSourceAssort();
        if (this$sourceAssort == null ? other$sourceAssort != null : !this$sourceAssort.equals(other$sourceAssort))
            return false;
        final Object this$taxRate = this.getTaxRate();
        final Object other$taxRate = other.getTaxRate();
        // taxRate also compares with BigDecimal.equals, so 1.5 and 1.50 count as different values.
        if (this$taxRate == null ? other$taxRate != null : !this$taxRate.equals(other$taxRate)) return false;
        final Object this$taxCode = this.getTaxCode();
        final Object other$taxCode = other.getTaxCode();
        if (this$taxCode == null ? other$taxCode != null : !this$taxCode.equals(other$taxCode)) return false;
        final Object this$commodity_status = this.getCommodity_status();
        final Object other$commodity_status = other.getCommodity_status();
        if (this$commodity_status == null ? other$commodity_status != null : !this$commodity_status.equals(other$commodity_status))
            return false;
        final Object this$commodity_code = this.getCommodity_code();
        final Object other$commodity_code = other.getCommodity_code();
        if (this$commodity_code == null ? other$commodity_code != null : !this$commodity_code.equals(other$commodity_code))
            return false;
        final Object this$sku_code = this.getSku_code();
        final Object other$sku_code = other.getSku_code();
        if (this$sku_code == null ? other$sku_code != null : !this$sku_code.equals(other$sku_code)) return false;
        final Object this$other_source_id = this.getOther_source_id();
        final Object other$other_source_id = other.getOther_source_id();
        if (this$other_source_id == null ? other$other_source_id != null : !this$other_source_id.equals(other$other_source_id))
            return false;
        final Object this$other_source_code = this.getOther_source_code();
        final Object other$other_source_code = other.getOther_source_code();
        if (this$other_source_code == null ? other$other_source_code != null : !this$other_source_code.equals(other$other_source_code))
            return false;
        final Object this$other_source_name = this.getOther_source_name();
        final Object other$other_source_name = other.getOther_source_name();
        if (this$other_source_name == null ? other$other_source_name != null : !this$other_source_name.equals(other$other_source_name))
            return false;
        final Object this$sku_approval_status = this.getSku_approval_status();
        final Object other$sku_approval_status = other.getSku_approval_status();
        // Integer.equals compares values, so two Integer objects holding 1000 match here, even
        // though == between them could be false.
        if (this$sku_approval_status == null ? other$sku_approval_status != null : !this$sku_approval_status.equals(other$sku_approval_status))
            return false;
        final Object this$spu_approval_status = this.getSpu_approval_status();
        final Object other$spu_approval_status = other.getSpu_approval_status();
        if (this$spu_approval_status == null ? other$spu_approval_status != null : !this$spu_approval_status.equals(other$spu_approval_status))
            return false;
        final Object this$create_oper_name = this.getCreate_oper_name();
        final Object other$create_oper_name = other.getCreate_oper_name();
        if (this$create_oper_name == null ? other$create_oper_name != null : !this$create_oper_name.equals(other$create_oper_name))
            return false;
        final Object this$create_oper_id = this.getCreate_oper_id();
        final Object other$create_oper_id = other.getCreate_oper_id();
        if (this$create_oper_id == null ? other$create_oper_id != null : !this$create_oper_id.equals(other$create_oper_id))
            return false;
        final Object this$update_oper_id = this.getUpdate_oper_id();
        final Object other$update_oper_id = other.getUpdate_oper_id();
        if (this$update_oper_id == null ? other$update_oper_id != null : !this$update_oper_id.equals(other$update_oper_id))
            return false;
        final Object this$update_oper_name = this.getUpdate_oper_name();
        final Object other$update_oper_name = other.getUpdate_oper_name();
        if (this$update_oper_name == null ? other$update_oper_name != null : !this$update_oper_name.equals(other$update_oper_name))
            return false;
        final Object this$supplier_org_id = this.getSupplier_org_id();
        final Object other$supplier_org_id = other.getSupplier_org_id();
        if (this$supplier_org_id == null ? other$supplier_org_id != null : !this$supplier_org_id.equals(other$supplier_org_id))
            return false;
        final Object this$supplier_org_name = this.getSupplier_org_name();
        final Object other$supplier_org_name = other.getSupplier_org_name();
        if (this$supplier_org_name == null ? other$supplier_org_name != null : !this$supplier_org_name.equals(other$supplier_org_name))
            return false;
        // Reached only when every field has matched.
        return true;
    }

    /**
     * A subclass that overrides equals must also override this method to test instanceof against
     * its own type. Otherwise the check in equals lets a base instance compare equal to it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SeEsDataBo;
    }

    /**
     * hashCode must read exactly the fields that equals compares, so that equal instances hash
     * alike. When a field is added, removed or renamed, update equals, hashCode and toString
     * together. Every field can be changed through a setter. If one changes after the instance is
     * placed in a HashSet or used as a HashMap key, the instance sits under its old hash and
     * lookups miss it.
     */
    @Override
    public int hashCode() {
        // Each field is folded in as result * 59 + fieldHash, with 43 used for a null field.
        // Example with view_order = 5 and type_name null: 1 * 59 + 5 = 64, then 64 * 59 + 43 =
        // 3819. int overflow wraps silently, and the result is still a valid hash.
        final int PRIME = 59;
        // When every field is null, each step adds 43. All instances with nothing set therefore
        // share one hash value, and they are also equal to each other.
        int result = 1;
        final Object $view_order = this.getView_order();
        // A null field and a value whose own hash is 43 add the same amount. equals still tells
        // them apart, so the only cost is more collisions.
        result = result * PRIME + ($view_order == null ? 43 : $view_order.hashCode());
        final Object $type_name = this.getType_name();
        // String.hashCode sums each char times a power of 31, so "ab" gives 97 * 31 + 98 = 3105.
        // That amount is added after the running result is multiplied by 59.
        result = result * PRIME + ($type_name == null ? 43 : $type_name.hashCode());
        final Object $l3_category_id = this.getL3_category_id();
        result = result * PRIME + ($l3_category_id == null ? 43 : $l3_category_id.hashCode());
        final Object $picture_url = this.getPicture_url();
        result = result * PRIME + ($picture_url == null ? 43 : $picture_url.hashCode());
        final Object $ext_sku_id = this.getExt_sku_id();
        result = result * PRIME + ($ext_sku_id == null ? 43 : $ext_sku_id.hashCode());
        final Object $l3_category_name = this.getL3_category_name();
        result = result * PRIME + ($l3_category_name == null ? 43 : $l3_category_name.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $agreement_price = this.getAgreement_price();
        // Double.hashCode folds the 64 bits as (int)(bits ^ (bits >>> 32)). So 0.0 hashes to 0 and
        // -0.0 to -2147483648, which keeps this step in line with equals treating them as
        // different.
        result = result * PRIME + ($agreement_price == null ? 43 : $agreement_price.hashCode());
        final Object $show_prop_json = this.getShow_prop_json();
        result = result * PRIME + ($show_prop_json == null ? 43 : $show_prop_json.hashCode());
        final Object $supplier_id_name = this.getSupplier_id_name();
        result = result * PRIME + ($supplier_id_name == null ? 43 : $supplier_id_name.hashCode());
        final Object $l2_category_name = this.getL2_category_name();
        result = result * PRIME + ($l2_category_name == null ? 43 : $l2_category_name.hashCode());
        final Object $discounts = this.getDiscounts();
        result = result * PRIME + ($discounts == null ? 43 : $discounts.hashCode());
        final Object $ecommerce_sale = this.getEcommerce_sale();
        result = result * PRIME + ($ecommerce_sale == null ? 43 : $ecommerce_sale.hashCode());
        final Object $sku_name = this.getSku_name();
        result = result * PRIME + ($sku_name == null ? 43 : $sku_name.hashCode());
        final Object $search_name = this.getSearch_name();
        result = result * PRIME + ($search_name == null ? 43 : $search_name.hashCode());
        final Object $supplier_name = this.getSupplier_name();
        result = result * PRIME + ($supplier_name == null ? 43 : $supplier_name.hashCode());
        final Object $l3_category_id_name = this.getL3_category_id_name();
        result = result * PRIME + ($l3_category_id_name == null ? 43 : $l3_category_id_name.hashCode());
        final Object $on_shelve_time = this.getOn_shelve_time();
        // Long.hashCode folds the value as (int)(value ^ (value >>> 32)). So 5L adds 5 at this
        // step, while -1L adds 0, the same as 0L.
        result = result * PRIME + ($on_shelve_time == null ? 43 : $on_shelve_time.hashCode());
        final Object $commodity_name = this.getCommodity_name();
        result = result * PRIME + ($commodity_name == null ? 43 : $commodity_name.hashCode());
        final Object $mfgsku = this.getMfgsku();
        result = result * PRIME + ($mfgsku == null ? 43 : $mfgsku.hashCode());
        final Object $comment_number = this.getComment_number();
        result = result * PRIME + ($comment_number == null ? 43 : $comment_number.hashCode());
        final Object $member_price1 = this.getMember_price1();
        result = result * PRIME + ($member_price1 == null ? 43 : $member_price1.hashCode());
        final Object $sold_number = this.getSold_number();
        result = result * PRIME + ($sold_number == null ? 43 : $sold_number.hashCode());
        final Object $member_price3 = this.getMember_price3();
        result = result * PRIME + ($member_price3 == null ? 43 : $member_price3.hashCode());
        final Object $type_id = this.getType_id();
        result = result * PRIME + ($type_id == null ? 43 : $type_id.hashCode());
        final Object $member_price2 = this.getMember_price2();
        result = result * PRIME + ($member_price2 == null ? 43 : $member_price2.hashCode());
        final Object $upc = this.getUpc();
        result = result * PRIME + ($upc == null ? 43 : $upc.hashCode());
        final Object $sku_id = this.getSku_id();
        result = result * PRIME + ($sku_id == null ? 43 : $sku_id.hashCode());
        final Object $brand_name = this.getBrand_name();
        result = result * PRIME + ($brand_name == null ? 43 : $brand_name.hashCode());
        final Object $sku_status = this.getSku_status();
        // Integer.hashCode is the value itself, so a sku_status of 3 adds exactly 3 at this step,
        // before the next multiply by 59.
        result = result * PRIME + ($sku_status == null ? 43 : $sku_status.hashCode());
        final Object $shop_name = this.getShop_name();
        result = result * PRIME + ($shop_name == null ? 43 : $shop_name.hashCode());
        final Object $sale_price = this.getSale_price();
        result = result * PRIME + ($sale_price == null ? 43 : $sale_price.hashCode());
        final Object $brand_id = this.getBrand_id();
        result = result * PRIME + ($brand_id == null ? 43 : $brand_id.hashCode());
        final Object $brand_id_name = this.getBrand_id_name();
        result = result * PRIME + ($brand_id_name == null ? 43 : $brand_id_name.hashCode());
        final Object $supplier_shop_id = this.getSupplier_shop_id();
        result = result * PRIME + ($supplier_shop_id == null ? 43 : $supplier_shop_id.hashCode());
        final Object $commodity_id = this.getCommodity_id();
        result = result * PRIME + ($commodity_id == null ? 43 : $commodity_id.hashCode());
        final Object $agreement_id = this.getAgreement_id();
        result = result * PRIME + ($agreement_id == null ? 43 : $agreement_id.hashCode());
        final Object $l1_category_name = this.getL1_category_name();
        result = result * PRIME + ($l1_category_name == null ? 43 : $l1_category_name.hashCode());
        final Object $l1_category_id = this.getL1_category_id();
        result = result * PRIME + ($l1_category_id == null ? 43 : $l1_category_id.hashCode());
        final Object $member_price5 = this.getMember_price5();
        result = result * PRIME + ($member_price5 == null ? 43 : $member_price5.hashCode());
        final Object $market_price = this.getMarket_price();
        result = result * PRIME + ($market_price == null ? 43 : $market_price.hashCode());
        final Object $member_price4 = this.getMember_price4();
        result = result * PRIME + ($member_price4 == null ? 43 : $member_price4.hashCode());
        final Object $commd_pic_url = this.getCommd_pic_url();
        result = result * PRIME + ($commd_pic_url == null ? 43 : $commd_pic_url.hashCode());
        final Object $supplier_id = this.getSupplier_id();
        result = result * PRIME + ($supplier_id == null ? 43 : $supplier_id.hashCode());
        final Object $channel_id = this.getChannel_id();
        // An empty channel_id list adds its List hash of 1 here, while a null one adds 43. The two
        // therefore hash differently, just as equals tells them apart.
        result = result * PRIME + ($channel_id == null ? 43 : $channel_id.hashCode());
        final Object $channel_Name = this.getChannel_Name();
        result = result * PRIME + ($channel_Name == null ? 43 : $channel_Name.hashCode());
        final Object $l2_category_id = this.getL2_category_id();
        result = result * PRIME + ($l2_category_id == null ? 43 : $l2_category_id.hashCode());
        final Object $properties = this.getProperties();
        result = result * PRIME + ($properties == null ? 43 : $properties.hashCode());
        final Object $sku_source = this.getSku_source();
        result = result * PRIME + ($sku_source == null ? 43 : $sku_source.hashCode());
        final Object $scene_id = this.getScene_id();
        result = result * PRIME + ($scene_id == null ? 43 : $scene_id.hashCode());
        final Object $skuPhoneDetailChar = this.getSkuPhoneDetailChar();
        result = result * PRIME + ($skuPhoneDetailChar == null ? 43 : $skuPhoneDetailChar.hashCode());
        final Object $unuse_suppliershop_list = this.getUnuse_suppliershop_list();
        result = result * PRIME + ($unuse_suppliershop_list == null ? 43 : $unuse_suppliershop_list.hashCode());
        final Object $vendor_id = this.getVendor_id();
        result = result * PRIME + ($vendor_id == null ? 43 : $vendor_id.hashCode());
        final Object $vendor_name = this.getVendor_name();
        result = result * PRIME + ($vendor_name == null ? 43 : $vendor_name.hashCode());
        final Object $L4mg_category_id = this.getL4mg_category_id();
        result = result * PRIME + ($L4mg_category_id == null ? 43 : $L4mg_category_id.hashCode());
        final Object $L4mg_category_name = this.getL4mg_category_name();
        result = result * PRIME + ($L4mg_category_name == null ? 43 : $L4mg_category_name.hashCode());
        final Object $material_id = this.getMaterial_id();
        result = result * PRIME + ($material_id == null ? 43 : $material_id.hashCode());
        final Object $material_name = this.getMaterial_name();
        result = result * PRIME + ($material_name == null ? 43 : $material_name.hashCode());
        final Object $model = this.getModel();
        result = result * PRIME + ($model == null ? 43 : $model.hashCode());
        final Object $spec = this.getSpec();
        result = result * PRIME + ($spec == null ? 43 : $spec.hashCode());
        final Object $measure_name = this.getMeasure_name();
        result = result * PRIME + ($measure_name == null ? 43 : $measure_name.hashCode());
        final Object $origin_brand_id = this.getOrigin_brand_id();
        result = result * PRIME + ($origin_brand_id == null ? 43 : $origin_brand_id.hashCode());
        final Object $origin_brand_name = this.getOrigin_brand_name();
        result = result * PRIME + ($origin_brand_name == null ? 43 : $origin_brand_name.hashCode());
        final Object $insert_time = this.getInsert_time();
        result = result * PRIME + ($insert_time == null ? 43 : $insert_time.hashCode());
        final Object $skuPoolIds = this.getSkuPoolIds();
        result = result * PRIME + ($skuPoolIds == null ? 43 : $skuPoolIds.hashCode());
        final Object $create_time = this.getCreate_time();
        result = result * PRIME + ($create_time == null ? 43 : $create_time.hashCode());
        final Object $material_code = this.getMaterial_code();
        result = result * PRIME + ($material_code == null ? 43 : $material_code.hashCode());
        final Object $brandName = this.getBrandName();
        result = result * PRIME + ($brandName == null ? 43 : $brandName.hashCode());
        final Object $measure = this.getMeasure();
        result = result * PRIME + ($measure == null ? 43 : $measure.hashCode());
        final Object $salePrice = this.getSalePrice();
        // BigDecimal.hashCode depends on scale. 2.0, with unscaled value 20 and scale 1, gives 31
        // * 20 + 1 = 621, while 2.00 gives 31 * 200 + 2 = 6202.
        result = result * PRIME + ($salePrice == null ? 43 : $salePrice.hashCode());
        final Object $operIds = this.getOperIds();
        result = result * PRIME + ($operIds == null ? 43 : $operIds.hashCode());
        final Object $up_time = this.getUp_time();
        result = result * PRIME + ($up_time == null ? 43 : $up_time.hashCode());
        final Object $down_time = this.getDown_time();
        result = result * PRIME + ($down_time == null ? 43 : $down_time.hashCode());
        final Object $audit_time = this.getAudit_time();
        result = result * PRIME + ($audit_time == null ? 43 : $audit_time.hashCode());
        final Object $labelIds = this.getLabelIds();
        result = result * PRIME + ($labelIds == null ? 43 : $labelIds.hashCode());
        final Object $showLabelIds = this.getShowLabelIds();
        result = result * PRIME + ($showLabelIds == null ? 43 : $showLabelIds.hashCode());
        final Object $labelNames = this.getLabelNames();
        result = result * PRIME + ($labelNames == null ? 43 : $labelNames.hashCode());
        final Object $showLabelNames = this.getShowLabelNames();
        result = result * PRIME + ($showLabelNames == null ? 43 : $showLabelNames.hashCode());
        final Object $sourceAssort = this.getSourceAssort();
        result = result * PRIME + ($sourceAssort == null ? 43 : $sourceAssort.hashCode());
        final Object $taxRate = this.getTaxRate();
        // taxRate contributes by the same BigDecimal rule, so 1.5 gives 31 * 15 + 1 = 466 and 1.50
        // gives 31 * 150 + 2 = 4652.
        result = result * PRIME + ($taxRate == null ? 43 : $taxRate.hashCode());
        final Object $taxCode = this.getTaxCode();
        result = result * PRIME + ($taxCode == null ? 43 : $taxCode.hashCode());
        final Object $commodity_status = this.getCommodity_status();
        result = result * PRIME + ($commodity_status == null ? 43 : $commodity_status.hashCode());
        final Object $commodity_code = this.getCommodity_code();
        result = result * PRIME + ($commodity_code == null ? 43 : $commodity_code.hashCode());
        final Object $sku_code = this.getSku_code();
        result = result * PRIME + ($sku_code == null ? 43 : $sku_code.hashCode());
        final Object $other_source_id = this.getOther_source_id();
        result = result * PRIME + ($other_source_id == null ? 43 : $other_source_id.hashCode());
        final Object $other_source_code = this.getOther_source_code();
        result = result * PRIME + ($other_source_code == null ? 43 : $other_source_code.hashCode());
        final Object $other_source_name = this.getOther_source_name();
        result = result * PRIME + ($other_source_name == null ? 43 : $other_source_name.hashCode());
        final Object $sku_approval_status = this.getSku_approval_status();
        result = result * PRIME + ($sku_approval_status == null ? 43 : $sku_approval_status.hashCode());
        final Object $spu_approval_status = this.getSpu_approval_status();
        result = result * PRIME + ($spu_approval_status == null ? 43 : $spu_approval_status.hashCode());
        final Object $create_oper_name = this.getCreate_oper_name();
        result = result * PRIME + ($create_oper_name == null ? 43 : $create_oper_name.hashCode());
        final Object $create_oper_id = this.getCreate_oper_id();
        result = result * PRIME + ($create_oper_id == null ? 43 : $create_oper_id.hashCode());
        final Object $update_oper_id = this.getUpdate_oper_id();
        result = result * PRIME + ($update_oper_id == null ? 43 : $update_oper_id.hashCode());
        final Object $update_oper_name = this.getUpdate_oper_name();
        result = result * PRIME + ($update_oper_name == null ? 43 : $update_oper_name.hashCode());
        final Object $supplier_org_id = this.getSupplier_org_id();
        result = result * PRIME + ($supplier_org_id == null ? 43 : $supplier_org_id.hashCode());
        final Object $supplier_org_name = this.getSupplier_org_name();
        result = result * PRIME + ($supplier_org_name == null ? 43 : $supplier_org_name.hashCode());
        // The result depends on the order of the steps above. Reordering them changes every hash
        // value but not which instances are equal.
        return result;
    }

    /**
     * Numbers print in their own classes' formats. A sale_price of 10000000.0 prints as 1.0E7, and
     * a salePrice built from "0.0000001" prints as 1E-7, so this text is not in a fixed-point
     * number format.
     */
    @Override
    public String toString() {
        // Prints every field in declaration order as name=value. Unset fields print as null, and
        // lists print through their own toString. The labels are literal text, so renaming a field
        // does not change its label here. Long text fields such as description and show_prop_json
        // are printed in full.
        return "SeEsDataBo(view_order=" + this.getView_order() + ", type_name=" + this.getType_name() + ", l3_category_id=" + this.getL3_category_id() + ", picture_url=" + this.getPicture_url() + ", ext_sku_id=" + this.getExt_sku_id() + ", l3_category_name=" + this.getL3_category_name() + ", description=" + this.getDescription() + ", agreement_price=" + this.getAgreement_price() + ", show_prop_json=" + this.getShow_prop_json() + ", supplier_id_name=" + this.getSupplier_id_name() + ", l2_category_name=" + this.getL2_category_name() + ", discounts=" + this.getDiscounts() + ", ecommerce_sale=" + this.getEcommerce_sale() + ", sku_name=" + this.getSku_name() + ", search_name=" + this.getSearch_name() + ", supplier_name=" + this.getSupplier_name() + ", l3_category_id_name=" + this.getL3_category_id_name() + ", on_shelve_time=" + this.getOn_shelve_time() + ", commodity_name=" + this.getCommodity_name() + ", mfgsku=" + this.getMfgsku() + ", comment_number=" + this.getComment_number() + ", member_price1=" + this.getMember_price1() + ", sold_number=" + this.getSold_number() + ", member_price3=" + this.getMember_price3() + ", type_id=" + this.getType_id() + ", member_price2=" + this.getMember_price2() + ", upc=" + this.getUpc() + ", sku_id=" + this.getSku_id() + ", brand_name=" + this.getBrand_name() + ", sku_status=" + this.getSku_status() + ", shop_name=" + this.getShop_name() + ", sale_price=" + this.getSale_price() + ", brand_id=" + this.getBrand_id() + ", brand_id_name=" + this.getBrand_id_name() + ", supplier_shop_id=" + this.getSupplier_shop_id() + ", commodity_id=" + this.getCommodity_id() + ", agreement_id=" + this.getAgreement_id() + ", l1_category_name=" + this.getL1_category_name() + ", l1_category_id=" + this.getL1_category_id() + ", member_price5=" + this.getMember_price5() + ", market_price=" + this.getMarket_price() + ", member_price4=" + this.getMember_price4() + ", commd_pic_url=" + this.getCommd_pic_url() + ", supplier_id=" + this.getSupplier_id() + ", channel_id=" + this.getChannel_id() + ", channel_Name=" + this.getChannel_Name() + ", l2_category_id=" + this.getL2_category_id() + ", properties=" + this.getProperties() + ", sku_source=" + this.getSku_source() + ", scene_id=" + this.getScene_id() + ", skuPhoneDetailChar=" + this.getSkuPhoneDetailChar() + ", unuse_suppliershop_list=" + this.getUnuse_suppliershop_list() + ", vendor_id=" + this.getVendor_id() + ", vendor_name=" + this.getVendor_name() + ", L4mg_category_id=" + this.getL4mg_category_id() + ", L4mg_category_name=" + this.getL4mg_category_name() + ", material_id=" + this.getMaterial_id() + ", material_name=" + this.getMaterial_name() + ", model=" + this.getModel() + ", spec=" + this.getSpec() + ", measure_name=" + this.getMeasure_name() + ", origin_brand_id=" + this.getOrigin_brand_id() + ", origin_brand_name=" + this.getOrigin_brand_name() + ", insert_time=" + this.getInsert_time() + ", skuPoolIds=" + this.getSkuPoolIds() + ", create_time=" + this.getCreate_time() + ", material_code=" + this.getMaterial_code() + ", brandName=" + this.getBrandName() + ", measure=" + this.getMeasure() + ", salePrice=" + this.getSalePrice() + ", operIds=" + this.getOperIds() + ", up_time=" + this.getUp_time() + ", down_time=" + this.getDown_time() + ", audit_time=" + this.getAudit_time() + ", labelIds=" + this.getLabelIds() + ", showLabelIds=" + this.getShowLabelIds() + ", labelNames=" + this.getLabelNames() + ", showLabelNames=" + this.getShowLabelNames() + ", sourceAssort=" + this.getSourceAssort() + ", taxRate=" + this.getTaxRate() + ", taxCode=" + this.getTaxCode() + ", commodity_status=" + this.getCommodity_status() + ", commodity_code=" + this.getCommodity_code() + ", sku_code=" + this.getSku_code() + ", other_source_id=" + this.getOther_source_id() + ", other_source_code=" + this.getOther_source_code() + ", other_source_name=" + this.getOther_source_name() + ", sku_approval_status=" + this.getSku_approval_status() + ", spu_approval_status=" + this.getSpu_approval_status() + ", create_oper_name=" + this.getCreate_oper_name() + ", create_oper_id=" + this.getCreate_oper_id() + ", update_oper_id=" + this.getUpdate_oper_id() + ", update_oper_name=" + this.getUpdate_oper_name() + ", supplier_org_id=" + this.getSupplier_org_id() + ", supplier_org_name=" + this.getSupplier_org_name() + ")";
    }
}
