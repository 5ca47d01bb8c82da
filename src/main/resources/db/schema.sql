-- Tables of the search engine service. Applied at every start (spring.sql.init), so each
-- statement must be safe to run again.

-- 搜索频道配置
CREATE TABLE IF NOT EXISTS stand_se_channel_config (
    id BIGINT NOT NULL PRIMARY KEY,
    is_default_config INT DEFAULT 1,
    create_time DATETIME,
    update_time DATETIME
);

-- 搜索配置（按频道）
CREATE TABLE IF NOT EXISTS stand_se_config_new (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    p_id INT,
    conf_name VARCHAR(128),
    conf_value TEXT,
    conf_title VARCHAR(255),
    conf_remark VARCHAR(1024),
    s_type INT,
    value_type INT,
    is_leaf INT,
    is_open INT,
    is_complex INT,
    conf_sort INT,
    se_channel_type BIGINT,
    create_time DATETIME,
    update_time DATETIME
);

-- ===== 商品数据（ucc_*），ES 数据同步读取 =====

-- 商品
CREATE TABLE IF NOT EXISTS ucc_commodity (
    commodity_id BIGINT NOT NULL PRIMARY KEY,
    commodity_code VARCHAR(64),
    commodity_name VARCHAR(255),
    commodity_type_id BIGINT,
    brand_id BIGINT,
    vendor_id BIGINT,
    vendor_name VARCHAR(255),
    supplier_shop_id BIGINT,
    commodity_pic_url VARCHAR(512),
    view_order INT,
    tax_rate DECIMAL(10, 4),
    tax_cat_code VARCHAR(64),
    commodity_status INT,
    approval_status INT,
    other_source_id BIGINT,
    other_source_code VARCHAR(64),
    other_source_name VARCHAR(255),
    create_time DATETIME,
    KEY idx_ucc_commodity_shop (supplier_shop_id)
);

-- 商品审批人
CREATE TABLE IF NOT EXISTS ucc_commodity_approval_oper (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    commodity_id BIGINT NOT NULL,
    oper_id VARCHAR(64) NOT NULL
);

-- 商品类型
CREATE TABLE IF NOT EXISTS ucc_commodity_type (
    commodity_type_id BIGINT NOT NULL PRIMARY KEY,
    commodity_type_name VARCHAR(255),
    catalog_id BIGINT,
    commodity_type_status INT,
    remark VARCHAR(512)
);

-- 前台导购类目与商品类型关联
CREATE TABLE IF NOT EXISTS ucc_cat_r_commd_type (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    guide_catalog_id BIGINT NOT NULL,
    commodity_type_id BIGINT NOT NULL
);

-- 三级导购类目的上级类目及渠道（按场景）
CREATE TABLE IF NOT EXISTS ucc_catalog_deal (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    scene_id BIGINT,
    channel_id BIGINT,
    channel_name VARCHAR(255),
    l1_guide_catalog_id BIGINT,
    l1_catalog_name VARCHAR(255),
    l2_guide_catalog_id BIGINT,
    l2_catalog_name VARCHAR(255),
    l3_guide_catalog_id BIGINT NOT NULL,
    l3_catalog_name VARCHAR(255)
);

-- 单品
CREATE TABLE IF NOT EXISTS ucc_sku (
    sku_id BIGINT NOT NULL PRIMARY KEY,
    commodity_id BIGINT NOT NULL,
    supplier_shop_id BIGINT,
    sku_code VARCHAR(64),
    sku_name VARCHAR(255),
    ext_sku_id VARCHAR(64),
    brand_id BIGINT,
    brand_name VARCHAR(255),
    sku_status INT,
    sku_source INT,
    mfgsku VARCHAR(128),
    upc_code VARCHAR(64),
    commodity_type_id BIGINT,
    on_shelve_time DATETIME,
    agreement_id BIGINT,
    vendor_id BIGINT,
    supplier_id BIGINT,
    shop_name VARCHAR(255),
    supplier_name VARCHAR(255),
    mg_catalog_id BIGINT,
    mg_catalog_name VARCHAR(255),
    material_id BIGINT,
    material_name VARCHAR(255),
    material_code VARCHAR(64),
    model VARCHAR(255),
    spec VARCHAR(255),
    measure VARCHAR(64),
    approval_status INT,
    supplier_org_id VARCHAR(64),
    supplier_org_name VARCHAR(255),
    create_oper_id VARCHAR(64),
    create_oper_name VARCHAR(128),
    update_oper_id VARCHAR(64),
    update_oper_name VARCHAR(128),
    create_time DATETIME,
    KEY idx_ucc_sku_commodity (commodity_id)
);

-- 单品价格（单位：分）
CREATE TABLE IF NOT EXISTS ucc_sku_price (
    sku_id BIGINT NOT NULL PRIMARY KEY,
    sale_price BIGINT,
    agreement_price BIGINT,
    market_price BIGINT,
    member_price1 BIGINT,
    member_price2 BIGINT,
    member_price3 BIGINT,
    member_price4 BIGINT,
    member_price5 BIGINT
);

-- 单品销量
CREATE TABLE IF NOT EXISTS ucc_sale_num (
    sku_id BIGINT NOT NULL PRIMARY KEY,
    sold_number BIGINT,
    ecommerce_sale BIGINT
);

-- 单品主图
CREATE TABLE IF NOT EXISTS ucc_sku_pic (
    sku_pic_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    sku_id BIGINT NOT NULL,
    sku_pic_url VARCHAR(512)
);

-- 商品（单品）规格属性
CREATE TABLE IF NOT EXISTS ucc_spu_spec (
    spec_id BIGINT NOT NULL PRIMARY KEY,
    commodity_id BIGINT NOT NULL,
    sku_id BIGINT,
    supplier_shop_id BIGINT,
    prop_name VARCHAR(255),
    prop_value VARCHAR(255)
);

-- 供应商品牌与商城品牌关联
CREATE TABLE IF NOT EXISTS ucc_mall_brand_rel (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    brand_id BIGINT,
    brand_name VARCHAR(255),
    mall_brand_id BIGINT,
    mall_brand_name VARCHAR(255)
);

-- 商品池关联：type 1 商品类型、2 协议、3 供应商、4 单品，source 为对应ID
CREATE TABLE IF NOT EXISTS ucc_rel_pool_commodity (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    pool_id BIGINT NOT NULL,
    type INT NOT NULL,
    source BIGINT NOT NULL
);

-- 渠道与商品池关联
CREATE TABLE IF NOT EXISTS ucc_rel_channel_pool (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    channel_id BIGINT NOT NULL,
    channel_name VARCHAR(255),
    pool_id BIGINT NOT NULL
);

-- 渠道关联配置（related_type 1：按商品池）
CREATE TABLE IF NOT EXISTS ucc_channel_deal (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    channel_id BIGINT NOT NULL,
    channel_name VARCHAR(255),
    related_type INT
);

-- 商品标签
CREATE TABLE IF NOT EXISTS ucc_commodity_label (
    label_id BIGINT NOT NULL PRIMARY KEY,
    label_name VARCHAR(255)
);

-- 商品池与标签关联
CREATE TABLE IF NOT EXISTS ucc_rel_commodity_label_pool (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    pool_id BIGINT NOT NULL,
    label_id BIGINT NOT NULL,
    is_show INT
);
