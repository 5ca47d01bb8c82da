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
    commodity_type_name VARCHAR(255),
    catalog_id BIGINT,
    commodity_type_status INT,
    remark VARCHAR(512)
);

CREATE TABLE IF NOT EXISTS ucc_commodity (
    commodity_id BIGINT NOT NULL PRIMARY KEY,
    commodity_name VARCHAR(512),
    commodity_type_id BIGINT,
    vendor_id BIGINT,
    commodity_code VARCHAR(64),
    brand_id BIGINT,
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

CREATE TABLE IF NOT EXISTS ucc_spu_spec (
    spec_id BIGINT NOT NULL PRIMARY KEY,
    commodity_id BIGINT NOT NULL,
    sku_id BIGINT,
    supplier_shop_id BIGINT,
    prop_name VARCHAR(255),
    prop_value VARCHAR(255)
);

-- 用户行为日志（与控制台建表语句的列相同，并按月分区：PARTITION BY RANGE (TO_DAYS(CREATE_TIME))，分区名为
-- 表名_yyyyMMdd。这里只建一个早于一切数据的初始分区；启动时 AfterRunnerCheckTable 用控制台的语句加上本月分区。
-- MyBatis 的 po.id 对应各表自己的 ID 列）
-- 搜索日志（入参）；ID 为 MyBatis 日志服务维护的记录 id
CREATE TABLE IF NOT EXISTS stand_se_in_log (
    TRACE_ID BIGINT NOT NULL,
    SEARCH_ID BIGINT NOT NULL,
    CREATE_TIME DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    ID BIGINT,
    PAGE_NO VARCHAR(16),
    PAGE_SIZE VARCHAR(16),
    QUERY_STR VARCHAR(128),
    QUERY_CHANNEL_ID VARCHAR(128),
    CATEGORY_ID VARCHAR(128),
    LEVEL VARCHAR(128),
    BRAND_ID VARCHAR(128),
    SUPPLIER_SHOP_ID VARCHAR(128),
    ORDER_BY_COLUMN VARCHAR(16),
    ORDER_TYPE VARCHAR(16),
    QUERY_FILTER_LIST TEXT,
    QUERY_PROPERTY_LIST TEXT,
    MIN_SALE_PRICE VARCHAR(128),
    MAX_SALE_PRICE VARCHAR(128),
    MUST_TERMS_LIST VARCHAR(512),
    MUST_NOT_TERMS_LIST VARCHAR(512),
    SHOULD_LIST VARCHAR(512),
    SHOULD_NOT_LIST VARCHAR(512),
    AGREEMENT_ID VARCHAR(128),
    ORG_PATH VARCHAR(128),
    ORG_ID_IN VARCHAR(128),
    USER_ID VARCHAR(128),
    USER_PERMISSION VARCHAR(128),
    ACTIVITY_ID VARCHAR(128),
    COMPANY_ID VARCHAR(128),
    COMMODITY_TYPE_IDS TEXT,
    ACCURACY_FLAG VARCHAR(16),
    PRIMARY KEY (TRACE_ID, CREATE_TIME),
    KEY index_search_id (SEARCH_ID),
    KEY index_id (ID)
)
PARTITION BY RANGE (TO_DAYS(CREATE_TIME)) (PARTITION stand_se_in_log_19700101 VALUES LESS THAN (TO_DAYS('19700201')));

-- 搜索日志（出参）
CREATE TABLE IF NOT EXISTS stand_se_out_log (
    TRACE_ID BIGINT NOT NULL,
    SEARCH_ID BIGINT NOT NULL,
    CREATE_TIME DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    ID BIGINT,
    PAGE_NO VARCHAR(16),
    PAGE_SIZE VARCHAR(16),
    RECORDS_TOTAL VARCHAR(16),
    TOTAL VARCHAR(16),
    RESULT MEDIUMTEXT,
    PRIMARY KEY (TRACE_ID, CREATE_TIME),
    KEY index_search_id (SEARCH_ID),
    KEY index_id (ID)
)
PARTITION BY RANGE (TO_DAYS(CREATE_TIME)) (PARTITION stand_se_out_log_19700101 VALUES LESS THAN (TO_DAYS('19700201')));

-- 商品详情日志（入参）
CREATE TABLE IF NOT EXISTS stand_se_comm_detail_in_log (
    DETAIL_ID BIGINT NOT NULL,
    TRACE_ID BIGINT NOT NULL,
    SEARCH_ID BIGINT NOT NULL,
    CREATE_TIME DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    USER_ID VARCHAR(128),
    USER_PERMISSION VARCHAR(128),
    SKU_ID VARCHAR(128),
    SUPPLIER_SHOP_ID VARCHAR(128),
    PROVINCE VARCHAR(128),
    CITY VARCHAR(128),
    COUNTY VARCHAR(128),
    TOWN VARCHAR(128),
    NUM VARCHAR(16),
    COMPANY_ID VARCHAR(128),
    RECORDS_TOTAL VARCHAR(16),
    TOTAL VARCHAR(16),
    PRIMARY KEY (DETAIL_ID, CREATE_TIME),
    KEY index_search_id (SEARCH_ID),
    KEY index_trace_id (TRACE_ID)
)
PARTITION BY RANGE (TO_DAYS(CREATE_TIME)) (PARTITION stand_se_comm_detail_in_log_19700101 VALUES LESS THAN (TO_DAYS('19700201')));

-- 商品详情日志（出参）
CREATE TABLE IF NOT EXISTS stand_se_comm_detail_out_log (
    DETAIL_ID BIGINT NOT NULL,
    TRACE_ID BIGINT NOT NULL,
    SEARCH_ID BIGINT NOT NULL,
    CREATE_TIME DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    COMMD_DETAILS_INFO TEXT,
    SKU_INFO_SALE_NUM TEXT,
    ENT_AGREEMENT_CODE VARCHAR(128),
    PRIMARY KEY (DETAIL_ID, CREATE_TIME),
    KEY index_search_id (SEARCH_ID)
)
PARTITION BY RANGE (TO_DAYS(CREATE_TIME)) (PARTITION stand_se_comm_detail_out_log_19700101 VALUES LESS THAN (TO_DAYS('19700201')));

-- 加购日志（入参）
CREATE TABLE IF NOT EXISTS stand_se_add_purchase_in_log (
    ADD_ID BIGINT NOT NULL,
    TRACE_ID BIGINT NOT NULL,
    SEARCH_ID BIGINT NOT NULL,
    CREATE_TIME DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    USER_ID VARCHAR(128),
    USER_PERMISSION VARCHAR(128),
    ORG_PATH VARCHAR(128),
    ORG_ID_IN VARCHAR(128),
    USER_ID_IN VARCHAR(128),
    ADD_GOODS TEXT,
    PROVINCE VARCHAR(128),
    CITY VARCHAR(128),
    COUNTY VARCHAR(128),
    TOWN VARCHAR(128),
    SKU_ID VARCHAR(128),
    PRIMARY KEY (ADD_ID, CREATE_TIME),
    KEY index_search_id (SEARCH_ID)
)
PARTITION BY RANGE (TO_DAYS(CREATE_TIME)) (PARTITION stand_se_add_purchase_in_log_19700101 VALUES LESS THAN (TO_DAYS('19700201')));

-- 加购日志（出参）
CREATE TABLE IF NOT EXISTS stand_se_add_purchase_out_log (
    ADD_ID BIGINT NOT NULL,
    TRACE_ID BIGINT NOT NULL,
    SEARCH_ID BIGINT NOT NULL,
    CREATE_TIME DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    TIP_SUCCES_FLAG VARCHAR(128),
    SKU_ID_MAP TEXT,
    PRIMARY KEY (ADD_ID, CREATE_TIME),
    KEY index_search_id (SEARCH_ID)
)
PARTITION BY RANGE (TO_DAYS(CREATE_TIME)) (PARTITION stand_se_add_purchase_out_log_19700101 VALUES LESS THAN (TO_DAYS('19700201')));

-- 收藏日志
CREATE TABLE IF NOT EXISTS stand_se_collection_in_log (
    COLLECTION_ID BIGINT NOT NULL,
    TRACE_ID BIGINT NOT NULL,
    SEARCH_ID BIGINT NOT NULL,
    CREATE_TIME DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    USER_ID VARCHAR(128),
    USER_PERMISSION VARCHAR(128),
    MEM_ID_IN VARCHAR(128),
    SKU_ID VARCHAR(128),
    SKU_NAME VARCHAR(500),
    SHOP_CODE VARCHAR(128),
    SKU_IMG_URL VARCHAR(256),
    SKU_SOURCE VARCHAR(16),
    SUPPLIER_NAME VARCHAR(128),
    SUPPLIER_SHOP_ID VARCHAR(128),
    SUPPLIER_SHOP_NAME VARCHAR(128),
    PRIMARY KEY (COLLECTION_ID, CREATE_TIME),
    KEY index_search_id (SEARCH_ID)
)
PARTITION BY RANGE (TO_DAYS(CREATE_TIME)) (PARTITION stand_se_collection_in_log_19700101 VALUES LESS THAN (TO_DAYS('19700201')));

-- 同义词（导入的同义词组，逗号分隔）
CREATE TABLE IF NOT EXISTS stand_se_synonym (
    ID BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    SYNONYM_LIST VARCHAR(1024),
    STATUS VARCHAR(16),
    CREATE_TIME DATETIME
);

-- 纠错及同义词：TYPE 1 纠错（SYNONYM_LIST 的词纠正为 CORRECTION_LIST），其他为同义词组；STATUS 停用 不生效
CREATE TABLE IF NOT EXISTS stand_se_correction (
    ID BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    SYNONYM_LIST VARCHAR(1024),
    CORRECTION_LIST VARCHAR(1024),
    TYPE VARCHAR(16),
    STATUS VARCHAR(16)
);

-- 初始化词典（分词）：TYPE 为词典类型缩写 nbd,ncg,ncor,nmd,nsz,nvd,ncl；STATUS 停用 不写入分词文件
CREATE TABLE IF NOT EXISTS stand_se_init_dic (
    ID BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    DIC VARCHAR(255),
    TYPE VARCHAR(16),
    SOURCE VARCHAR(64),
    STATUS VARCHAR(16),
    REMARK VARCHAR(255),
    CREATE_TIME DATETIME,
    KEY index_dic (DIC)
);

-- 分词
CREATE TABLE IF NOT EXISTS stand_se_word (
    ID BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    WORD VARCHAR(255),
    STATUS VARCHAR(16),
    CREATE_TIME DATETIME
);

-- 商品审批人
CREATE TABLE IF NOT EXISTS ucc_commodity_approval_oper (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    commodity_id BIGINT NOT NULL,
    oper_id VARCHAR(64) NOT NULL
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

-- 索引登记（ES、Milvus）：按渠道
CREATE TABLE IF NOT EXISTS es_index (
    index_s_name VARCHAR(128) NOT NULL,
    id BIGINT,
    index_c_name VARCHAR(255),
    i_type TINYINT,
    flag TINYINT,
    m_id BIGINT,
    theme_id BIGINT,
    sync_status TINYINT,
    remark VARCHAR(512),
    se_channel_type BIGINT NOT NULL,
    create_time DATETIME,
    update_time DATETIME,
    -- 同名索引可登记在多个频道（新频道复制频道 1 的登记）
    PRIMARY KEY (index_s_name, se_channel_type)
);

-- 索引模板：按模板类型、渠道
CREATE TABLE IF NOT EXISTS es_index_template (
    t_id BIGINT NOT NULL PRIMARY KEY,
    t_type TINYINT,
    t_status TINYINT,
    index_config TEXT,
    se_channel_type BIGINT,
    create_time DATETIME,
    update_time DATETIME
);

-- 搜索内置缓存的实体定义（按渠道）
CREATE TABLE IF NOT EXISTS stand_se_entity_cache (
    entity_cache_id INT NOT NULL PRIMARY KEY,
    entity_source VARCHAR(32),
    entity_cache_key VARCHAR(128),
    entity_cache_key_deal VARCHAR(8),
    entity_cache_value VARCHAR(128),
    search_field_name VARCHAR(128),
    search_filter_id VARCHAR(128),
    search_filter_name VARCHAR(128),
    search_filter_status INT,
    entity_query_table_name VARCHAR(128),
    entity_query_where_sql TEXT,
    elasticsearh_aggs_filter TEXT,
    penetrate INT,
    status INT,
    match_query INT,
    exact_match INT,
    se_channel_type BIGINT
);

-- ES 对象字段与检索字段的映射（按渠道）
CREATE TABLE IF NOT EXISTS es_filed_obj_config (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    deal_way VARCHAR(32),
    search_filter_id VARCHAR(128),
    search_field_name VARCHAR(128),
    search_filter_name VARCHAR(128),
    query_where_sql TEXT,
    obj_name VARCHAR(128),
    status INT,
    se_channel_type BIGINT
);

-- 搜索词与导购类目的关联
CREATE TABLE IF NOT EXISTS ucc_search_guide_catalog_rel (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    search_word VARCHAR(255) NOT NULL,
    guide_catalog_id BIGINT NOT NULL,
    catalog_name VARCHAR(255),
    view_order INT
);

-- 导购类目
CREATE TABLE IF NOT EXISTS ucc_guide_catalog (
    guide_catalog_id BIGINT NOT NULL PRIMARY KEY,
    catalog_name VARCHAR(255),
    catalog_level INT
);

-- 查询分析文件记录
CREATE TABLE IF NOT EXISTS query_analysis_files_list (
    id BIGINT NOT NULL PRIMARY KEY,
    category VARCHAR(32),
    filename VARCHAR(512),
    fileurl VARCHAR(1024)
);

-- 管理控制台：启动时同步到缓存的表

-- 常用词（改写词）及其改写映射；状态 1 启用
CREATE TABLE IF NOT EXISTS stand_se_common_words_record (
    w_id BIGINT NOT NULL PRIMARY KEY,
    w_name VARCHAR(255),
    w_status INT,
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS stand_se_common_words_mapping_record (
    w_m_id BIGINT NOT NULL PRIMARY KEY,
    w_id BIGINT NOT NULL,
    w_re_name VARCHAR(255),
    w_re_weight FLOAT,
    w_re_status INT,
    create_time DATETIME,
    update_time DATETIME,
    KEY index_w_id (w_id)
);

-- 标准类目（四级）、外部类目（三级）及两者的绑定；状态 1 启用
CREATE TABLE IF NOT EXISTS stand_se_catalog_record (
    c_id VARCHAR(64) NOT NULL PRIMARY KEY,
    c_name VARCHAR(255),
    c_desc VARCHAR(1024),
    c_level INT,
    p_c_id VARCHAR(64),
    c_status INT,
    `order` INT,
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS stand_se_ext_catalog_record (
    ext_c_id VARCHAR(64) NOT NULL PRIMARY KEY,
    ext_c_name VARCHAR(255),
    ext_c_desc VARCHAR(1024),
    ext_c_level INT,
    ext_p_c_id VARCHAR(64),
    ext_c_status INT,
    `order` INT,
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS stand_se_ext_catalog_config_record (
    conf_id BIGINT NOT NULL PRIMARY KEY,
    ext_c_id VARCHAR(64) NOT NULL,
    c_id VARCHAR(64) NOT NULL,
    c_status INT,
    create_time DATETIME,
    update_time DATETIME,
    KEY index_c_id (c_id)
);

-- 频用词类目（index_type 6 物料，其他为商品）及频用词；状态 1 启用
CREATE TABLE IF NOT EXISTS stand_se_frequent_used_words_type (
    type_id BIGINT NOT NULL PRIMARY KEY,
    t_name VARCHAR(255),
    index_field VARCHAR(255),
    index_type INT,
    t_status INT,
    t_weight FLOAT,
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS stand_se_frequent_used_words (
    id BIGINT NOT NULL PRIMARY KEY,
    f_word VARCHAR(255),
    type_id BIGINT,
    f_status INT,
    create_time DATETIME,
    update_time DATETIME,
    KEY index_type_id (type_id)
);

-- 商城品牌（与商品品牌的关联在 ucc_mall_brand_rel；del_flag 1 为已删除）
CREATE TABLE IF NOT EXISTS ucc_mall_brand (
    mall_brand_id BIGINT NOT NULL PRIMARY KEY,
    mall_brand_name VARCHAR(255),
    del_flag INT DEFAULT 0,
    create_time DATETIME,
    update_oper_id VARCHAR(64),
    update_time DATETIME
);

-- 商品变更待同步记录（app 能力 SeAppSkuSyncService.recordSkuChanges 写入；sku_deal_type 为变更类型，async_state 0 为待同步）
CREATE TABLE IF NOT EXISTS stand_se_async_skus (
    async_sku_id VARCHAR(64) NOT NULL PRIMARY KEY,
    sku_id BIGINT,
    sku_deal_type INT,
    async_state INT,
    async_error TEXT,
    create_time DATETIME,
    update_time DATETIME,
    KEY index_sku_id (sku_id)
);

-- 用户搜索记录的删除标记（app 能力 SeAppUserSearchRecordService：1 为已删除，不再列出）
ALTER TABLE stand_se_in_log ADD COLUMN IF NOT EXISTS DELETE_FLAG INT DEFAULT 0;

-- 管理控制台的登录、操作日志、词库与设置

-- 控制台用户：登录名及密码（登录时与 initialpassword 原样比较）
CREATE TABLE IF NOT EXISTS sys_user (
    user_id BIGINT NOT NULL PRIMARY KEY,
    login_name VARCHAR(64) NOT NULL,
    initialpassword VARCHAR(128),
    UNIQUE KEY uk_login_name (login_name)
);

-- 控制台操作日志（A 新增、M 修改、D 删除、I 导入、E 导出、C 停用、O 启用 …）
CREATE TABLE IF NOT EXISTS stand_se_oper_log (
    unid BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    oper_id VARCHAR(64),
    oper_name VARCHAR(128),
    oper_dept_no VARCHAR(64),
    oper_dept_name VARCHAR(255),
    oper_ip VARCHAR(64),
    oper_mode VARCHAR(64),
    oper_type VARCHAR(8),
    oper_content TEXT,
    request_para TEXT,
    response_para TEXT,
    request_date DATETIME,
    response_date DATETIME
);

-- 同义词：type 0 单向（主词 => 同义词），1 双向；s_status 1 启用
CREATE TABLE IF NOT EXISTS stand_se_synonym_words (
    id BIGINT NOT NULL PRIMARY KEY,
    main_word VARCHAR(255) NOT NULL,
    sim_words TEXT,
    type INT,
    s_status INT,
    create_time DATETIME,
    update_time DATETIME,
    KEY index_main_word (main_word)
);

-- 停用词；s_status 1 启用
CREATE TABLE IF NOT EXISTS stand_se_stop_words (
    id BIGINT NOT NULL PRIMARY KEY,
    stop_word VARCHAR(255) NOT NULL,
    s_status INT,
    create_time DATETIME,
    update_time DATETIME
);

-- 分析词类目（取自频用词类目的索引字段）；order 为上下移的顺序
CREATE TABLE IF NOT EXISTS stand_se_analytic_words_type (
    index_field VARCHAR(255) NOT NULL PRIMARY KEY,
    t_name VARCHAR(255),
    t_status INT,
    `order` INT,
    create_time DATETIME,
    update_time DATETIME
);

-- 搜索优化设置（JFinal DATAPLAT 按 conf_name 读写）
CREATE TABLE IF NOT EXISTS stand_se_optimize_config (
    conf_name VARCHAR(128) NOT NULL PRIMARY KEY,
    conf_value TEXT,
    conf_title VARCHAR(255),
    conf_remark VARCHAR(1024),
    value_type INT,
    create_time DATETIME,
    update_time DATETIME
);

-- 控制台新增的频用词类目不带索引类型；缓存同步按索引类型分商品（非 6）与物料（6），默认按商品
ALTER TABLE stand_se_frequent_used_words_type ALTER COLUMN index_type SET DEFAULT 2;

-- 控制台的其他功能
-- 频道（/search/v3/data/channel/list）
CREATE TABLE IF NOT EXISTS comm_channel (
    channel_id BIGINT NOT NULL PRIMARY KEY,
    channel_code VARCHAR(64),
    channel_name VARCHAR(255),
    channel_order INT,
    channel_source INT,
    guide_catalog_create INT,
    channel_related_type INT,
    channel_display_flag INT,
    enable_flag INT,
    cms_template_id BIGINT,
    remark VARCHAR(512),
    create_user_id VARCHAR(64),
    create_user_name VARCHAR(128),
    create_org_id VARCHAR(64),
    create_org_name VARCHAR(255),
    create_org_path VARCHAR(512),
    create_company_id VARCHAR(64),
    create_company_name VARCHAR(255),
    create_time DATETIME,
    update_user_id VARCHAR(64),
    update_user_name VARCHAR(128),
    update_org_id VARCHAR(64),
    update_org_name VARCHAR(255),
    update_org_path VARCHAR(512),
    update_company_id VARCHAR(64),
    update_company_name VARCHAR(255),
    update_time DATETIME
);

-- 索引登记与构建（控制台）：模型（m_name 为模型数据表名，构建时按 sku_id 分批读取）、同步与刷新记录
-- （task_type 1 为刷新；为空为数据同步）、索引操作日志
CREATE TABLE IF NOT EXISTS es_index_model (
    id BIGINT NOT NULL PRIMARY KEY,
    m_name VARCHAR(128)
);

CREATE TABLE IF NOT EXISTS es_sync_record (
    r_id BIGINT NOT NULL PRIMARY KEY,
    index_s_name VARCHAR(128),
    total INT,
    completed INT,
    ex_total INT,
    progress VARCHAR(16),
    start_time DATETIME,
    finish_time DATETIME,
    create_time DATETIME,
    update_time DATETIME,
    max_sku_id BIGINT,
    ex_time BIGINT,
    ex_message TEXT,
    task_id VARCHAR(255),
    task_type INT,
    sync_date VARCHAR(16),
    KEY index_index_s_name (index_s_name),
    KEY index_task_id (task_id)
);

CREATE TABLE IF NOT EXISTS es_log_record (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    r_id BIGINT,
    index_s_name VARCHAR(128),
    edit_type INT,
    edit_content VARCHAR(1024),
    create_time DATETIME,
    e_id BIGINT,
    e_name VARCHAR(128)
);

-- 标准商品（norm SPU）模型表：标准商品查询检索由它构建的 ES 索引 normspu（本程序没有写标准商品的任务）
CREATE TABLE IF NOT EXISTS norm_spu (
    sku_id BIGINT NOT NULL PRIMARY KEY,
    v_commodity_id BIGINT,
    v_commodity_name VARCHAR(255),
    sku_name VARCHAR(255),
    category_id BIGINT,
    category_name VARCHAR(255),
    prop_arry VARCHAR(1024),
    sku_status INT
);

-- 单品索引的模型：每个单品一行，列为商品索引的字段（类目、渠道为逗号分隔的列表，构建时拆成数组）
CREATE OR REPLACE VIEW se_sku_model AS
SELECT s.sku_id, s.commodity_id, s.sku_name, s.sku_name AS search_name, s.ext_sku_id, s.brand_id, s.brand_name, s.sku_status,
       s.sku_source, s.supplier_id, s.supplier_shop_id, c.commodity_name, c.vendor_id, c.vendor_name, p.sale_price, p.market_price,
       GROUP_CONCAT(DISTINCT d.l1_guide_catalog_id) AS l1_category_id, GROUP_CONCAT(DISTINCT d.l1_catalog_name) AS l1_category_name,
       GROUP_CONCAT(DISTINCT d.l2_guide_catalog_id) AS l2_category_id, GROUP_CONCAT(DISTINCT d.l2_catalog_name) AS l2_category_name,
       GROUP_CONCAT(DISTINCT d.l3_guide_catalog_id) AS l3_category_id, GROUP_CONCAT(DISTINCT d.l3_catalog_name) AS l3_category_name,
       GROUP_CONCAT(DISTINCT d.channel_id) AS channel_id, GROUP_CONCAT(DISTINCT d.channel_name) AS channel_Name
FROM ucc_sku s
LEFT JOIN ucc_commodity c ON c.commodity_id = s.commodity_id
LEFT JOIN ucc_sku_price p ON p.sku_id = s.sku_id
LEFT JOIN ucc_cat_r_commd_type r ON r.commodity_type_id = s.commodity_type_id
LEFT JOIN ucc_catalog_deal d ON d.l3_guide_catalog_id = r.guide_catalog_id
GROUP BY s.sku_id;

-- 向量索引的模型：每个单品的名称与三级类目（向量索引构建读取 commodity_id, sku_name, l3_category_id, l3_category_name, sku_id）
CREATE OR REPLACE VIEW se_sku_vector_model AS
SELECT s.sku_id, s.commodity_id, s.sku_name,
       (SELECT CAST(MAX(r.guide_catalog_id) AS CHAR) FROM ucc_cat_r_commd_type r
        WHERE r.commodity_type_id = s.commodity_type_id) AS l3_category_id,
       (SELECT MAX(c.l3_catalog_name) FROM ucc_cat_r_commd_type r JOIN ucc_catalog_deal c ON c.l3_guide_catalog_id = r.guide_catalog_id
        WHERE r.commodity_type_id = s.commodity_type_id) AS l3_category_name
FROM ucc_sku s;

-- 已处理的商品变更：与待同步记录同结构
CREATE TABLE IF NOT EXISTS stand_se_async_skus_history LIKE stand_se_async_skus;

-- 运营报表：按日的行为统计与搜索词统计（statisticUserBehavior 写入，word_type 0 有结果词、1 无结果词）、
-- 优化配置（conf_name 为键）、动态报表（select_sql 含两个 ? 为起止时间；data_index、title 以 | 分隔）、搜索词优化记录
-- （res_status 0 未审核，1 采纳、2 丢弃、3 部分采纳，4 以上为自动优化）
CREATE TABLE IF NOT EXISTS stand_se_increment_statistics (
    statistics_id BIGINT NOT NULL PRIMARY KEY,
    create_time DATETIME,
    sync_date DATE,
    search_pv BIGINT,
    search_uv BIGINT,
    avg_pv DOUBLE,
    no_result_num BIGINT,
    behavior_pv BIGINT,
    page_total BIGINT,
    buyer_pv BIGINT,
    search_again_user BIGINT,
    search_again_total BIGINT,
    KEY index_sync_date (sync_date)
);

CREATE TABLE IF NOT EXISTS stand_se_word_statistics (
    word_id BIGINT NOT NULL PRIMARY KEY,
    create_time DATETIME,
    sync_date DATE,
    word_type VARCHAR(8),
    query_str VARCHAR(255),
    click_total BIGINT,
    search_total BIGINT,
    records_total BIGINT,
    KEY index_sync_date (sync_date)
);

CREATE TABLE IF NOT EXISTS stand_se_configure_report (
    left_id BIGINT NOT NULL PRIMARY KEY,
    left_name VARCHAR(255),
    tab_id BIGINT,
    tab_name VARCHAR(255),
    select_sql TEXT,
    data_index VARCHAR(1024),
    title VARCHAR(1024)
);

CREATE TABLE IF NOT EXISTS stand_se_optimize_record (
    optimize_id BIGINT NOT NULL PRIMARY KEY,
    create_time DATETIME,
    query_str VARCHAR(255),
    recognize_result VARCHAR(1024),
    resolution VARCHAR(64),
    review_result VARCHAR(64),
    review_time DATETIME,
    res_status INT
);

-- 效果评估：评估、评估词（eval_w_response 为搜索接口的返回）、评估词的召回结果
CREATE TABLE IF NOT EXISTS stand_se_evaluation_record (
    eval_id BIGINT NOT NULL PRIMARY KEY,
    eval_name VARCHAR(255),
    eval_w_total INT,
    eval_complete_total INT,
    eval_status INT,
    eval_desc VARCHAR(1024),
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS stand_se_evaluation_word_record (
    eval_w_id BIGINT NOT NULL PRIMARY KEY,
    eval_id BIGINT,
    eval_word VARCHAR(255),
    eval_w_status INT,
    search_total INT,
    search_take_up_time BIGINT,
    eval_re_word VARCHAR(255),
    eval_analyer_word VARCHAR(255),
    eval_catelog VARCHAR(255),
    eval_brand VARCHAR(255),
    eval_w_response MEDIUMTEXT,
    create_time DATETIME,
    update_time DATETIME,
    KEY index_eval_id (eval_id)
);

CREATE TABLE IF NOT EXISTS stand_se_evaluation_word_return_record (
    eval_w_r_id BIGINT NOT NULL PRIMARY KEY,
    eval_w_id BIGINT,
    eval_id BIGINT,
    sku_id BIGINT,
    commodity_id BIGINT,
    sku_name VARCHAR(512),
    commodity_name VARCHAR(512),
    l3_catelog_name VARCHAR(255),
    brand_name VARCHAR(255),
    vendor_name VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME,
    KEY index_eval_id (eval_id)
);

-- 物料批量搜索：批次及其物料（uccaut_search_response 为搜索的返回）
CREATE TABLE IF NOT EXISTS stand_se_material_batch_record (
    batch_id BIGINT NOT NULL PRIMARY KEY,
    batch_no VARCHAR(64),
    batch_name VARCHAR(255),
    batch_w_total INT,
    batch_complete_total INT,
    batch_status INT,
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS stand_se_material_batch_word_record (
    batch_w_id BIGINT NOT NULL PRIMARY KEY,
    batch_id BIGINT,
    batch_no VARCHAR(64),
    barch_material_code VARCHAR(128),
    barch_material_name VARCHAR(255),
    barch_material_unit VARCHAR(64),
    barch_w_status INT,
    material_exists INT,
    search_take_up_time BIGINT,
    materila_id VARCHAR(128),
    material_name VARCHAR(255),
    material_desc_long VARCHAR(1024),
    material_unit VARCHAR(64),
    uccaut_search_response MEDIUMTEXT,
    create_time DATETIME,
    KEY index_batch_id (batch_id)
);
