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
INSERT IGNORE INTO es_index (index_s_name, index_c_name, i_type, flag, sync_status, se_channel_type, create_time, update_time)
VALUES ('commodity_index', '商品索引', 2, 0, 2, 1, NOW(), NOW());

-- 渠道 1 的内置缓存实体：品牌名 -> 品牌ID（库表 ucc_brand）
INSERT IGNORE INTO stand_se_entity_cache (entity_cache_id, entity_source, entity_cache_key, entity_cache_key_deal,
    entity_cache_value, search_field_name, search_filter_id, search_filter_name, search_filter_status,
    entity_query_table_name, penetrate, status, match_query, exact_match, se_channel_type)
VALUES (1, 'DataBase', 'BRAND_NAME', '0', 'BRAND_ID', 'brand_name', 'brand_name', '品牌', 0, 'ucc_brand', 1, 0, 0, 0, 1);

-- 渠道 1 的搜索设置：向量、RaNER 与供应商实时校验（ESB）关闭
INSERT IGNORE INTO stand_se_config_new (id, conf_name, conf_value, conf_title, is_leaf, is_open, is_complex, se_channel_type, create_time, update_time)
VALUES (1001, 'searchUseVector', '0', '向量召回', 1, 1, 0, 1, NOW(), NOW()),
       (1002, 'searchUseRaner', '0', 'RaNER改写', 1, 1, 0, 1, NOW(), NOW()),
       (1003, 'searchRecallSupplierNotSupport', '0', '供应商实时校验', 1, 1, 0, 1, NOW(), NOW());
