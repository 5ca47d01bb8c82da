-- Plainest seed rows. Fixed ids and INSERT IGNORE keep a restart from adding them twice.

-- one search channel (id 1: the initial configuration, the default one)
INSERT IGNORE INTO stand_se_channel_config (id, is_default_config, create_time, update_time)
VALUES (1, 0, NOW(), NOW());

-- 渠道 1 的商品索引（搜索按渠道取 flag 0、类型 2 的索引；模型 3 为单品模型，控制台的索引构建由它写入）
INSERT IGNORE INTO es_index (index_s_name, id, index_c_name, i_type, flag, m_id, sync_status, se_channel_type, create_time, update_time)
VALUES ('commodity_index', 1, '商品索引', 2, 0, 3, 2, 1, NOW(), NOW());

-- 渠道 1 的商品索引模板（类型 2）：sku_name.keyword 为联想词（completion）字段；其余字段按动态映射
INSERT IGNORE INTO es_index_template (t_id, t_type, t_status, index_config, se_channel_type, create_time, update_time)
VALUES (1, 2, 1, '{"settings":{"index":{"number_of_shards":1,"number_of_replicas":0}},"mappings":{"properties":{"sku_id":{"type":"long"},"commodity_id":{"type":"long"},"ext_sku_id":{"type":"keyword"},"sku_name":{"type":"text","analyzer":"ik_max_word","search_analyzer":"ik_smart","fields":{"keyword":{"type":"completion","analyzer":"keyword"}}},"brand_name":{"type":"text","analyzer":"ik_max_word","search_analyzer":"ik_smart","fields":{"keyword":{"type":"keyword"}}},"l1_category_name":{"type":"text","analyzer":"ik_max_word","search_analyzer":"ik_smart","fields":{"keyword":{"type":"keyword"}}},"l2_category_name":{"type":"text","analyzer":"ik_max_word","search_analyzer":"ik_smart","fields":{"keyword":{"type":"keyword"}}},"l3_category_name":{"type":"text","analyzer":"ik_max_word","search_analyzer":"ik_smart","fields":{"keyword":{"type":"keyword"}}},"vendor_name":{"type":"text","analyzer":"ik_max_word","search_analyzer":"ik_smart","fields":{"keyword":{"type":"keyword"}}},"properties":{"type":"text","analyzer":"ik_max_word","search_analyzer":"ik_smart","fields":{"keyword":{"type":"keyword"}}},"model":{"type":"text","analyzer":"ik_max_word","search_analyzer":"ik_smart","fields":{"keyword":{"type":"keyword"}}},"spec":{"type":"text","analyzer":"ik_max_word","search_analyzer":"ik_smart","fields":{"keyword":{"type":"keyword"}}},"channel_Name":{"type":"text","analyzer":"ik_max_word","search_analyzer":"ik_smart","fields":{"keyword":{"type":"keyword"}}},"l1_category_id":{"type":"keyword"},"l2_category_id":{"type":"keyword"},"l3_category_id":{"type":"keyword"},"upc":{"type":"keyword"}}}}', 1, NOW(), NOW());

-- 渠道 1 的内置缓存实体：名称 -> ID（品牌 ucc_brand、供应商 ucc_vendor、三级类目 ucc_catalog_deal），键即检索代码读取的
-- brand / vendor / l3_category；另两条是类目列表的筛选项（search_filter_status 0，按 ES 聚合）
INSERT IGNORE INTO stand_se_entity_cache (entity_cache_id, entity_source, entity_cache_key, entity_cache_key_deal,
    entity_cache_value, search_field_name, search_filter_id, search_filter_name, search_filter_status,
    entity_query_table_name, elasticsearh_aggs_filter, penetrate, status, match_query, exact_match, se_channel_type)
