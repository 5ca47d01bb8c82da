/*
 * Holds one nullable Double boost and thirty-one nullable lists of strings that are filled through
 * plain setters and read back through getters. init is a second way in: it copies boost out of a
 * DarticipleQueryReader and leaves every list alone. No derived state is kept. equals, hashCode
 * and toString each read all fields through their getters at the moment they are called, so the
 * results track the current list contents. Callers fill the object first and then compare, hash or
 * print it; mutating a list afterwards changes all three results.
 */
package com.zenronix.se.base.ability.bo;

import java.util.List;

/**
 * 功能描述:ES索引中类目名称、品牌名称、属性信息等冗余信息的对象
*/
public class TermsBO {

    /**
     * Nullable. equals goes through Double.equals, so NaN matches NaN, while 0.0 and -0.0 count as
     * different values.
     */
    private Double boost;

    /**
     * Every list below stays null until its setter runs. Each field name is reused verbatim in its
     * getter and setter names and as its toString label, so renaming a field changes all three.
     */
    private List<String> sku_status;

    private List<String> channel_id;

    private List<String> vendor_id;

    private List<String> brand_id;

    /**
     * The four category lists are independent of one another: nothing here checks that a level-3
     * id comes with its level-1 or level-2 parent, or that l3_category_name lines up by position
     * with l3_category_id.
     */
    private List<String> l1_category_id;
    private List<String> l2_category_id;
    private List<String> l3_category_id;
    private List<String> l4mg_category_id;

    /**
     * type_id and type_name are stored and set separately and are never cross-checked, so their
     * lengths and orders may differ.
     */
    private List<String> type_id;
    private List<String> type_name;

    private List<String> supplier_shop_id;
    private List<String> supplier_id;
    private List<String> agreement_id;
    private List<String> ext_sku_id;
    /**
     * Values are kept as strings, so leading zeros survive and "0123" and "123" are two different
     * entries.
     */
    private List<String> upc;

    private List<String> commodity_id;

    /**
     * brand_name is set independently of brand_id, as vendor_name is of vendor_id; setting one
     * member of a pair leaves the other as it was, which is null if it was never set.
     */
    private List<String> brand_name;

    private List<String> vendor_name;

    private List<String> l3_category_name;
    
	// 分组属性
    private List<String> properties;
    
    // 白名单-允许下单的组织
    private List<String> whitelist;

    /**
     * Any string is accepted here; the class defines no allowed set of values for this or any
     * other list.
     */
    private List<String> commodity_type;
    
    // 物品编码
    private List<String> virtual_sku_id;

    // 服务商信息
    private List<String> service_org_name;

    // 服务总人数
    private List<String> evaluation_total;

    // 服务评分
    private List<String> evaluation_score;

    // 服务半径
    private List<String> service_org_path;

    // 商品和服务绑定
    private List<String> item_name;

	// 行业属性
	private List<String> new_Properties;

	// 协议类型
	private List<String> agr_type;

	/**
	 * sku_source is declared last and is also handled last in equals, hashCode and toString, so a
	 * field appended after it keeps the output in declaration order only if it is added after
	 * sku_source in all three.
	 */
	private List<String> sku_source;
	/**
	 * Only boost is taken from the reader. Every list field keeps what it held before, which is
	 * null unless a setter ran, because no field has an initializer.
	 */
	public void init(DarticipleQueryReader darticipleQueryReader) {
    	// getBoost is called on the reader directly, so a null reader throws NullPointerException
    	// before anything changes; if the reader yields null, any boost set earlier is cleared.
    	boost = darticipleQueryReader.getBoost();
    }

	public Double getBoost() {
		// The value comes back boxed, so a caller that unboxes it into a double throws
		// NullPointerException while boost is unset.
		return boost;
	}

	/**
	 * Getters hand out the stored list itself rather than a copy. A caller that mutates it changes
	 * this object's equality and hash code.
	 */
	public List<String> getSku_status() {
		// This returns null until setSku_status runs, so callers that loop over the result must
		// check for null first; the same holds for every list getter in this class.
		return this.sku_status;
	}

