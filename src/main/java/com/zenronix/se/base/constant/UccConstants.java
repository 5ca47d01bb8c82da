/*
 * Holds constants of several kinds. Two enums tie a sale-restriction authorization code to a
 * restriction type or SKU source and look a constant up by that code. Nested classes group small
 * Integer or String codes for status, purchasability, brand type, brand-relation operation,
 * organization role, agreement mode, management level and pool relation type. Top-level Strings
 * name cache keys, alongside the org-path separator and the first channel id.
 */
package com.zenronix.se.base.constant;

public class UccConstants {

    /**
     * 内存key
     */
    public static final String ucc_channel_redis_key = "ucc_channel_redis_key";


    /**
     * 机构组织路径分隔符
     */
    public static final String ORG_PATH_SEPARATOR = "-";

    /**
     * 售卖规则限制类型
     */
    public enum CatalogSaleRestrictionAuthType {
        /**
         * 用户pzid_pzpm下可售品目类型
         */
        USER_CAN_PURCHASE_CATALOG(0, 0),
        /**
         * 机构限售品目
         */
        ORG_SALE_RESTRICTION_CATALOG(1, 1);

        /**
         * 授权类型
         */
        private Integer authType;
        /**
         * 限制类型
         */
        private Integer restrictionType;

        /**
         * Each constant passes its two codes here, and they are fixed from then on; in both
         * constants the authorization code and the restriction type are equal (0,0 and 1,1).
         */
        CatalogSaleRestrictionAuthType(Integer authType, Integer restrictionType) {
            this.authType = authType;
            this.restrictionType = restrictionType;
        }

        public Integer getAuthType() {
            return authType;
        }

        public Integer getRestrictionType() {
            return restrictionType;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose authorization
         * code equals the argument, so find(1) returns ORG_SALE_RESTRICTION_CATALOG.
         */
        public static CatalogSaleRestrictionAuthType find(Integer authType) {
            for (CatalogSaleRestrictionAuthType valueEnum : CatalogSaleRestrictionAuthType.values()) {
                // The call goes on the constant's non-null code, so a null argument just fails
                // every comparison instead of throwing.
                if (valueEnum.getAuthType().equals(authType)) {
                    return valueEnum;
                }
            }
            // Reached for null or any code other than 0 and 1, so callers must handle a null
            // result.
            return null;
        }
    }

    /**
     * 售卖规则关联单品类型
     */
    public enum SkuSaleRestrictionAuthType {
        /**
         * 第三方协议销售限制单品
         */
        THIRD_SUP_SALE_RESTRICTION_SKU(0, 2),
        /**
         * 协议限售单品
         */
        AGREEMENT_SALE_RESTRICTION_SKU(1, 3);

        /**
         * 被授权类型
         */
        private Integer authType;
        /**
         * 单品来源
         */
        private Integer skuSource;

        /**
         * Here the two codes differ: authorization code 0 maps to SKU source 2, and 1 maps to 3.
         */
        SkuSaleRestrictionAuthType(Integer authType, Integer skuSource) {
            this.authType = authType;
            this.skuSource = skuSource;
        }

        public Integer getAuthType() {
            return authType;
        }

        public Integer getSkuSource() {
            return skuSource;
        }

        /**
         * Linear lookup by authorization code; for example find(1) returns
         * AGREEMENT_SALE_RESTRICTION_SKU, whose getSkuSource() gives 3.
         */
        public static SkuSaleRestrictionAuthType find(Integer authType) {
            for (SkuSaleRestrictionAuthType valueEnum : SkuSaleRestrictionAuthType.values()) {
                if (valueEnum.getAuthType().equals(authType)) {
                    return valueEnum;
                }
            }
            // Returned for null or unknown codes.
            return null;
        }
    }
    /**
     * 品目状态 0-失效 1-有效
     */
    public static final class Status {
        /**
         * 无效：0
         */
        public static final Integer INVALID = 0;

        /**
         * 有效：1
         */
        public static final Integer VALID = 1;
    }
    /**
     * Purchasable is 1 and not purchasable is 0, the same numbers Status uses for valid and
     * invalid; these are boxed Integers, so compare them with equals.
     */
    public static final class Cansale {
        public static final Integer CAN_PURCHASE = 1;
        public static final Integer NO_PURCHASE = 0;
    }


    //品牌类型
    public static final class BrandType {
        //平台品牌
        public static final Integer COM_BRAND = 0;
        //商城品牌
        public static final Integer MALL_BRAND =1;
    }

