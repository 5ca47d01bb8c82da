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

-- 初始化分词词典（NLP 语料生成与商品分词写入，A9 导出）
CREATE TABLE IF NOT EXISTS stand_se_init_dic (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    dic VARCHAR(255),
    type VARCHAR(32),
    source VARCHAR(64)
);

-- 商品中心的表：NLP 语料生成读取的列
CREATE TABLE IF NOT EXISTS ucc_brand (
    brand_id BIGINT NOT NULL PRIMARY KEY,
    brand_name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS ucc_e_mdm_catalog (
    catalog_id BIGINT NOT NULL PRIMARY KEY,
    catalog_name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS ucc_vendor (
    vendor_id BIGINT NOT NULL PRIMARY KEY,
    vendor_code VARCHAR(64),
    vendor_name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS ucc_commodity_type (
    commodity_type_id BIGINT NOT NULL PRIMARY KEY,
    commodity_type_name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS ucc_commodity (
    commodity_id BIGINT NOT NULL PRIMARY KEY,
    commodity_name VARCHAR(512),
    commodity_type_id BIGINT,
    vendor_id BIGINT
);

CREATE TABLE IF NOT EXISTS ucc_spu_spec (
    spu_spec_id BIGINT NOT NULL PRIMARY KEY,
    commodity_id BIGINT,
    prop_name VARCHAR(255),
    prop_value VARCHAR(255)
);