	public List<String> getChannel_id() {
		return this.channel_id;
	}

	public List<String> getVendor_id() {
		return this.vendor_id;
	}

	public List<String> getBrand_id() {
		return this.brand_id;
	}

	public List<String> getL1_category_id() {
		return this.l1_category_id;
	}

	public List<String> getL2_category_id() {
		return this.l2_category_id;
	}

	public List<String> getL3_category_id() {
		return this.l3_category_id;
	}

	public List<String> getL4mg_category_id() {
		return this.l4mg_category_id;
	}

	public List<String> getType_id() {
		return this.type_id;
	}

	public List<String> getType_name() {
		return this.type_name;
	}

	public List<String> getSupplier_shop_id() {
		return this.supplier_shop_id;
	}

	public List<String> getSupplier_id() {
		return this.supplier_id;
	}

	public List<String> getAgreement_id() {
		return this.agreement_id;
	}

	public List<String> getExt_sku_id() {
		return this.ext_sku_id;
	}

	public List<String> getUpc() {
		return this.upc;
	}

	public List<String> getCommodity_id() {
		return this.commodity_id;
	}

	public List<String> getBrand_name() {
		return this.brand_name;
	}

	public List<String> getVendor_name() {
		return this.vendor_name;
	}

	public List<String> getL3_category_name() {
		return this.l3_category_name;
	}

	public List<String> getProperties() {
		return this.properties;
	}

	public List<String> getWhitelist() {
		return this.whitelist;
	}

	public List<String> getCommodity_type() {
		return this.commodity_type;
	}

	public List<String> getVirtual_sku_id() {
		return this.virtual_sku_id;
	}

	public List<String> getService_org_name() {
		return this.service_org_name;
	}

	public List<String> getEvaluation_total() {
		return this.evaluation_total;
	}

	public List<String> getEvaluation_score() {
		return this.evaluation_score;
	}

	public List<String> getService_org_path() {
		return this.service_org_path;
	}

	public List<String> getItem_name() {
		return this.item_name;
	}

	public List<String> getNew_Properties() {
		return this.new_Properties;
	}

	public List<String> getAgr_type() {
		return this.agr_type;
	}

	public List<String> getSku_source() {
		return sku_source;
	}

	/**
	 * Accepts null. A later init call overwrites whatever was set here with the reader's value, so
	 * the call order decides which boost survives.
	 */
	public void setBoost(final Double boost) {
		this.boost = boost;
	}

	/**
	 * Setters keep the caller's list reference without copying, so later changes made through that
	 * reference show up here. Mutating such a list after the object has become a HashSet element
	 * or HashMap key leaves it under a stale hash.
	 */
	public void setSku_status(final List<String> sku_status) {
		// Passing null puts the field back into its unset state, which matches a fresh object on
		// this field, while passing an empty list makes the two objects unequal.
		this.sku_status = sku_status;
	}

	public void setChannel_id(final List<String> channel_id) {
		this.channel_id = channel_id;
	}

	public void setVendor_id(final List<String> vendor_id) {
		this.vendor_id = vendor_id;
	}

	public void setBrand_id(final List<String> brand_id) {
		this.brand_id = brand_id;
	}

	public void setL1_category_id(final List<String> l1_category_id) {
		this.l1_category_id = l1_category_id;
	}

	public void setL2_category_id(final List<String> l2_category_id) {
		this.l2_category_id = l2_category_id;
	}

	public void setL3_category_id(final List<String> l3_category_id) {
		this.l3_category_id = l3_category_id;
	}

	public void setL4mg_category_id(final List<String> l4mg_category_id) {
		this.l4mg_category_id = l4mg_category_id;
	}

	public void setType_id(final List<String> type_id) {
		this.type_id = type_id;
	}

	public void setType_name(final List<String> type_name) {
		this.type_name = type_name;
	}