VALUES (1, 'DataBase', 'BRAND_NAME', '0', 'BRAND_ID', 'brand_name', 'brand', '品牌', 1, 'ucc_brand', NULL, 0, 0, 0, 0, 1),
       (2, 'DataBase', 'VENDOR_NAME', '1', 'VENDOR_ID', 'vendor_name', 'vendor', '供应商', 1, 'ucc_vendor', NULL, 0, 0, 0, 0, 1),
       (3, 'DataBase', 'L3_CATALOG_NAME', '1', 'L3_GUIDE_CATALOG_ID', 'l3_category_name', 'l3_category', '三级类目', 1,
        'ucc_catalog_deal', NULL, 0, 0, 0, 0, 1),
       (4, NULL, NULL, NULL, NULL, 'brand_name', 'brand_name', '品牌', 0, NULL,
        '{"terms":{"field":"brand_name.keyword","size":20}}', 1, 0, 0, 0, 1),
       (5, NULL, NULL, NULL, NULL, 'l3_category_name', 'l3_category_name', '三级类目', 0, NULL,
        '{"terms":{"field":"l3_category_name.keyword","size":20}}', 1, 0, 0, 0, 1);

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

-- 渠道 1 的其余搜索设置（SearchProcessConfig 各配置类读取的每个字段）
INSERT IGNORE INTO stand_se_config_new (id, p_id, conf_name, conf_value, conf_title, conf_remark, s_type, value_type,
                                        is_leaf, is_open, is_complex, conf_sort, se_channel_type, create_time, update_time)
