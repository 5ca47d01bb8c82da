/*
 * Keeps this node's search settings in step with a flag in the shared cache. At startup the config
 * is auto-completed and a poll task runs once. A cache sync is then started, and the same task is
 * put on a cron schedule with a randomised seconds step. Each poll reads the cache key named by
 * SearchClusterConfig: an empty key is seeded with -1, a 1 triggers loadConfig and is reset to 0,
 * and any other value is left alone. loadConfig reloads SearchProcessConfig, rebuilds three
 * derived per-channel maps from each channel's reCall strings and then refreshes the query cache.
 */
package com.zenronix.se.manage.config;

import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.manage.api.CacheUpdateService;
import com.zenronix.se.manage.api.SearchConfigService;
import com.zenronix.se.search.ability.SeQueryService;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.util.SearchSortUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.scheduling.support.CronTrigger;
import org.springframework.util.ObjectUtils;

@Configuration
public class SearchFieldBuilderConfig {

    private final static Logger log = LoggerFactory.getLogger(SearchFieldBuilderConfig.class);

    /**
     * Upper bound for the random part of the poll period. It must be a positive integer, because
     * SecureRandom.nextInt rejects a bound of zero or less and that exception is not caught here.
     */
    @Value("${search.sync.time:10}")
    private Integer syncTimeInterval;

    @Autowired
    @Qualifier("searchProcessConfig")
    private SearchProcessConfig searchProcessConfig;
    @Autowired
    private CacheClient cacheClient;
    @Autowired
    private CacheUpdateService cacheUpdateService;
    @Autowired
    private SeQueryService seQueryService;
    @Autowired
    ThreadPoolTaskScheduler threadPoolTaskScheduler;
    @Autowired
    private SearchClusterConfig searchClusterConfig;
    @Autowired
    private SearchConfigService searchConfigService;

