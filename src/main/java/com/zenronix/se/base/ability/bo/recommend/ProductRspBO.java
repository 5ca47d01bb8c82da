/*
 * Holds one recommended product as a plain bean, mapped to and from JSON by fastjson. Most fields
 * carry short external keys unrelated to their Java names, so pName fills commodityName,
 * purSubCode fills skuId and purchasePrice fills agreementPrice. Prices stay strings, passed
 * through exactly as received, while sales count and stock status are integers.
 */
package com.zenronix.se.base.ability.bo.recommend;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ProductRspBO {
    /**
     * 商品名
     */
    @JSONField(name="pName")
    private String commodityName;

    /**
     *
     * 推荐标签
     */
    @JSONField(name="lNames")
    private String recLabelName;

    /**
     *  商品ID
     */
    @JSONField(name="pId")
    private String commodityId;

    /**
     *  主图URL
     */
    @JSONField(name="pPicture")
    private String priPicUrl;
    /**
     * 商品图片地址
     */
    private String pictureUrl;

    /**
     *  商品描述
     */
    private String pDesc;

    /**
     *  销售价格
     */
    @JSONField(name="salePrice")
    private String salePrice;

    /**
     *  协议价格
     */
    @JSONField(name="purchasePrice")
    private String agreementPrice;

    /**
     *  供应商名称
     */
    @JSONField(name="supName")
    private String supplierName;

    /**
     * 供应商ID
     */
    @JSONField(name="supId")
    private String supId;

    /**
     *  品牌名称
     */
    @JSONField(name="graName")
    private String brandName;

    /**
     * 销量
     */
    private Integer saleNum;

    /**
     * 商品类型
     */
    private String pType;

    /**
     *  推荐场景名称
     */
    @JSONField(name="sName")
    private String recSceneName;

    /**
     * 推荐场景ID
     */
    @JSONField(name="sId")
    private String recSceneId;

    /**
     * 推荐角色ID
     */
    @JSONField(name="rId")
    private String recRoleId;

    /**
     *  商品SKU编码
     */
    @JSONField(name="purSubCode")
    private String skuId;

    /**
     *  商品SKU名称
     */
    @JSONField(name="purSubName")
    private String skuName;

    /**
     *  商品库存状态
     */
    private Integer invenStatus;

    /**
     * 市场价
     */
    @JSONField(name="marketPrice")
    private String marketPrice;

    /**
     * 型号
     */
    @JSONField(name="modelNumber")
    private String model;

    /**
     * 规格
     */
    @JSONField(name="specification")
    private String spec;
}
