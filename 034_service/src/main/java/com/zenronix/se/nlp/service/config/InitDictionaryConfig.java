/*
 * Loads every word type's dictionary at startup. run submits one InitDictionaryWorker per
 * WordTypeEnum value to the shared thread pool and returns without waiting. Each worker looks up
 * its type's code in the static pathMap and, if a path is set, loads it through
 * AddToDictionaryComponent.addToDic. Loads for different types run concurrently on pool threads.
 */
package com.zenronix.se.nlp.service.config;

import com.zenronix.nlp.config.Config;
import com.zenronix.se.nlp.common.WordTypeEnum;
import com.zenronix.se.nlp.service.component.AddToDictionaryComponent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.util.StringUtils;

/***
 * 初始化个性词典
 */

public class InitDictionaryConfig implements CommandLineRunner {
    private static final Logger log = LoggerFactory.getLogger(InitDictionaryConfig.class);
    /**
     * Filled once by the static block from Config's path fields when the class initialises. A type
     * whose code has no entry gets null and is skipped by its worker.
     */
    private static Map<String, String> pathMap = new ConcurrentHashMap<>();
    @Autowired
    private AddToDictionaryComponent addToDictionaryComponent;

    @Autowired
    private ThreadPoolTaskExecutor asyncServiceExecutor;

    static {
        pathMap.put(WordTypeEnum.brand.getCode(),Config.brandResDictionaryPath);
        pathMap.put(WordTypeEnum.category.getCode(),Config.categoryResDictionaryPath);
        pathMap.put(WordTypeEnum.vendor.getCode(),Config.vendorResDictionaryPath);
        pathMap.put(WordTypeEnum.model.getCode(),Config.modelResDictionaryPath);
        pathMap.put(WordTypeEnum.specs.getCode(),Config.specsResDictionaryPath);
        pathMap.put(WordTypeEnum.color.getCode(),Config.colorResDictionaryPath);
    }

    @Override
    public void run(String... strings) throws Exception {
        log.info("start executeAsync");
        for(WordTypeEnum typeEnum:WordTypeEnum.values()){
            InitDictionaryWorker worker=new InitDictionaryWorker(typeEnum);
            // With the pool's CallerRunsPolicy, a task the pool rejects runs on the startup
            // thread, which then blocks until that load finishes.
            asyncServiceExecutor.execute(worker);
        }
    }

    class InitDictionaryWorker implements Runnable {
        private WordTypeEnum typeEnum;
        InitDictionaryWorker(WordTypeEnum wordTypeEnum) {
            this.typeEnum = wordTypeEnum;
        }

        @Override
        public void run() {
            String code=this.typeEnum.getCode();
            log.info("开始初始化个性词典:"+code);
            String path=pathMap.get(code);
            // StringUtils.isEmpty catches both an unmapped code (null) and an empty configured
            // path.
            if(!StringUtils.isEmpty(path)){
                addToDictionaryComponent.addToDic(path,this.typeEnum);
            }else{
                log.info("未设置词典，本次不加载数据："+code);
            }
            // Logged in both branches, so it also appears when nothing was loaded.
            log.info("初始化个性词典完成："+code);
        }
    }

}