    /**
     * Operation codes: 0 cancels a brand relation, 1 creates one.
     */
    public static final class BrandRelOperType {
        //取消
        public static final Integer CANCEL = 0;
        //创建
        public static final Integer CREATE =1;
    }

    /**
     * 采购负责单位 运营负责单位 供应商单位
     */
    public static final class professionalOrgExtType {
        /**
         * 运营单位：0
         */
        public static final String  operatingUnit = "0";
        /**
         * 采购单位：1
         */
        public static final String  purchasingUnit = "1";
        /**
         * 供应商单位：2
         */
        public static final String supplierUnit = "2";
    }

    /**
     * 物料中心解析权益中心的枚举
     *
     * agreementModeType
     * 协议模式（机构协议-1; 采购协议-2）
     *
     */
    public static final class agreementModeType
    {
        /**
         * 机构协议
         */
        public static final Integer platAgreement = 1;
        /**
         * 采购协议
         */
        public static final Integer purchaseAgreement = 2;
    }

    /**
     * Flag telling whether a management level is the organization's own (1) or not (0).
     */
    public static final class OrgFlag{
        /**
         * 是自身管理级次
         */
        public static final Integer oneSlefLevel = 1;
        /**
         * 非自身管理级次
         */
        public static final Integer notOneSlefLevel = 0;
    }

    public static final class PoolRelatedType{
        //关联类型：1 品牌 2 协议 3 单位 4 单品
        /**
         * 按品牌
         */
        public static final Integer relByType =1;
        /**
         * 按协议
         */
        public static final Integer relByAgr =2;
        /**
         * 按单位
         */
        public static final Integer relByVendor=3;
        /**
         * 按单品
         */
        public static final Integer relBySku=4;
    }

    /**
     * 上海用户私有化key 购物车 浏览历史 指南车 关键字
     */
    public static final String USER_CASCHE_SALE_TYPE = "USER_CASCHE_SALE_TYPE";

    /**
     * 浏览历史管控参数
     */
    public static final String ORG_PATH_LIMIT_SALE_TYPE = "ORG_PATH_LIMIT_SALE_TYPE";


    /**
     * 商城商品查询排序配置（单品码）
     */
    public static final String UCC_SKU_SEARCH_ORDER_CONFIG = "UCC_SKU_SEARCH_ORDER_CONFIG";

    /**
     * 商城一级渠道id
     */
    public static final Long UCC_FIRST_CHANNEL_ID = 1001L;

    /**
     * Like the other key constants here, its value spells out its own field name, so changing the
     * value changes the key that entries are read and written under.
     */
    public static final String UCC_COMMODITY_TYPE_ALL = "UCC_COMMODITY_TYPE_ALL";

    /**
     * 商城品牌缓存
     */
    public static final String ucc_mall_brand_cache = "ucc_mall_brand_cache";


    /**机构白名单自定义单品是否受限缓存标识**/
    public static final String UCC_ORG_SKU_WHITELIST_RESTRICTION = "UCC_ORG_SKU_WHITELIST_RESTRICTION";

    /**机构黑名单自定义单品是否受限缓存标识**/
    public static final String UCC_ORG_SKU_EXCLUDE_RESTRICTION = "UCC_ORG_SKU_EXCLUDE_RESTRICTION";

    /**机构白名单机构自定义协议是否受限**/
    public static final String UCC_ORG_AGR_WHITELIST_RESTRICTION = "UCC_ORG_AGR_WHITELIST_RESTRICTION";

    /**机构黑名单机构自定义协议是否受限**/
    public static final String UCC_ORG_AGR_EXCLUDE_RESTRICTION = "UCC_ORG_AGR_EXCLUDE_RESTRICTION";

    /**负责供应商**/
    public static final String UCC_ELC_SUPPLIER_REDIS = "UCC_ELC_SUPPLIER_REDIS";

    /**统计前台渠道数据统计**/
    public static final String channel_static_by_source = "channel_static_by_source";

    /**
     * 商城渠道内品牌类别关联 id To 客户端 类别 map
     */
    public static final String ucc_search_user_num_cache = "ucc_search_user_num_cache";

    /**
     * 商城渠道内品牌类别关联 客户端 类别 To id map
     */
    public static final String ucc_search_guide_catalog_cache = "ucc_search_guide_catalog_cache";
}
