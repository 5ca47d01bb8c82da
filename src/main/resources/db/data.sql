-- Plainest seed rows. Fixed ids and INSERT IGNORE keep a restart from adding them twice.

-- one search channel (id 1: the initial configuration, the default one)
INSERT IGNORE INTO stand_se_channel_config (id, is_default_config, create_time, update_time)
VALUES (1, 0, NOW(), NOW());

-- 纠错及同义词：一组同义词、一条纠错、一组停用的同义词
INSERT IGNORE INTO stand_se_correction (ID, SYNONYM_LIST, CORRECTION_LIST, TYPE, STATUS)
VALUES (1, '笔记本,笔记本电脑,手提电脑', NULL, '0', '启用'),
       (2, '苹过,平果', '苹果', '1', '启用'),
       (3, '电视,电视机', NULL, '0', '停用');

-- 同义词
INSERT IGNORE INTO stand_se_synonym (ID, SYNONYM_LIST, STATUS, CREATE_TIME)
VALUES (1, '手机,移动电话', '1', NOW());

-- 初始化词典：品牌、颜色各一，另一条停用
INSERT IGNORE INTO stand_se_init_dic (ID, DIC, TYPE, SOURCE, STATUS, REMARK, CREATE_TIME)
VALUES (1, '华为', 'nbd', 'jd', '1', NULL, NOW()),
       (2, '红色', 'ncor', 'jd', '1', NULL, NOW()),
       (3, '停用词', 'ncl', 'jd', '停用', NULL, NOW());

-- 渠道 1 的商品索引（搜索按渠道取 flag 0、类型 2 的索引）
INSERT IGNORE INTO es_index (index_s_name, id, index_c_name, i_type, flag, sync_status, se_channel_type, create_time, update_time)
VALUES ('commodity_index', 1, '商品索引', 2, 0, 2, 1, NOW(), NOW());

-- 渠道 1 的内置缓存实体：品牌名 -> 品牌ID（库表 ucc_brand）
INSERT IGNORE INTO stand_se_entity_cache (entity_cache_id, entity_source, entity_cache_key, entity_cache_key_deal,
    entity_cache_value, search_field_name, search_filter_id, search_filter_name, search_filter_status,
    entity_query_table_name, penetrate, status, match_query, exact_match, se_channel_type)
VALUES (1, 'DataBase', 'BRAND_NAME', '0', 'BRAND_ID', 'brand_name', 'brand_name', '品牌', 0, 'ucc_brand', 1, 0, 0, 0, 1);

-- 渠道 1 的搜索设置：两个根节点（召回、排序）及其叶子；conf_name 与 SearchProcessConfig 各配置类的字段同名。
-- 向量、RaNER 与供应商实时校验（ESB）关闭
INSERT IGNORE INTO stand_se_config_new (id, p_id, conf_name, conf_value, conf_title, conf_remark, s_type, value_type,
                                        is_leaf, is_open, is_complex, conf_sort, se_channel_type, create_time, update_time)
VALUES (1, NULL, NULL, NULL, '召回策略', NULL, 0, NULL, 0, NULL, 0, 1, 1, NOW(), NOW()),
       (2, NULL, NULL, NULL, '排序策略', NULL, 1, NULL, 0, NULL, 0, 2, 1, NOW(), NOW()),
       (3, 1, 'esFields', 'sku_name^3,brand_name^1,l3_category_name^1', '检索字段及权重', '字段^权重，逗号分隔', 0, 1, 1, 1, 0, 1, 1, NOW(), NOW()),
       (4, 1, 'esAccurateFields', 'sku_id,commodity_id', '精确匹配字段（数字）', '纯数字检索词精确匹配的字段', 0, 1, 1, 1, 0, 2, 1, NOW(), NOW()),
       (5, 1, 'esAccurateChineseFields', 'sku_name.keyword,brand_name.keyword', '精确匹配字段（中文）', '中文检索词精确匹配的字段', 0, 1, 1, 1, 0, 3, 1, NOW(), NOW()),
       (6, 1, 'elasticsearchBatchSize', '500', '索引同步每批条数', NULL, 0, 1, 1, 1, 0, 4, 1, NOW(), NOW()),
       (7, 1, 'tokenExpireTime', '1800', '登录令牌有效期（秒）', NULL, 0, 1, 1, 1, 0, 5, 1, NOW(), NOW()),
       (8, 2, 'searchSortWeightWay', 'default', '相关权重计算方式', 'default 或 relevantWeigh', 1, 1, 1, 1, 0, 1, 1, NOW(), NOW()),
       (9, 2, 'logLifeMonth', '3', '行为日志保留月数', NULL, 1, 1, 1, 1, 0, 2, 1, NOW(), NOW()),
       (1001, 2, 'searchUseVector', '0', '向量召回', NULL, 1, 1, 1, 1, 0, 3, 1, NOW(), NOW()),
       (1002, 2, 'searchUseRaner', '0', 'RaNER改写', NULL, 1, 1, 1, 1, 0, 4, 1, NOW(), NOW()),
       (1003, 2, 'searchRecallSupplierNotSupport', '0', '供应商实时校验', NULL, 1, 1, 1, 1, 0, 5, 1, NOW(), NOW());