	public void setSupplier_shop_id(final List<String> supplier_shop_id) {
		this.supplier_shop_id = supplier_shop_id;
	}

	public void setSupplier_id(final List<String> supplier_id) {
		this.supplier_id = supplier_id;
	}

	public void setAgreement_id(final List<String> agreement_id) {
		this.agreement_id = agreement_id;
	}

	public void setExt_sku_id(final List<String> ext_sku_id) {
		this.ext_sku_id = ext_sku_id;
	}

	public void setUpc(final List<String> upc) {
		this.upc = upc;
	}

	public void setCommodity_id(final List<String> commodity_id) {
		this.commodity_id = commodity_id;
	}

	public void setBrand_name(final List<String> brand_name) {
		this.brand_name = brand_name;
	}

	public void setVendor_name(final List<String> vendor_name) {
		this.vendor_name = vendor_name;
	}

	public void setL3_category_name(final List<String> l3_category_name) {
		this.l3_category_name = l3_category_name;
	}

	public void setProperties(final List<String> properties) {
		this.properties = properties;
	}

	public void setWhitelist(final List<String> whitelist) {
		this.whitelist = whitelist;
	}

	public void setCommodity_type(final List<String> commodity_type) {
		this.commodity_type = commodity_type;
	}

	public void setVirtual_sku_id(final List<String> virtual_sku_id) {
		this.virtual_sku_id = virtual_sku_id;
	}

	public void setService_org_name(final List<String> service_org_name) {
		this.service_org_name = service_org_name;
	}

	public void setEvaluation_total(final List<String> evaluation_total) {
		this.evaluation_total = evaluation_total;
	}

	public void setEvaluation_score(final List<String> evaluation_score) {
		this.evaluation_score = evaluation_score;
	}

	public void setService_org_path(final List<String> service_org_path) {
		this.service_org_path = service_org_path;
	}

	public void setItem_name(final List<String> item_name) {
		this.item_name = item_name;
	}

	public void setNew_Properties(final List<String> new_Properties) {
		// Distinct from setProperties: each setter writes only its own field, and neither reads or
		// clears the other.
		this.new_Properties = new_Properties;
	}

	public void setAgr_type(final List<String> agr_type) {
		this.agr_type = agr_type;
	}

	public void setSku_source(final List<String> sku_source) {
		this.sku_source = sku_source;
	}

