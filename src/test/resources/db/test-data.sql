-- The tests' sample rows, applied after db/data.sql to the test database only: users' words and the
-- outside system's commodities, which the program's own seed leaves out.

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

-- 商品中心的几件商品（本程序没有写商品的任务）：全量同步（SeDataSyncAbilityService）把它们写进渠道 1 的商品索引
INSERT IGNORE INTO ucc_commodity_type (commodity_type_id, commodity_type_name, catalog_id, commodity_type_status)
VALUES (101, '手机', 301, 1),
       (102, '签字笔', 302, 1);
INSERT IGNORE INTO ucc_cat_r_commd_type (id, guide_catalog_id, commodity_type_id)
VALUES (1, 301, 101),
       (2, 302, 102);
INSERT IGNORE INTO ucc_catalog_deal (id, scene_id, channel_id, channel_name, l1_guide_catalog_id, l1_catalog_name,
                                     l2_guide_catalog_id, l2_catalog_name, l3_guide_catalog_id, l3_catalog_name)
VALUES (1, NULL, 1, '商城', 101, '数码', 201, '通讯', 301, '手机'),
       (2, NULL, 1, '商城', 102, '办公用品', 202, '文具', 302, '签字笔');
INSERT IGNORE INTO ucc_commodity (commodity_id, commodity_name, commodity_type_id, vendor_id, vendor_name, supplier_shop_id, create_time)
VALUES (1001, '华为 Mate 60 手机', 101, 11, '华为自营', 21, NOW()),
       (1002, '小米 14 手机', 101, 12, '小米自营', 22, NOW()),
       (1003, '得力签字笔', 102, 13, '得力文具', 23, NOW());
INSERT IGNORE INTO ucc_sku (sku_id, commodity_id, supplier_shop_id, sku_name, ext_sku_id, brand_id, brand_name, sku_status,
                            sku_source, commodity_type_id, vendor_id, supplier_id, on_shelve_time, create_time)
VALUES (100101, 1001, 21, '华为 Mate 60 手机 黑色', 'HW60B', 1, '华为', 3, 1, 101, 11, 11, NOW(), NOW()),
       (100102, 1001, 21, '华为 Mate 60 手机 白色', 'HW60W', 1, '华为', 3, 1, 101, 11, 11, NOW(), NOW()),
       (100201, 1002, 22, '小米 14 手机 黑色', 'MI14B', 2, '小米', 3, 1, 101, 12, 12, NOW(), NOW()),
       (100301, 1003, 23, '得力 签字笔 0.5mm 黑色', 'DL05B', 3, '得力', 3, 1, 102, 13, 13, NOW(), NOW());
INSERT IGNORE INTO ucc_sku_price (sku_id, sale_price, market_price)
VALUES (100101, 599900, 699900), (100102, 599900, 699900), (100201, 399900, 429900), (100301, 200, 300);

-- 几个标准商品（sku_status 3 在售）：标准商品查询检索控制台由它构建的索引 normspu
INSERT IGNORE INTO norm_spu (sku_id, v_commodity_id, v_commodity_name, sku_name, category_id, category_name, prop_arry, sku_status)
VALUES (200001, 20001, '华为 Mate 60 手机', '华为 Mate 60 手机', 301, '手机', '颜色:黑色,内存:12GB', 3),
       (200002, 20002, '小米 14 手机', '小米 14 手机', 301, '手机', '颜色:白色,内存:16GB', 3),
       (200003, 20003, '得力 签字笔', '得力 签字笔', 302, '签字笔', '颜色:黑色,笔芯:0.5mm', 3),
       (200004, 20004, '晨光 签字笔', '晨光 签字笔', 302, '签字笔', '颜色:蓝色,笔芯:0.7mm', 3);
