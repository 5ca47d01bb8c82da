/*
 * At application startup, run hands one worker per WordTypeEnum value to the shared executor and
 * returns. Each worker looks up its type's dictionary path by code and, if one is set, passes it
 * to AddToDictionaryComponent to be loaded into the custom dictionary; types without a path are
 * logged and skipped. Workers share only the injected component and pathMap, which is written only
 * in the static initializer.
 */
package com.zenronix.se.nlp.alu.service.config;

import com.zenronix.se.nlp.alu.common.WordTypeEnum;
import com.zenronix.se.nlp.alu.config.Config;
import com.zenronix.se.nlp.alu.service.component.AddToDictionaryComponent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.annotation.DependsOn;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Submits one loading task per word type and returns at once, so dictionaries may still be filling
 * when the first requests arrive. The static paths are read from Config, so Config's bean is
 * created first.
 */
@Component
@DependsOn("config")
public class InitDictionaryConfig implements CommandLineRunner {
    private static final Logger log = LoggerFactory.getLogger(InitDictionaryConfig.class);


    /**
     * Filled once when the class is initialized, so it holds the Config path values as they were
     * at that moment; later changes to those static fields are not seen.
     */
    private static Map<String, String> pathMap = new ConcurrentHashMap<>();

    static {
        pathMap.put(WordTypeEnum.brand.getCode(), Config.brandResDictionaryPath);
        pathMap.put(WordTypeEnum.category.getCode(), Config.categoryResDictionaryPath);
        pathMap.put(WordTypeEnum.vendor.getCode(), Config.vendorResDictionaryPath);
        pathMap.put(WordTypeEnum.model.getCode(), Config.modelResDictionaryPath);
        pathMap.put(WordTypeEnum.specs.getCode(), Config.specsResDictionaryPath);
        pathMap.put(WordTypeEnum.color.getCode(), Config.colorResDictionaryPath);
    }



    @Autowired
    private AddToDictionaryComponent addToDictionaryComponent;

    @Autowired
    private ThreadPoolTaskExecutor asyncServiceExecutor;


    @Override
    public void run(String... strings) throws Exception {
        log.info("start executeAsync");
        // Types missing from pathMap get a null path and take the worker's skip branch. If the
        // pool is saturated, the executor's caller-runs policy makes this thread run the worker
        // itself.
        for (WordTypeEnum typeEnum : WordTypeEnum.values()) {
            InitDictionaryWorker worker = new InitDictionaryWorker(typeEnum);
            asyncServiceExecutor.execute(worker);
        }
    }

    class InitDictionaryWorker implements Runnable{
        private WordTypeEnum typeEnum;

        InitDictionaryWorker(WordTypeEnum typeEnum) {
            this.typeEnum = typeEnum;
        }

        @Override
        public void run() {
            String code = typeEnum.getCode();
            log.info("开始初始化个性词典:"+code);
            String path = pathMap.get(code);
            if(!StringUtils.isEmpty(path)) {
                addToDictionaryComponent.addToDic(path, typeEnum);
            }else{
                log.info("未设置词典，本次不加载数据："+code);
            }
            // Logged on the skip path too; an exception from addToDic leaves the worker before
            // this line, so a missing completion line marks a failed load.
            log.info("初始化个性词典完成："+code);
        }
    }
}