	/**
	 * equals and hashCode must cover the same fields. A field that is hashed but not compared lets
	 * two equal objects get different hash codes, so any new field belongs in equals, hashCode and
	 * toString together.
	 */
	@Override
	public boolean equals(final Object o) {
		// Compares all 32 fields in declaration order and stops at the first mismatch. Lists
		// compare element by element in order, so [a, b] and [b, a] are unequal, and a null list
		// never equals an empty one.
		if (o == this) return true;
		// instanceof is false for null, so equals(null) returns false here instead of throwing.
		if (!(o instanceof TermsBO)) return false;
		// The cast cannot fail, since any subclass of TermsBO also passes the instanceof test
		// above.
		final TermsBO other = (TermsBO) o;
		// The reverse canEqual call keeps equality symmetric when a subclass overrides canEqual to
		// reject a plain TermsBO.
		if (!other.canEqual(this)) return false;
		// Both sides are read through getters rather than fields, so a subclass that overrides a
		// getter changes what is compared.
		final Object this$boost = this.getBoost();
		final Object other$boost = other.getBoost();
		if (this$boost == null ? other$boost != null : !this$boost.equals(other$boost)) return false;
		final Object this$sku_status = this.getSku_status();
		final Object other$sku_status = other.getSku_status();
		// List.equals also requires equal sizes, so a list with one extra trailing element is
		// unequal even when the shared prefix matches.
		if (this$sku_status == null ? other$sku_status != null : !this$sku_status.equals(other$sku_status))
			return false;
		final Object this$channel_id = this.getChannel_id();
		final Object other$channel_id = other.getChannel_id();
		if (this$channel_id == null ? other$channel_id != null : !this$channel_id.equals(other$channel_id))
			return false;
		final Object this$vendor_id = this.getVendor_id();
		final Object other$vendor_id = other.getVendor_id();
		if (this$vendor_id == null ? other$vendor_id != null : !this$vendor_id.equals(other$vendor_id))
			return false;
		final Object this$brand_id = this.getBrand_id();
		final Object other$brand_id = other.getBrand_id();
		if (this$brand_id == null ? other$brand_id != null : !this$brand_id.equals(other$brand_id)) return false;
		final Object this$l1_category_id = this.getL1_category_id();
		final Object other$l1_category_id = other.getL1_category_id();
		if (this$l1_category_id == null ? other$l1_category_id != null : !this$l1_category_id.equals(other$l1_category_id))
			return false;
		final Object this$l2_category_id = this.getL2_category_id();
		final Object other$l2_category_id = other.getL2_category_id();
		if (this$l2_category_id == null ? other$l2_category_id != null : !this$l2_category_id.equals(other$l2_category_id))
			return false;
		final Object this$l3_category_id = this.getL3_category_id();
		final Object other$l3_category_id = other.getL3_category_id();
		if (this$l3_category_id == null ? other$l3_category_id != null : !this$l3_category_id.equals(other$l3_category_id))
			return false;
		final Object this$l4mg_category_id = this.getL4mg_category_id();
		final Object other$l4mg_category_id = other.getL4mg_category_id();
		if (this$l4mg_category_id == null ? other$l4mg_category_id != null : !this$l4mg_category_id.equals(other$l4mg_category_id))
			return false;
		final Object this$type_id = this.getType_id();
		final Object other$type_id = other.getType_id();
		if (this$type_id == null ? other$type_id != null : !this$type_id.equals(other$type_id)) return false;
		final Object this$type_name = this.getType_name();
		final Object other$type_name = other.getType_name();
		if (this$type_name == null ? other$type_name != null : !this$type_name.equals(other$type_name)) return false;
		final Object this$supplier_shop_id = this.getSupplier_shop_id();
		final Object other$supplier_shop_id = other.getSupplier_shop_id();
		if (this$supplier_shop_id == null ? other$supplier_shop_id != null : !this$supplier_shop_id.equals(other$supplier_shop_id))
			return false;
		final Object this$supplier_id = this.getSupplier_id();
		final Object other$supplier_id = other.getSupplier_id();
		if (this$supplier_id == null ? other$supplier_id != null : !this$supplier_id.equals(other$supplier_id))
			return false;
		final Object this$agreement_id = this.getAgreement_id();
		final Object other$agreement_id = other.getAgreement_id();
		if (this$agreement_id == null ? other$agreement_id != null : !this$agreement_id.equals(other$agreement_id))
			return false;
		final Object this$ext_sku_id = this.getExt_sku_id();
		final Object other$ext_sku_id = other.getExt_sku_id();
		if (this$ext_sku_id == null ? other$ext_sku_id != null : !this$ext_sku_id.equals(other$ext_sku_id))
			return false;
		final Object this$upc = this.getUpc();
		final Object other$upc = other.getUpc();
		if (this$upc == null ? other$upc != null : !this$upc.equals(other$upc)) return false;
		final Object this$commodity_id = this.getCommodity_id();
		final Object other$commodity_id = other.getCommodity_id();
		if (this$commodity_id == null ? other$commodity_id != null : !this$commodity_id.equals(other$commodity_id))
			return false;
		final Object this$brand_name = this.getBrand_name();
		final Object other$brand_name = other.getBrand_name();
		// String.equals is sensitive to case and whitespace, so brand names "Abc" and "abc " make
		// two objects unequal.
		if (this$brand_name == null ? other$brand_name != null : !this$brand_name.equals(other$brand_name))
			return false;
		final Object this$vendor_name = this.getVendor_name();
		final Object other$vendor_name = other.getVendor_name();
		if (this$vendor_name == null ? other$vendor_name != null : !this$vendor_name.equals(other$vendor_name))
			return false;
		final Object this$l3_category_name = this.getL3_category_name();
		final Object other$l3_category_name = other.getL3_category_name();
		if (this$l3_category_name == null ? other$l3_category_name != null : !this$l3_category_name.equals(other$l3_category_name))
			return false;
		final Object this$properties = this.getProperties();
		final Object other$properties = other.getProperties();
		if (this$properties == null ? other$properties != null : !this$properties.equals(other$properties))
			return false;
		final Object this$whitelist = this.getWhitelist();
		final Object other$whitelist = other.getWhitelist();
		// Duplicates count: [x, x] and [x] are unequal because the lists differ in size.
		if (this$whitelist == null ? other$whitelist != null : !this$whitelist.equals(other$whitelist)) return false;
		final Object this$commodity_type = this.getCommodity_type();
		final Object other$commodity_type = other.getCommodity_type();
		if (this$commodity_type == null ? other$commodity_type != null : !this$commodity_type.equals(other$commodity_type))
			return false;
		final Object this$virtual_sku_id = this.getVirtual_sku_id();
		final Object other$virtual_sku_id = other.getVirtual_sku_id();
		if (this$virtual_sku_id == null ? other$virtual_sku_id != null : !this$virtual_sku_id.equals(other$virtual_sku_id))
			return false;
		final Object this$service_org_name = this.getService_org_name();
		final Object other$service_org_name = other.getService_org_name();
		if (this$service_org_name == null ? other$service_org_name != null : !this$service_org_name.equals(other$service_org_name))
			return false;
		// Totals are held as strings, so "10" and "010" are unequal, and no numeric check is made.
		final Object this$evaluation_total = this.getEvaluation_total();
		final Object other$evaluation_total = other.getEvaluation_total();
		if (this$evaluation_total == null ? other$evaluation_total != null : !this$evaluation_total.equals(other$evaluation_total))
			return false;
		// Scores, like every list here, are compared as strings, so "4.5" and "4.50" are unequal.
		final Object this$evaluation_score = this.getEvaluation_score();
		final Object other$evaluation_score = other.getEvaluation_score();
		if (this$evaluation_score == null ? other$evaluation_score != null : !this$evaluation_score.equals(other$evaluation_score))
			return false;
		final Object this$service_org_path = this.getService_org_path();
		final Object other$service_org_path = other.getService_org_path();
		if (this$service_org_path == null ? other$service_org_path != null : !this$service_org_path.equals(other$service_org_path))
			return false;
		final Object this$item_name = this.getItem_name();
		final Object other$item_name = other.getItem_name();
		if (this$item_name == null ? other$item_name != null : !this$item_name.equals(other$item_name))
			return false;
		final Object this$new_Properties = this.getNew_Properties();
		final Object other$new_Properties = other.getNew_Properties();
		if (this$new_Properties == null ? other$new_Properties != null : !this$new_Properties.equals(other$new_Properties))
			return false;
		final Object this$agr_type = this.getAgr_type();
		final Object other$agr_type = other.getAgr_type();
		if (this$agr_type == null ? other$agr_type != null : !this$agr_type.equals(other$agr_type)) return false;
		final Object this$sku_source = this.getSku_source();
		final Object other$sku_source = other.getSku_source();
		if (this$sku_source == null ? other$sku_source != null : !this$sku_source.equals(other$sku_source))
			return false;
		// This is reached only when every field pair matched, so two freshly constructed objects
		// with nothing set compare equal.
		return true;
	}