VALUES
       (10, 1, 'esOpenClients', '0', '多集群轮询', NULL, 0, 1, 1, 1, 0, 10, 1, NOW(), NOW()),
       (11, 1, 'searchIsAccordingCommodity', '0', '按商品折叠', NULL, 0, 1, 1, 1, 0, 11, 1, NOW(), NOW()),
       (12, 1, 'esConfigSearchSize', '200', '召回条数上限', NULL, 0, 1, 1, 1, 0, 12, 1, NOW(), NOW()),
       (13, 1, 'isParticiple', '1', '分词开关', NULL, 0, 1, 1, 1, 0, 13, 1, NOW(), NOW()),
       (14, 1, 'isSynonymRewrite', '1', '同义词改写', NULL, 0, 1, 1, 1, 0, 14, 1, NOW(), NOW()),
       (15, 1, 'esAccurateTextFields', 'brand_name.keyword,l3_category_name.keyword', '精确匹配字段（文本）', NULL, 0, 1, 1, 1, 0, 15, 1, NOW(), NOW()),
       (16, 1, 'esConfigSearchExpire', '3600', '召回结果有效期（秒）', NULL, 0, 1, 1, 1, 0, 16, 1, NOW(), NOW()),
       (17, 1, 'esAccurateTextBlurry', '0', '精确匹配模糊查询', NULL, 0, 1, 1, 1, 0, 17, 1, NOW(), NOW()),
       (18, 1, 'esMinMumShouldMatch', '75%', '最小匹配度', NULL, 0, 1, 1, 1, 0, 18, 1, NOW(), NOW()),
       (19, 1, 'esMinMustTermsListSize', '-1', '必选条件最少个数（-1 不校验）', NULL, 0, 1, 1, 1, 0, 19, 1, NOW(), NOW()),
       (20, 1, 'esConfigSearchOpenL3C', '0', 'L3 类目召回', NULL, 0, 1, 1, 1, 0, 20, 1, NOW(), NOW()),
       (21, 1, 'esIndexPreference', '_local', 'ES 查询 preference', NULL, 0, 1, 1, 1, 0, 21, 1, NOW(), NOW()),
       (22, 1, 'esAnalyzer', 'ik_smart', '检索分析器', NULL, 0, 1, 1, 1, 0, 22, 1, NOW(), NOW()),
       (23, 1, 'esParticipleAnalyzer', 'ik_max_word', '分词分析器', NULL, 0, 1, 1, 1, 0, 23, 1, NOW(), NOW()),
       (24, 1, 'esMaxLong', '9223372036854775807', '数字检索词上限', NULL, 0, 1, 1, 1, 0, 24, 1, NOW(), NOW()),
       (25, 1, 'esShelvesFilter', '0', 'L1 无结果不走 L3', NULL, 0, 1, 1, 1, 0, 25, 1, NOW(), NOW()),
       (26, 1, 'esAccurateCompleteParticipleFields', 'sku_name|brand_name.keyword', '单字补全字段', NULL, 0, 1, 1, 1, 0, 26, 1, NOW(), NOW()),
       (27, 1, 'esAccurateSize', '4', '精确匹配最大字数', NULL, 0, 1, 1, 1, 0, 27, 1, NOW(), NOW()),
       (28, 1, 'esMinScore', '0', '最低得分', NULL, 0, 1, 1, 1, 0, 28, 1, NOW(), NOW()),
       (29, 1, 'esSeedField', 'sku_id', '种子词字段', NULL, 0, 1, 1, 1, 0, 29, 1, NOW(), NOW()),
       (30, 1, 'esSeedScore', '100', '种子上限', NULL, 0, 1, 1, 1, 0, 30, 1, NOW(), NOW()),
       (31, 1, 'esSeedQueryFilterListNeedEmpty', '0', '种子查询忽略筛选', NULL, 0, 1, 1, 1, 0, 31, 1, NOW(), NOW()),
       (32, 1, 'searchEsRecallPropertiesUnion', '0', '属性并集查询', NULL, 0, 1, 1, 1, 0, 32, 1, NOW(), NOW()),
       (33, 1, 'searchFilterProperties', '1', '筛选去除已选属性', NULL, 0, 1, 1, 1, 0, 33, 1, NOW(), NOW()),
       (34, 1, 'searchFilterPropertiesCondition', '0', '属性筛选条件', NULL, 0, 1, 1, 1, 0, 34, 1, NOW(), NOW()),
       (35, 1, 'httpDomain', 'http://127.0.0.1:8080', '索引模板中的地址', NULL, 0, 1, 1, 1, 0, 35, 1, NOW(), NOW()),
       (36, 1, 'elasticsearchVectorSentencesMaxSize', '50', '向量化每批句数', NULL, 0, 1, 1, 1, 0, 36, 1, NOW(), NOW()),
       (37, 1, 'isOpenSync', '1', '类目同步开关', NULL, 0, 1, 1, 1, 0, 37, 1, NOW(), NOW()),
       (38, 1, 'isOpenHotSearch', '0', '空搜按热搜类目', NULL, 0, 1, 1, 1, 0, 38, 1, NOW(), NOW()),
       (39, 1, 'filterMostImpressions', '20', '筛选项聚合个数', NULL, 0, 1, 1, 1, 0, 39, 1, NOW(), NOW()),
       (40, 1, 'isOpenBansRule', '0', '禁投规则', NULL, 0, 1, 1, 1, 0, 40, 1, NOW(), NOW()),
       (41, 1, 'commodityStandardReplaceLogOpen', '0', '标准商品替换日志', NULL, 0, 1, 1, 1, 0, 41, 1, NOW(), NOW()),
       (42, 1, 'commodityStandardAggField', 'commodityId', '标准商品聚合字段', NULL, 0, 1, 1, 1, 0, 42, 1, NOW(), NOW()),
       (43, 1, 'commodityStandardBanedField', '', '标准商品屏蔽字段', NULL, 0, 1, 1, 1, 0, 43, 1, NOW(), NOW()),
       (44, 1, 'commodityStandardBanedValues', '', '标准商品屏蔽值', NULL, 0, 1, 1, 1, 0, 44, 1, NOW(), NOW()),
       (45, 1, 'commodityStandardAggDsl', '', '标准商品聚合 DSL', NULL, 0, 1, 1, 1, 0, 45, 1, NOW(), NOW()),
       (46, 2, 'searchGlobalProductFiltering', '0', '全局商品过滤', NULL, 1, 1, 1, 1, 0, 10, 1, NOW(), NOW()),
       (47, 2, 'searchPredictiveDynamicEnable', '1', '类目预测动态排序', NULL, 1, 1, 1, 1, 0, 11, 1, NOW(), NOW()),
       (48, 2, 'searchSortL3Category', '0', '三级类目常用排前', NULL, 1, 1, 1, 1, 0, 12, 1, NOW(), NOW()),
       (49, 2, 'searchSortL3CategoryConfig', '', '三级类目常用配置', NULL, 1, 1, 1, 1, 0, 13, 1, NOW(), NOW()),
       (50, 2, 'searchSortStartSortThreshold', '0', '排序起始商品数', NULL, 1, 1, 1, 1, 0, 14, 1, NOW(), NOW()),
       (51, 2, 'searchSortRedisUse', '1', '排序结果缓存', NULL, 1, 1, 1, 1, 0, 15, 1, NOW(), NOW()),
       (52, 2, 'searchSortRedisCacheTime', '600', '排序缓存时间（秒）', NULL, 1, 1, 1, 1, 0, 16, 1, NOW(), NOW()),
       (53, 2, 'searchSortRedisCacheNumber', '200', '排序缓存条数', NULL, 1, 1, 1, 1, 0, 17, 1, NOW(), NOW()),
       (54, 2, 'searchSortIrrelevantRatioLowest', '0.3', '最低相关比率', NULL, 1, 1, 1, 1, 0, 18, 1, NOW(), NOW()),
       (55, 2, 'searchSortIrrelevantRatioPass', '0.6', '相关通过比率', NULL, 1, 1, 1, 1, 0, 19, 1, NOW(), NOW()),
       (56, 2, 'searchSortHumanInterventionValue', '0.1', '人工干预值', NULL, 1, 1, 1, 1, 0, 20, 1, NOW(), NOW()),
       (57, 2, 'searchSortBitwiseCorrelationWeight', '0.5', '按字相关权重', NULL, 1, 1, 1, 1, 0, 21, 1, NOW(), NOW()),
       (58, 2, 'searchSortSmoothing', '1', '平滑排序', NULL, 1, 1, 1, 1, 0, 22, 1, NOW(), NOW()),
       (59, 2, 'searchSortSmoothingPredictiveSort', '0', '平滑类目预测排序', NULL, 1, 1, 1, 1, 0, 23, 1, NOW(), NOW()),
       (60, 2, 'searchSortSmoothingStartNum', '2', '平滑起始分词数', NULL, 1, 1, 1, 1, 0, 24, 1, NOW(), NOW()),
       (61, 2, 'searchChannelPriorityRecallEnable', '0', '内部频道优先召回', NULL, 1, 1, 1, 1, 0, 25, 1, NOW(), NOW()),
       (62, 2, 'searchChannelPriorityRecallBoost', '2', '频道优先召回权重', NULL, 1, 1, 1, 1, 0, 26, 1, NOW(), NOW()),
       (63, 2, 'searchSortSmoothingInternal', '0', '平滑内部规则', NULL, 1, 1, 1, 1, 0, 27, 1, NOW(), NOW()),
       (64, 2, 'searchSortSmoothingInternalStepLength', '5', '内部规则步长', NULL, 1, 1, 1, 1, 0, 28, 1, NOW(), NOW()),
       (65, 2, 'searchSortSmoothingInternalScope', '0.1', '内部规则分差', NULL, 1, 1, 1, 1, 0, 29, 1, NOW(), NOW()),
       (66, 2, 'searchSortChannelInternal', '0', '频道内部调整', NULL, 1, 1, 1, 1, 0, 30, 1, NOW(), NOW()),
       (67, 2, 'searchSortChannelShard', '2', '频道分片数', NULL, 1, 1, 1, 1, 0, 31, 1, NOW(), NOW()),
       (68, 2, 'searchSortChannelNameSort', '', '频道排序', NULL, 1, 1, 1, 1, 0, 32, 1, NOW(), NOW()),
       (69, 2, 'searchSortEarmarkEnable', '0', '专属排序', NULL, 1, 1, 1, 1, 0, 33, 1, NOW(), NOW()),
       (70, 2, 'searchSortSupplierEnable', '1', '供应商打散', NULL, 1, 1, 1, 1, 0, 34, 1, NOW(), NOW()),
       (71, 2, 'searchSortSupplierDisrupt', '10000,0', '供应商打散权重区间', NULL, 1, 1, 1, 1, 0, 35, 1, NOW(), NOW()),
       (72, 2, 'searchSortNoPictureMode', '1', '无图商品置后', NULL, 1, 1, 1, 1, 0, 36, 1, NOW(), NOW()),
       (73, 2, 'searchSortRecommendUrl', 'http://127.0.0.1:8092/recommend', '智能推荐地址', NULL, 1, 1, 1, 1, 0, 37, 1, NOW(), NOW()),
       (74, 2, 'searchSortRecommendSortFusion', '1:2,4', '推荐融合位置', NULL, 1, 1, 1, 1, 0, 38, 1, NOW(), NOW()),
       (75, 2, 'searchRecallGetNewStockById', '0', '实时库存校验', NULL, 1, 1, 1, 1, 0, 39, 1, NOW(), NOW()),
       (76, 2, 'searchRecallGetNewStockByIdNumber', '5', '实时库存校验供应商数', NULL, 1, 1, 1, 1, 0, 40, 1, NOW(), NOW()),
       (77, 2, 'searchRecallGetNewStockByIdSize', '50', '实时库存每批条数', NULL, 1, 1, 1, 1, 0, 41, 1, NOW(), NOW()),
       (78, 2, 'searchRecallCheckAreaLimit', '0', '区域限制校验', NULL, 1, 1, 1, 1, 0, 42, 1, NOW(), NOW()),
       (79, 2, 'searchRecallCheckAreaLimitNumber', '5', '区域限制校验供应商数', NULL, 1, 1, 1, 1, 0, 43, 1, NOW(), NOW()),
       (80, 2, 'searchRecallCheckAreaLimitSize', '50', '区域限制每批条数', NULL, 1, 1, 1, 1, 0, 44, 1, NOW(), NOW()),
       (81, 2, 'searchSynonymFollowedBySynonyms', '0', '同义词分组', NULL, 1, 1, 1, 1, 0, 45, 1, NOW(), NOW()),
       (82, 2, 'searchSynonymFollowedBySynonymsWeight', '0.8', '同义词权重', NULL, 1, 1, 1, 1, 0, 46, 1, NOW(), NOW()),
       (83, 2, 'searchSynonymFollowedBySynonymsUp', '0', '同义词升序', NULL, 1, 1, 1, 1, 0, 47, 1, NOW(), NOW()),
       (84, 2, 'searchSortGiveUp', '0', '过滤不相关商品', NULL, 1, 1, 1, 1, 0, 48, 1, NOW(), NOW()),
       (85, 2, 'searchSynonymEnable', '1', '同义词参与排序', NULL, 1, 1, 1, 1, 0, 49, 1, NOW(), NOW()),
       (86, 2, 'searchSynonymDisplay', '1', '展示同义词', NULL, 1, 1, 1, 1, 0, 50, 1, NOW(), NOW()),
       (87, 2, 'searchSortArtificial', '0', '运营人工干预', NULL, 1, 1, 1, 1, 0, 51, 1, NOW(), NOW()),
       (88, 2, 'searchSortArtificialTolerance', '0', '人工干预容差', NULL, 1, 1, 1, 1, 0, 52, 1, NOW(), NOW()),
       (89, 2, 'searchSortSmoothingInternalSameSkuCount', '0', '同款优先', NULL, 1, 1, 1, 1, 0, 53, 1, NOW(), NOW()),
       (90, 2, 'searchSortPropertyListByWeight', '0', '属性按权重排序', NULL, 1, 1, 1, 1, 0, 54, 1, NOW(), NOW()),
       (91, 2, 'searchSortSegLength', '2', '分词切分长度', NULL, 1, 1, 1, 1, 0, 55, 1, NOW(), NOW()),
       (92, 2, 'searchSortByMethod', '', '排序方法', NULL, 1, 1, 1, 1, 0, 56, 1, NOW(), NOW()),
       (93, 2, 'searchSortQuerySkuName', 'skuName', '商品名匹配字段', NULL, 1, 1, 1, 1, 0, 57, 1, NOW(), NOW()),
       (94, 2, 'searchSortBaseTimeout', '5000', '基础排序超时（毫秒）', NULL, 1, 1, 1, 1, 0, 58, 1, NOW(), NOW()),
       (95, 2, 'searchSortRecommendTimeout', '1000', '推荐排序超时（毫秒）', NULL, 1, 1, 1, 1, 0, 59, 1, NOW(), NOW()),
       (96, 2, 'searchPredictiveRowSize', '5', '类目预测行数', NULL, 1, 1, 1, 1, 0, 60, 1, NOW(), NOW()),
       (97, 2, 'smartChoiceEnable', '0', '智能选择', NULL, 1, 1, 1, 1, 0, 61, 1, NOW(), NOW()),
       (98, 2, 'smartWeightGradientDescent', '0', '智能权重梯度下降', NULL, 1, 1, 1, 1, 0, 62, 1, NOW(), NOW()),
       (99, 2, 'isOpenStandardSort', '0', '标准排序', NULL, 1, 1, 1, 1, 0, 63, 1, NOW(), NOW()),
       (100, 2, 'standardSortField', '', '标准排序字段', NULL, 1, 1, 1, 1, 0, 64, 1, NOW(), NOW()),
       (101, 2, 'standardSortType', '', '标准排序规则', NULL, 1, 1, 1, 1, 0, 65, 1, NOW(), NOW()),
       (102, 2, 'searchOpenPrintCommodityName', '0', '打印商品名', NULL, 1, 1, 1, 1, 0, 66, 1, NOW(), NOW()),
       (103, 2, 'searchVectorUrl', 'http://127.0.0.1:8092/vector', '向量化地址', NULL, 1, 1, 1, 1, 0, 67, 1, NOW(), NOW()),
       (104, 2, 'searchVendorMinCcore', '0', '供应商最低得分', NULL, 1, 1, 1, 1, 0, 68, 1, NOW(), NOW()),
       (105, 2, 'searchRanerUrl', 'http://127.0.0.1:8092/raner', 'RaNER 地址', NULL, 1, 1, 1, 1, 0, 69, 1, NOW(), NOW()),
       (106, 2, 'elasticsearchAnalyzer', 'ik_max_word', '分析器', NULL, 1, 1, 1, 1, 0, 70, 1, NOW(), NOW()),
       (107, 2, 'cacheEsEeRanerTime', '3600', 'RaNER 结果缓存（秒）', NULL, 1, 1, 1, 1, 0, 71, 1, NOW(), NOW()),
       (108, 2, 'thirdPartyApiTimeout', '3000', '外部接口超时（毫秒）', NULL, 1, 1, 1, 1, 0, 72, 1, NOW(), NOW()),
       (109, 2, 'elasticsearchPreference', '', 'ES preference', NULL, 1, 1, 1, 1, 0, 73, 1, NOW(), NOW()),
       (110, 2, 'elasticsearchVectorField', 'commodity_name_emberdding', '向量字段', NULL, 1, 1, 1, 1, 0, 74, 1, NOW(), NOW()),
       (111, 2, 'searchMaxAnalyerOpen', '0', '最大分析器', NULL, 1, 1, 1, 1, 0, 75, 1, NOW(), NOW()),
       (112, 2, 'soleNumber', '0', '销量权重', NULL, 1, 1, 1, 1, 0, 76, 1, NOW(), NOW()),
       (113, 2, 'collectionNumber', '0', '收藏权重', NULL, 1, 1, 1, 1, 0, 77, 1, NOW(), NOW()),
       (114, 2, 'pageViews', '0', '浏览权重', NULL, 1, 1, 1, 1, 0, 78, 1, NOW(), NOW()),
       (115, 2, 'onShelveTime', '0', '上架时间权重', NULL, 1, 1, 1, 1, 0, 79, 1, NOW(), NOW()),
       (116, 2, 'shelfFirst', '0', '上架优先', NULL, 1, 1, 1, 1, 0, 80, 1, NOW(), NOW()),
       (117, 2, 'selfSupportFirst', '0', '自营优先', NULL, 1, 1, 1, 1, 0, 81, 1, NOW(), NOW()),
       (118, 2, 'searchAccurateSortSize', '0', '精确排序条数', NULL, 1, 1, 1, 1, 0, 82, 1, NOW(), NOW()),
       (119, 2, 'searchAccurateSortMaxDifScore', '0', '精确排序最大分差', NULL, 1, 1, 1, 1, 0, 83, 1, NOW(), NOW());

