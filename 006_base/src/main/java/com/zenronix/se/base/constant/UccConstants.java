/*
 * Holds shared constants: string cache-key names, a path separator, a top-level channel id, groups
 * of integer or string flag codes in nested classes, and two enums that pair an authority-type
 * code with a second code and look a constant up by that code. Nothing here holds state beyond
 * these fixed values, and callers read the fields directly.
 */
package com.zenronix.se.base.constant;

/**
 * Every String key constant at this level except ORG_PATH_SEPARATOR holds its own name as its
 * value, so a key read back from the cache store maps directly to the constant of the same name.
 * The Integer codes in the nested classes are boxed objects, so compare them with equals rather
 * than ==.
 */
public class UccConstants {


    /**
     * 渠道配置缓存
     */
    public static final String ucc_channel_redis_key = "ucc_channel_redis_key";


    /**
     * 机构路径分隔符
     */
    public static final String ORG_PATH_SEPARATOR = "-";

    /**
     * 商品排序配置缓存key
     */
    public static final String UCC_SKU_SEARCH_ORDER_CONFIG = "UCC_SKU_SEARCH_ORDER_CONFIG";

    /**
     * 对应第一级渠道id
     */
    public static final Long UCC_FIRST_CHANNEL_ID = 1001L;

    /**
     * 机构权限路径缓存key
     */
    public static final String ORG_PATH_LIMIT_SALE_TYPE = "ORG_PATH_LIMIT_SALE_TYPE";

    /**
     * Distinct from ORG_PATH_LIMIT_SALE_TYPE above even though both end in SALE_TYPE; each value
     * is its own name, so the two keys never collide.
     */
    public static final String USER_CASCHE_SALE_TYPE = "USER_CASCHE_SALE_TYPE";


    /**
     * 自有和合作商品
     */
    public static final String UCC_COMMODITY_TYPE_ALL = "UCC_COMMODITY_TYPE_ALL";

    /**
     * 机构限售商品白名单商品表
     */
    public static final String UCC_ORG_SKU_WHITELIST_RESTRICTION ="UCC_ORG_SKU_WHITELIST_RESTRICTION";

    /**
     * 机构排除限售商品表
     */
    public static final String UCC_ORG_SKU_EXCLUDE_RESTRICTION ="UCC_ORG_SKU_EXCLUDE_RESTRICTION";

    /**
     * 机构限售协议白名单表
     */
    public static final String UCC_ORG_AGR_WHITELIST_RESTRICTION ="UCC_ORG_AGR_WHITELIST_RESTRICTION";

    /**
     * 机构限售协议排除表(自有用户可购买排除掉的)
     */
    public static final String UCC_ORG_AGR_EXCLUDE_RESTRICTION ="UCC_ORG_AGR_EXCLUDE_RESTRICTION";

    /**
     * 以旧换新供应商code平台code
     */
    public static final String UCC_ELC_SUPPLIER_REDIS = "UCC_ELC_SUPPLIER_REDIS";

    /**
     * 按商品返回的一级渠道统计缓存
     */
    public static final String channel_static_by_source = "channel_static_by_source";


    /**
     * Like the other keys, the value is spelled exactly as the constant name, including its lower
     * case.
     */
    public static final String ucc_mall_brand_cache = "ucc_mall_brand_cache";



    /**
     * status
     */
    public static final class Status {
        /**
         * 失效
         */
        public static final Integer INVALID = 0;
        /**
         * 生效
         */
        public static final Integer VALID = 1;
    }

    /**
     * 是否可购买标志
     */
    public static final class Cansale {
        /**
         * 可购买
         */
        public static final Integer CAN_PURCHASE = 1;
        /**
         * 不可购买
         */
        public static final Integer NO_PURCHASE = 0;
    }

    /**
     * 品牌类型
     */
    public static final class BrandType {
        /**
         * 集团品牌
         */
        public static final Integer COM_BRAND = 0;
        /**
         * 商城品牌
         */
        public static final Integer MALL_BRAND = 1;
    }

    /**
     * 品牌关联操作状态
     */
    public static final class BrandRelOperType {
        /**
         * 取消
         */
        public static final Integer CANCEL = 0;
        /**
         * 创建
         */
        public static final Integer CREATE = 1;
    }

