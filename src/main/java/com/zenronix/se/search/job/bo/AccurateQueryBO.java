/*
 * Builds an exact-match query body from the key/value map of an AccurateQueryReader. The outer
 * init stores the reader and creates the query, whose init creates the match, whose init picks one
 * entry from the map and copies it in. The nesting mirrors the JSON shape
 * {"query":{"match":{...}}}, with JSONType fixing field order and Jackson dropping null match
 * fields. At most one map key reaches the match, chosen by a fixed priority order in parseMatch.
 * The nested classes are non-static inner classes, so each inner object lives inside an instance
 * of its enclosing class.
 */
package com.zenronix.se.search.job.bo;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

import java.io.Serializable;
import java.util.Map;

/**
 * es查询参数对象
 *
 */
@Data
@JSONType(orders = {"query"})
public class AccurateQueryBO implements Serializable {
    private static final long serialVersionUID = 1L;
    // Excluded from fastjson output so only the query tree is serialized; the reader stays
    // reachable through the Lombok getter.
    @JSONField(serialize = false)
    private AccurateQueryReader accurateQueryReader;

    // Must run before serializing, since query is null until then; a second call replaces the
    // query with one built from the new reader.
    public void init(AccurateQueryReader accurateQueryReader){
        this.accurateQueryReader=accurateQueryReader;
        query=new AccurateQuery();
        query.init(accurateQueryReader);
    }
    //查询对象
    private AccurateQuery query;

    @Data
    @JSONType(orders = {"match"})
    public class AccurateQuery implements Serializable {
        private static final long serialVersionUID = 1L;
        // Holds the single match clause and stays null until init runs.
        private AccurateMatch match;

        public void init(AccurateQueryReader accurateQueryReader){
            match=new AccurateMatch();
            match.init(accurateQueryReader);
        }

        @Data
        @JsonInclude(JsonInclude.Include.NON_NULL)
        public  class AccurateMatch implements Serializable {

            private static final long serialVersionUID = 1L;
            private String vendor_id;
            private String brand_id;
            private String l1_category_id;
            private String l2_category_id;
            private String l3_category_id;
            private String l4mg_category_id;
            private String supplier_shop_id;
            private String supplier_id;
            private String commodity_id;
            private String sku_id;
            private String ext_sku_id;
            private String type_id;
            private String channel_id;
            private String agreement_id;
            private String sku_name;

            public void init(AccurateQueryReader accurateQueryReader){
                // Parses into a temporary instance and copies its fields, so this object changes
                // only when parseMatch returns non-null; on null every field keeps its prior
                // value, which is null on a fresh object.
                AccurateMatch accurateMatch=new AccurateMatch();
                AccurateMatch match=accurateMatch.parseMatch(accurateQueryReader);
                if (null!=match){
                    this.vendor_id=match.getVendor_id();
                    this.brand_id=match.getBrand_id();
                    this.l1_category_id=match.getL1_category_id();
                    this.l2_category_id=match.getL2_category_id();
                    this.l3_category_id=match.getL3_category_id();
                    this.l4mg_category_id=match.getL4mg_category_id();
                    this.supplier_shop_id=match.getSupplier_shop_id();
                    this.supplier_id=match.getSupplier_id();
                    this.commodity_id=match.getCommodity_id();
                    this.sku_id=match.getSku_id();
                    this.ext_sku_id=match.getExt_sku_id();
                    this.type_id=match.getType_id();
                    this.channel_id=match.getChannel_id();
                    this.agreement_id=match.getAgreement_id();
                    this.sku_name=match.getSku_name();
                }
            }

            /**
             * Returns a new match with at most one field set: an empty map gives a non-null match
             * with all fields null, and a non-empty map with no known key gives null.
             */
            public AccurateMatch parseMatch(AccurateQueryReader accurateQueryReader){
                AccurateMatch match=new AccurateMatch();
                if (accurateQueryReader.getMap().size()!=0){
                    Map<String,String> map= accurateQueryReader.getMap();
                    String lv1CategoryId="l1_category_id";
                    String lv2CategoryId="l2_category_id";
                    String lv3CategoryId="l3_category_id";
                    String lv4CategoryId="l4mg_category_id";
                    String brandId="brand_id";
                    String vendorId="vendor_id";
                    // The first key found in this chain wins and later keys are ignored; for
                    // example {brand_id=7, l3_category_id=9} sets only brand_id to 7, while
                    // {sku_id=3} passes nine checks before sku_id is set.
                    if (map.containsKey(vendorId)){
                        match.setVendor_id(map.get(vendorId));
                    }else if (map.containsKey(brandId)){
                        match.setBrand_id(map.get(brandId));
                    }else if (map.containsKey(lv1CategoryId)){
                        match.setL1_category_id(map.get(lv1CategoryId));
                    }else if (map.containsKey(lv2CategoryId)){
                        match.setL2_category_id(map.get(lv2CategoryId));
                    }else if (map.containsKey(lv3CategoryId)){
                        match.setL3_category_id(map.get(lv3CategoryId));
                    }else if (map.containsKey(lv4CategoryId)){
                        match.setL4mg_category_id(map.get(lv4CategoryId));
                    }else if (map.containsKey("supplier_shop_id")){
                        match.setSupplier_shop_id(map.get("supplier_shop_id"));
                    }else if (map.containsKey("supplier_id")){
                        match.setSupplier_id(map.get("supplier_id"));
                    }else if (map.containsKey("commodity_id")){
                        match.setCommodity_id(map.get("commodity_id"));
                    }else if (map.containsKey("sku_id")){
                        match.setSku_id(map.get("sku_id"));
                    }else if (map.containsKey("ext_sku_id")){
                        match.setExt_sku_id(map.get("ext_sku_id"));
                    }else if (map.containsKey("type_id")){
                        match.setType_id(map.get("type_id"));
                    }else if (map.containsKey("channel_id")){
                        match.setChannel_id(map.get("channel_id"));
                    }else if (map.containsKey("agreement_id")){
                        match.setAgreement_id(map.get("agreement_id"));
                    }else if (map.containsKey("sku_name")){
                        match.setSku_name(map.get("sku_name"));
                    }else {
                        // A non-empty map holding none of the fifteen keys, such as {foo=x}, ends
                        // here, and init then leaves the match unchanged.
                        return null;
                    }
                }
                // An empty map skips the chain and returns the blank match, so after init an empty
                // map and an unknown-key map both leave every field null.
                return match;
            }
        }

    }







}