-- 控制台登录用户 admin（密码 admin123，登录时原样比较）
INSERT IGNORE INTO sys_user (user_id, login_name, initialpassword)
VALUES (1, 'admin', 'admin123');

-- 控制台：一个频道（/search/v3/data/channel/list）
INSERT IGNORE INTO comm_channel (channel_id, channel_code, channel_name, channel_order, enable_flag, create_time, update_time)
VALUES (1, 'mall', '商城', 1, 1, NOW(), NOW());

-- 索引构建的模型（es_index_model.m_name 为模型表）：标准商品 norm_spu、单品向量 se_sku_vector_model、单品 se_sku_model
INSERT IGNORE INTO es_index_model (id, m_name) VALUES (1, 'norm_spu'), (2, 'se_sku_vector_model'), (3, 'se_sku_model');

-- 渠道 1 的标准商品索引（类型 4，停用：标准商品查询按设置 norm.es.index_name 取索引名，未建）
INSERT IGNORE INTO es_index (index_s_name, id, index_c_name, i_type, flag, m_id, sync_status, se_channel_type, create_time, update_time)
VALUES ('normspu', 2, '标准商品索引', 4, 1, 1, 0, 1, NOW(), NOW());

-- 渠道 1 的其余索引模板（无类型的 mappings，与 createIndex 及读取模板的代码一致）：
-- 类型 4 标准商品（normspu 的字段）；类型 3 ES 向量索引、类型 5 Milvus 集合（向量构建写入的字段，768 维）
INSERT IGNORE INTO es_index_template (t_id, t_type, t_status, index_config, se_channel_type, create_time, update_time)
VALUES (2, 4, 1, '{"settings":{"index":{"number_of_shards":1,"number_of_replicas":0}},"mappings":{"properties":{"sku_id":{"type":"long"},"v_commodity_id":{"type":"long"},"v_commodity_name":{"type":"text","analyzer":"ik_max_word","search_analyzer":"ik_smart","fields":{"keyword":{"type":"keyword"}}},"category_id":{"type":"long"},"category_name":{"type":"text","analyzer":"ik_max_word","search_analyzer":"ik_smart","fields":{"keyword":{"type":"keyword"}}},"prop_arry":{"type":"text","analyzer":"ik_max_word","search_analyzer":"ik_smart","fields":{"keyword":{"type":"keyword"}}},"sku_status":{"type":"integer"}}}}', 1, NOW(), NOW()),
       (3, 3, 1, '{"settings":{"index":{"number_of_shards":1,"number_of_replicas":0}},"mappings":{"properties":{"sku_id":{"type":"long"},"commodity_id":{"type":"long"},"commodity_name":{"type":"text","analyzer":"ik_max_word","search_analyzer":"ik_smart"},"l3_category_id":{"type":"keyword"},"l3_category_name":{"type":"keyword"},"ner_category_name":{"type":"keyword"},"commodity_name_emberdding":{"type":"dense_vector","dims":768,"index":true,"similarity":"cosine"}}}}', 1, NOW(), NOW()),
       (4, 5, 1, '{"fields":[{"name":"sku_id","type":"int64"},{"name":"commodity_id","type":"int64"},{"name":"commodity_name","type":"string"},{"name":"l3_category_id","type":"string"},{"name":"l3_category_name","type":"string"},{"name":"ner_category_name","type":"string"},{"name":"commodity_name_emberdding","type":"float_vector"}],"primary_key":"sku_id","index_key":"commodity_name_emberdding","number_of_shards":1,"auto_id":false,"dimension":768}', 1, NOW(), NOW());