    /**
     * Order matters: config auto-completion runs first, then one immediate poll, which writes this
     * node's state key, then the cache sync, and only after that the periodic schedule. The sync runs
     * on another thread and ends by flagging every node's state key, this node's included, so the
     * schedule loads the settings once the sync is done.
     */
    @PostConstruct
    public void configMonitor() {
        log.info("开始初始化search加载配置");
        searchConfigService.autoCompleteConfig();
        log.info("search启动加载配置完成");

        // 定时任务触发配置更新，间隔在配置值基础上随机
        String number = String.valueOf(syncTimeInterval);
        try {
            // With the default 10, nextInt returns 0 to 9, so the step is 10 to 19 seconds; if
            // SHA1PRNG is unavailable, the configured value is kept unchanged.
            number = String.valueOf(SecureRandom.getInstance("SHA1PRNG").nextInt(Integer.parseInt(number)) + 10);
        } catch (NoSuchAlgorithmException e) {
            log.error(e.getMessage(), e);
        }
        // The step sits in the seconds field and restarts at second 0 each minute, so a step of 17
        // fires at 0, 17, 34 and 51, and then only 9 seconds later at the next 0.
        String cron = "0/" + number + " * * * * ?";
        log.info("search配置心跳监测cron:" + cron);

        String finalNumber = number;
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // Other values, such as -1 or 0, leave the key untouched and skip the reload.
                Object exist = cacheClient.get(searchClusterConfig.getName());
                if (ObjectUtils.isEmpty(exist)) {
                    // 空则写入状态，并设置过期时间，避免配置文件加载有问题
                    cacheClient.set(searchClusterConfig.getName(), -1, Integer.parseInt(finalNumber) + 10);
                } else if (Objects.equals(exist, 1)) {
                    // 1代表需要更新配置
                    loadConfig();
                    // 配置已经更新，状态恢复
                    cacheClient.set(searchClusterConfig.getName(), 0, Integer.parseInt(finalNumber) + 10);
                    log.info("search更新配置完成！");
                }
            }
        };
        // This run is on the startup thread, so an exception thrown by loadConfig here propagates
        // out of configMonitor.
        run.run();
        cacheUpdateService.initSyncCache(null);
        threadPoolTaskScheduler.schedule(run, new CronTrigger(cron));
        log.info("初始化search配置刷新定时任务完成");
    }

    /**
     * The refresh must come first because the three derived settings below read the freshly loaded
     * reCall values of each channel. A blank source string leaves the channel's earlier derived
     * value in place. The query cache is refreshed last so it sees the rewritten fields.
     */
    public void loadConfig() {
        searchProcessConfig.refreshConfig(null);
        log.info("配置全部刷新完毕！");

        // Only channels present in reCall are visited, so a channel dropped from reCall keeps the
        // derived entries it had before.
        searchProcessConfig.getReCall().forEach((seChannelType, reCall) -> {
            String longAccurateFieldsStr = reCall.esAccurateFields;
            if (StringUtils.isNotBlank(longAccurateFieldsStr)) {
                log.info("relevanceFieldMatching 维护！");
                longAccurateFieldsStr2relevanceFieldMatching(seChannelType, longAccurateFieldsStr);
            }

            String accurateFieldsStr = reCall.esAccurateChineseFields;
            if (StringUtils.isNotBlank(accurateFieldsStr)) {
                log.info("relevanceChineseFieldMatching 维护！");
                accurateFieldsStr2relevanceChineseFieldMatching(seChannelType, accurateFieldsStr);
            }

            String esFields = reCall.esFields;
            if (StringUtils.isNotBlank(esFields)) {
                log.info("esFields 维护！");
                dealEsFields(seChannelType, esFields);
            }
        });

        seQueryService.refreshCache();
    }

    /**
     * Turns entries like a_b^2,c_d^3 into a map from lineToHump names to weights scaled to sum to
     * about 1, rounded to 4 places HALF_UP. For example, weights 2 and 3 give 0.4000 and 0.6000,
     * and three weights of 1 give 0.3333 each.
     */
    private void dealEsFields(Long seChannelType, String fieldsStr) {
        if (StringUtils.isNotBlank(fieldsStr)) {
            List<String> esFields = Arrays.asList(fieldsStr.split(","));
            Map<String, BigDecimal> esNewFields = new HashMap<>();
            // This alias exists because esNewFields is reassigned below and the lambda needs an
            // effectively final variable.
            Map<String, BigDecimal> finalEsNewFields = esNewFields;
            esFields.forEach(esField -> {
                // Limit 2 splits only at the first caret, so a^2^3 keeps 2^3 as its weight, which
                // fails to parse and is skipped. Only the weight is trimmed, so spaces around the
                // name stay in the key.
                String[] parts = esField.split("\\^", 2);
                if (parts.length == 2) {
                    String field = SearchSortUtils.lineToHump(parts[0]);
                    try {
                        BigDecimal weight = new BigDecimal(parts[1].trim());
                        // A repeated field name overwrites the earlier weight, so only the last
                        // weight counts toward the total.
                        finalEsNewFields.put(field, weight);
                    } catch (NumberFormatException e) {
                        log.error("无法解析权重为数字: {}，字段: {}",parts[1], field, e);
                    }
                } else {
                    log.error("字段格式不正确: {}", esField);
                }
            });
            // If no entry parsed, an empty map replaces the channel's value. Weights that parse
            // but sum to zero make divide throw ArithmeticException out of loadConfig.
            BigDecimal allWeight = finalEsNewFields.values().stream().reduce(BigDecimal.ZERO, BigDecimal::add);
            esNewFields = finalEsNewFields.entrySet().stream()
                    .collect(Collectors.toMap(Map.Entry::getKey, weight -> weight.getValue().divide(allWeight, 4, RoundingMode.HALF_UP)));
            log.info("esFields替换为:{}", esNewFields);
            searchProcessConfig.getEsFields().put(seChannelType, esNewFields);
        }
    }

    /**
     * Each name is converted and the results are joined with commas. A name whose conversion
     * throws is logged and left out.
     */
    private void longAccurateFieldsStr2relevanceFieldMatching(Long seChannelType, String fieldsStr) {
        if (StringUtils.isNotBlank(fieldsStr)) {
            List<String> esFields = Arrays.asList(fieldsStr.split(","));
            List<String> esNewFields = new ArrayList<>();
            esFields.forEach(esField -> {
                try {
                    esNewFields.add(SearchSortUtils.lineToHump(esField));
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
            });
            log.info("relevanceFieldMatching替换为:" + String.join(",", esNewFields));
            searchProcessConfig.getRelevanceFieldMatching().put(seChannelType, String.join(",", esNewFields));
        }
    }

    /**
     * Every .keyword occurrence is removed before conversion. There is no catch here, so a
     * conversion error stops loadConfig before the query cache refresh.
     */
    private void accurateFieldsStr2relevanceChineseFieldMatching(Long seChannelType, String fieldsStr) {
        if (StringUtils.isNotBlank(fieldsStr)) {
            List<String> esFields = Arrays.asList(fieldsStr.split(","));
            List<String> esNewFields = new ArrayList<>();
            esFields.forEach(esField -> {
                esField = esField.replace(".keyword", "");
                esNewFields.add(SearchSortUtils.lineToHump(esField));
            });
            log.info("relevanceChineseFieldMatching替换为:" + String.join(",", esNewFields));
            searchProcessConfig.getRelevanceChineseFieldMatching().put(seChannelType, String.join(",", esNewFields));
        }
    }
}
