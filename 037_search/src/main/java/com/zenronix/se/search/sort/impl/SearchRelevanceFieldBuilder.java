/*
 * Fills the relevance field-matching settings on the shared SearchSortConfig from comma-separated
 * property lists, once at startup and again whenever the config service reports a change. On
 * startup, run fills each setting only when it is blank or the literal text "null". The change
 * listener rewrites a setting every time its source key changes, whatever the current value. Both
 * converters split the list on commas, pass each entry through SearchSortUtils.lineToHump and join
 * the results with commas. A blank input leaves the setting untouched.
 */
package com.zenronix.se.search.sort.impl;

import com.ctrip.framework.apollo.model.ConfigChange;
import com.ctrip.framework.apollo.model.ConfigChangeEvent;
import com.ctrip.framework.apollo.spring.annotation.ApolloConfigChangeListener;
import com.zenronix.se.search.sort.config.SearchSortConfig;
import com.zenronix.se.search.util.SearchSortUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.stereotype.Service;

@Service
public class SearchRelevanceFieldBuilder implements CommandLineRunner {
    private static final Logger log = LoggerFactory.getLogger(SearchRelevanceFieldBuilder.class);

    private static final String LONG_ACCURATE_FIELDS_STR_FIELD =
            "es.accurate.fields";

    private static final String ACCURATE_FIELDS_STR_FIELD =
            "es.accurate.chinese.fields";

    private static final String NULL =
            "null";

    @Autowired
    @Qualifier("searchSortConfig")
    private SearchSortConfig searchSortConfig;

    @Value("${" + LONG_ACCURATE_FIELDS_STR_FIELD + ":" + NULL + "}")
    private String longAccurateFieldsStr;

    @Value("${" + ACCURATE_FIELDS_STR_FIELD + ":" + NULL + "}")
    private String accurateFieldsStr;

    @Override
    public void run(String... args) {
        // A value already present in the config is kept, so the property only supplies a starting
        // value.
        if (StringUtils.isBlank(searchSortConfig.getRelevanceFieldMatching()) || NULL.equals(searchSortConfig.getRelevanceFieldMatching())) {
            log.info("relevanceFieldMatching \u521d\u59cb\u5316\uff01");
            longAccurateFieldsStr2relevanceFieldMatching(longAccurateFieldsStr);
        }
        if (StringUtils.isBlank(searchSortConfig.getRelevanceChineseFieldMatching()) || NULL.equals(searchSortConfig.getRelevanceChineseFieldMatching())) {
            log.info("relevanceChineseFieldMatching \u521d\u59cb\u5316\uff01");
            accurateFieldsStr2relevanceChineseFieldMatching(accurateFieldsStr);
        }
    }

    @ApolloConfigChangeListener
    private void onChangeToAll(ConfigChangeEvent changeEvent) {
        // Only keys that changed are handled, and a null or blank new value leaves the setting as
        // it was, because the converters skip blank input.
        for (String key : changeEvent.changedKeys()) {
            if (key.equals(LONG_ACCURATE_FIELDS_STR_FIELD)) {
                ConfigChange change = changeEvent.getChange(key);
                longAccurateFieldsStr2relevanceFieldMatching(change.getNewValue());
            }
            if (key.equals(ACCURATE_FIELDS_STR_FIELD)) {
                ConfigChange change = changeEvent.getChange(key);
                accurateFieldsStr2relevanceChineseFieldMatching(change.getNewValue());
            }
        }
    }

    private void longAccurateFieldsStr2relevanceFieldMatching(String str) {
        if (StringUtils.isNotBlank(str)) {
            // String.split drops trailing empty pieces and does not trim, so "a, b," yields "a"
            // and " b", and " b" goes to lineToHump with its leading space.
            List<String> esFields = Arrays.asList(str.split(","));
            List<String> esNewFields = new ArrayList<>();
            esFields.forEach(esField -> esNewFields.add(SearchSortUtils.lineToHump(esField)));
            log.info("relevanceFieldMatching\u66ff\u6362\u4e3a:" + String.join(",", esNewFields));
            // The setting is replaced as a whole, not merged, so removed fields disappear.
            searchSortConfig.setRelevanceFieldMatching(String.join(",", esNewFields));
        }
    }

    private void accurateFieldsStr2relevanceChineseFieldMatching(String str) {
        if (StringUtils.isNotBlank(str)) {
            List<String> esFields = Arrays.asList(str.split(","));
            List<String> esNewFields = new ArrayList<>();
            esFields.forEach(esField -> {
                // replace removes every occurrence, not just a suffix, so "title.keyword" becomes
                // "title" before conversion.
                esField = esField.replace(".keyword", "");
                esNewFields.add(SearchSortUtils.lineToHump(esField));
            });
            log.info("relevanceChineseFieldMatching\u66ff\u6362\u4e3a:" + String.join(",", esNewFields));
            searchSortConfig.setRelevanceChineseFieldMatching(String.join(",", esNewFields));
        }
    }
}
