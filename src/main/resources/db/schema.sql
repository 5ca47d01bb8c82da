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
