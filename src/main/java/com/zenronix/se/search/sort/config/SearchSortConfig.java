/*
 * Loads TF-IDF weighting data once at application startup. Spring calls run after the context
 * starts; it builds a File from the configured training path and, if that path is set and exists,
 * passes it through initData to the injected weight calculator. initData then copies the
 * calculator's idf and iwf maps and its word and document totals into this class's fields, which
 * Lombok @Data exposes through getters to other beans. If initialization is skipped, the maps stay
 * empty and both totals stay zero.
 */
package com.zenronix.se.search.sort.config;

import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.SearchSortWeightCalculation;
import com.zenronix.se.search.sort.exception.SearchSortException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.annotation.Configuration;

/**
 * @description: 配置数据初始化
 */
@Configuration
@Data
public class SearchSortConfig implements CommandLineRunner {
    private static final Logger log = LoggerFactory.getLogger(SearchSortConfig.class);

    private File file;

    /**
     * Replaced whole by the calculator's map in initData rather than merged into, so entries from
     * any earlier load are not kept.
     */
    private Map<String, Double> idf = new HashMap<>();

    private Map<String, Double> iwf = new HashMap<>();

    private int wordTotal = 0;

    private int docTotal = 0;


    /**
     * 训练数据地址
     */
    @Value("${search.sort.trainDataPath:null}")
    private String trainDataPath;



    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Autowired
    SearchSortWeightCalculation weightCalculation;

    /**
     * @description: 排序相关权重数据初始化并存入
     */
    private void initData() {
        // TF_IDF has to run first, because the getters below read the results it has just computed
        // from the file.
        weightCalculation.TF_IDF(file);
        //获取结果存入
        idf = weightCalculation.getIdf();
        iwf = weightCalculation.getIwf();
        wordTotal = weightCalculation.getWordTotal();
        docTotal = weightCalculation.getDocTotal();
    }

    //实现命令行部署的run启动
    @Override
    public void run(String... args) throws SearchSortException {
        try {
            file = new File(trainDataPath);
            // When the property is absent, the placeholder default yields the literal text "null",
            // so the test compares against that string rather than a Java null.
            if (!"null".equals(trainDataPath) && file.exists()) {
                //进行初始化操作,基于TF-IDF
                initData();
            }
        } catch (SearchSortException e) {
            // Rewraps the failure with code "9990" and keeps the original exception as the cause.
            throw new SearchSortException("9990", "数据初始化失败！", e);
        }
    }


}