-- 词云与搜索词优化的阈值（dataSelfInspectionCycle 未设：每小时的自动优化不运行）
INSERT IGNORE INTO stand_se_optimize_config (conf_name, conf_value, conf_remark, conf_title, value_type)
VALUES ('topWordLimit', '10', '高频词个数', '高频词个数', 1),
       ('topWordClickCount', '0', '高频词的搜索次数须大于此值', '高频词搜索次数', 1),
       ('lowFrequencyPer', '20', '点击率（%）不高于此值为低点击词', '低点击率', 1),
       ('minimumSearchResults', '0', '结果数不多于此值为少结果词', '少结果数', 1),
       ('enableAutomaticOptimization', '0', '1 自动采纳优化结果', '自动优化', 1);

-- 一张动态报表：按日的搜索次数与搜索人数（两个 ? 为起止时间）
INSERT IGNORE INTO stand_se_configure_report (left_id, left_name, tab_id, tab_name, select_sql, data_index, title)
VALUES (1, '每日搜索量', 1, '搜索', 'select DATE_FORMAT(CREATE_TIME, ''%Y-%m-%d'') as day, count(distinct SEARCH_ID) as pv, count(distinct USER_ID) as uv from stand_se_in_log where CREATE_TIME between ? and ? group by day', 'day|pv|uv', '日期|搜索次数|搜索人数');