	/**
	 * equals calls this on the other object. A subclass that overrides it to accept only its own
	 * type will never compare equal to a plain TermsBO, in either direction.
	 */
	protected boolean canEqual(final Object other) {
		// Any TermsBO or subclass instance is accepted as long as no override narrows the check.
		return other instanceof TermsBO;
	}

	/**
	 * The hash is recomputed on every call with no caching, so its cost grows with the total
	 * number of list elements, and repeated hashing of a large object repeats all that work.
	 */
	@Override
	public int hashCode() {
		// Each field is folded in as result * 59 + fieldHash, with 43 used for null. With boost
		// and sku_status both null: 1 * 59 + 43 = 102, then 102 * 59 + 43 = 6061. Later steps
		// overflow int and wrap silently, which is harmless for a hash.
		final int PRIME = 59;
		int result = 1;
		final Object $boost = this.getBoost();
		// Double.hashCode is derived from the value's bits, matching Double.equals, so NaN hashes
		// the same as itself, and 0.0 and -0.0 hash differently (0 versus -2147483648).
		result = result * PRIME + ($boost == null ? 43 : $boost.hashCode());
		final Object $sku_status = this.getSku_status();
		// An empty list hashes to 1 while null contributes 43, so the hash keeps the same
		// null/empty distinction that equals makes.
		result = result * PRIME + ($sku_status == null ? 43 : $sku_status.hashCode());
		final Object $channel_id = this.getChannel_id();
		// Position matters: by the end each field's hash has been multiplied by a different power
		// of 59, so if channel_id and vendor_id swap their lists, the hash usually changes, just
		// as equals sees the two objects as different.
		result = result * PRIME + ($channel_id == null ? 43 : $channel_id.hashCode());
		final Object $vendor_id = this.getVendor_id();
		result = result * PRIME + ($vendor_id == null ? 43 : $vendor_id.hashCode());
		final Object $brand_id = this.getBrand_id();
		result = result * PRIME + ($brand_id == null ? 43 : $brand_id.hashCode());
		final Object $l1_category_id = this.getL1_category_id();
		result = result * PRIME + ($l1_category_id == null ? 43 : $l1_category_id.hashCode());
		final Object $l2_category_id = this.getL2_category_id();
		result = result * PRIME + ($l2_category_id == null ? 43 : $l2_category_id.hashCode());
		final Object $l3_category_id = this.getL3_category_id();
		result = result * PRIME + ($l3_category_id == null ? 43 : $l3_category_id.hashCode());
		final Object $l4mg_category_id = this.getL4mg_category_id();
		result = result * PRIME + ($l4mg_category_id == null ? 43 : $l4mg_category_id.hashCode());
		final Object $type_id = this.getType_id();
		result = result * PRIME + ($type_id == null ? 43 : $type_id.hashCode());
		final Object $type_name = this.getType_name();
		result = result * PRIME + ($type_name == null ? 43 : $type_name.hashCode());
		final Object $supplier_shop_id = this.getSupplier_shop_id();
		result = result * PRIME + ($supplier_shop_id == null ? 43 : $supplier_shop_id.hashCode());
		final Object $supplier_id = this.getSupplier_id();
		result = result * PRIME + ($supplier_id == null ? 43 : $supplier_id.hashCode());
		final Object $agreement_id = this.getAgreement_id();
		result = result * PRIME + ($agreement_id == null ? 43 : $agreement_id.hashCode());
		final Object $ext_sku_id = this.getExt_sku_id();
		result = result * PRIME + ($ext_sku_id == null ? 43 : $ext_sku_id.hashCode());
		final Object $upc = this.getUpc();
		result = result * PRIME + ($upc == null ? 43 : $upc.hashCode());
		final Object $commodity_id = this.getCommodity_id();
		result = result * PRIME + ($commodity_id == null ? 43 : $commodity_id.hashCode());
		final Object $brand_name = this.getBrand_name();
		result = result * PRIME + ($brand_name == null ? 43 : $brand_name.hashCode());
		final Object $vendor_name = this.getVendor_name();
		result = result * PRIME + ($vendor_name == null ? 43 : $vendor_name.hashCode());
		final Object $l3_category_name = this.getL3_category_name();
		result = result * PRIME + ($l3_category_name == null ? 43 : $l3_category_name.hashCode());
		final Object $properties = this.getProperties();
		// List.hashCode depends on order and starts from 1; for the one-element list ["a"] it is
		// 31 * 1 + 97 = 128, and for ["a", "b"] it is 128 * 31 + 98 = 4066.
		result = result * PRIME + ($properties == null ? 43 : $properties.hashCode());
		final Object $whitelist = this.getWhitelist();
		result = result * PRIME + ($whitelist == null ? 43 : $whitelist.hashCode());
		final Object $commodity_type = this.getCommodity_type();
		result = result * PRIME + ($commodity_type == null ? 43 : $commodity_type.hashCode());
		final Object $virtual_sku_id = this.getVirtual_sku_id();
		result = result * PRIME + ($virtual_sku_id == null ? 43 : $virtual_sku_id.hashCode());
		final Object $service_org_name = this.getService_org_name();
		result = result * PRIME + ($service_org_name == null ? 43 : $service_org_name.hashCode());
		final Object $evaluation_total = this.getEvaluation_total();
		result = result * PRIME + ($evaluation_total == null ? 43 : $evaluation_total.hashCode());
		final Object $evaluation_score = this.getEvaluation_score();
		result = result * PRIME + ($evaluation_score == null ? 43 : $evaluation_score.hashCode());
		final Object $service_org_path = this.getService_org_path();
		result = result * PRIME + ($service_org_path == null ? 43 : $service_org_path.hashCode());
		final Object $item_name = this.getItem_name();
		result = result * PRIME + ($item_name == null ? 43 : $item_name.hashCode());
		final Object $new_Properties = this.getNew_Properties();
		result = result * PRIME + ($new_Properties == null ? 43 : $new_Properties.hashCode());
		final Object $agr_type = this.getAgr_type();
		result = result * PRIME + ($agr_type == null ? 43 : $agr_type.hashCode());
		final Object $sku_source = this.getSku_source();
		result = result * PRIME + ($sku_source == null ? 43 : $sku_source.hashCode());
		// Objects that compare equal get the same value here, because every field folded in is
		// also compared in equals; unequal objects may still share a hash.
		return result;
	}

