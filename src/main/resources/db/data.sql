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