    /**
     * 专业集采-扩展字段类型
     */
    public static final class professionalOrgExtType {
        /**
         * 是否运营
         */
        public static final String operatingUnit = "0";
        /**
         * 是否采购
         */
        public static final String purchasingUnit = "1";
        /**
         * 供货单位
         */
        public static final String supplierUnit = "2";
    }

    /**
     * 扩展字段-协议类型
     */
    public static final class agreementModeType{
        /**
         * 平台协议
         */
        public static final Integer platAgreement = 1;
        /**
         * 采购协议
         */
        public static final Integer purchaseAgreement = 2;
    }

    /**
     * 扩展字段-最小组织单元（一级机构）
     */
    public static final class OrgFlag {
        /**
         * 一级组织
         */
        public static final Integer oneSlefLevel = 1;
        /**
         * 非一级组织
         */
        public static final Integer notOneSlefLevel = 0;
    }

    /**
     * 权限池关联表类型
     */
    public static final class PoolRelatedType{
        /**
         * 按类型关联
         */
        public static final Integer relByType = 1;
        /**
         * 按协议关联
         */
        public static final Integer relByAgr = 2;
        /**
         * 按供应商关联
         */
        public static final Integer relByVendor = 3;
        /**
         * 按商品关联
         */
        public static final Integer relBySku = 4;
    }

    /**
     * 商品限售的权限类型与限售商品来源关联
     */
    public enum SkuSaleRestrictionAuthType {

        /**
         * 第三方供应商限售
         */
        THIRD_SUP_SALE_RESTRICTION_SKU(0,2),

        /**
         * 独立协议限售
         */
        AGREEMENT_SALE_RESTRICTION_SKU(1,3),

        /**
         * This semicolon ends the constant list; a new pair goes above it as NAME(authType,
         * skuSource), and because find returns the first match, a repeated authType would hide the
         * later constant.
         */
        ;
        SkuSaleRestrictionAuthType(Integer authType, Integer skuSource){
            this.authType = authType;
            this.skuSource = skuSource;
        }

        /**
         * Set only by the constructor and exposed without a setter, so each constant's pair stays
         * fixed at its declared values.
         */
        private Integer authType; // 权限类型

        private Integer skuSource;  // 限售商品来源

        public Integer getAuthType() {
            return authType;
        }


        public Integer getSkuSource() {
            return skuSource;
        }


        /**
         * Scans values() in declaration order and returns the constant whose authType equals the
         * argument, or null when none matches: find(1) gives AGREEMENT_SALE_RESTRICTION_SKU with
         * getSkuSource() 3, while find(2) gives null because 2 is only a skuSource. A null
         * argument also yields null, since equals(null) is false, so callers must null-check the
         * result.
         */
        public static SkuSaleRestrictionAuthType find(Integer authType) {
            for (SkuSaleRestrictionAuthType valueEnum : SkuSaleRestrictionAuthType.values()) {
                if (valueEnum.getAuthType().equals(authType)) {
                    return valueEnum;
                }
            }
            return null;
        }
    }

    /**
     * 按目录限售的限售类型和权限类型关联
     */
    public enum CatalogSaleRestrictionAuthType {

        /**
         * 用户可购买目录
         */
        USER_CAN_PURCHASE_CATALOG(0,0),

        /**
         * 机构限售目录
         */
        ORG_SALE_RESTRICTION_CATALOG(1,1),
        /**
         * Both constants carry equal codes, (0,0) and (1,1), so getRestrictionType currently
         * returns the same number as getAuthType.
         */
        ;

        CatalogSaleRestrictionAuthType(Integer authType, Integer restrictionType){
            this.authType = authType;
            this.restrictionType = restrictionType;
        }

        private Integer authType; // 权限类型

        private Integer restrictionType;  // 限售类型

        public Integer getAuthType() {
            return authType;
        }


        public Integer getRestrictionType() {
            return restrictionType;
        }


        /**
         * Same lookup rule as the other find: find(0) returns USER_CAN_PURCHASE_CATALOG, and an
         * unknown or null code returns null.
         */
        public static CatalogSaleRestrictionAuthType find(Integer authType) {
            for (CatalogSaleRestrictionAuthType valueEnum : CatalogSaleRestrictionAuthType.values()) {
                if (valueEnum.getAuthType().equals(authType)) {
                    return valueEnum;
                }
            }
            return null;
        }
    }

}