	/**
	 * The whole string is built eagerly on each call, so every element of every list appears in
	 * full, and large lists give very long output.
	 */
	@Override
	public String toString() {
		// Prints every field through its getter. Lists use their own toString form, and null
		// fields print as "null".
		return "TermsBO(boost=" + this.getBoost() + ", sku_status=" + this.getSku_status() + ", channel_id=" + this.getChannel_id() + ", vendor_id=" + this.getVendor_id() + ", brand_id=" + this.getBrand_id() + ", l1_category_id=" + this.getL1_category_id() + ", l2_category_id=" + this.getL2_category_id() + ", l3_category_id=" + this.getL3_category_id() + ", l4mg_category_id=" + this.getL4mg_category_id() + ", type_id=" + this.getType_id() + ", type_name=" + this.getType_name() + ", supplier_shop_id=" + this.getSupplier_shop_id() + ", supplier_id=" + this.getSupplier_id() + ", agreement_id=" + this.getAgreement_id() + ", ext_sku_id=" + this.getExt_sku_id() + ", upc=" + this.getUpc() + ", commodity_id=" + this.getCommodity_id() + ", brand_name=" + this.getBrand_name() + ", vendor_name=" + this.getVendor_name() + ", l3_category_name=" + this.getL3_category_name() + ", properties=" + this.getProperties() + ", whitelist=" + this.getWhitelist() + ", commodity_type=" + this.getCommodity_type() + ", virtual_sku_id=" + this.getVirtual_sku_id() + ", service_org_name=" + this.getService_org_name() + ", evaluation_total=" + this.getEvaluation_total() + ", evaluation_score=" + this.getEvaluation_score() + ", service_org_path=" + this.getService_org_path() + ", item_name=" + this.getItem_name() + ", new_Properties=" + this.getNew_Properties() + ", agr_type=" + this.getAgr_type() + ", sku_source=" + this.getSku_source() + ")";
	}
}
