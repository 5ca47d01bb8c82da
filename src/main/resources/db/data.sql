-- Plainest seed rows. Fixed ids and INSERT IGNORE keep a restart from adding them twice.

-- one search channel (id 1: the initial configuration, the default one)
INSERT IGNORE INTO stand_se_channel_config (id, is_default_config, create_time, update_time)
VALUES (1, 0, NOW(), NOW());
