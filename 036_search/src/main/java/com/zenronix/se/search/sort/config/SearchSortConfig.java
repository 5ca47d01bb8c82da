/*
 * Holds the search-sort settings, each bound from a search.sort property with a fallback default,
 * and prepares term-weight data once at startup. Spring calls run after the context is ready: it
 * fills the smoothing list, then checks the training data path. If the path is the literal "null"
 * or no file exists there, weightWay is forced to "default" and the weight maps stay empty.
 * Otherwise initData has the injected calculator process the file and copies its IDF and IWF maps
 * and word and document totals into this object.
 */
package com.zenronix.se.search.sort.config;

import com.zenronix.se.search.sort.SearchSortWeightCalculation;
import com.zenronix.se.search.sort.exception.SearchSortException;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.annotation.Configuration;

/**
 * @Description search-sort Spring程序的初始化类
 */
@Configuration
@ToString
@Getter
@Setter
@EqualsAndHashCode
public class SearchSortConfig implements CommandLineRunner {
    private static final Logger log = LoggerFactory.getLogger(SearchSortConfig.class);

    private File file;
    /**
     * Empty until initData replaces it with the calculator's map; it stays empty when no training
     * file is found.
     */
    private Map<String, Double> idf = new HashMap<>();
    private Map<String, Double> iwf = new HashMap<>();
    /**
     * Stays 0, like docTotal, unless initData copies the calculator's totals.
     */
    private int wordTotal = 0;
    private int docTotal = 0;

    @Value("${search.sort.redisCacheTime:10}")
    private String redisCacheTime;

    @Value("${search.sort.redisCacheNumber:3}")
    private String redisCacheNumber;

    @Value("${search.sort.irrelevantRatioLowest:0.25}")
    private String irrelevantRatioLowest;

    @Value("${search.sort.irrelevantRatioPass:0.75}")
    private String irrelevantRatioPass;

    /**
     * The default is the four-letter text "null", not a Java null, so run compares it as a string.
     */
    @Value("${search.sort.trainDataPath:null}")
    private String trainDataPath;

    @Value("${search.sort.weightWay:default}")
    private String weightWay;

    @Value("${search.sort.segLength:50}")
    private String segLength;

    @Value("${search.sort.startSortThreshold:0}")
    private String startSortThreshold;

    @Value("${search.sort.humanInterventionValue:0.2}")
    private Double humanInterventionValue;

    @Value("${search.sort.bitwiseCorrelationWeight:0.9}")
    private Double bitwiseCorrelationWeight;

    @Value("${search.sort.redisUse:false}")
    private Boolean redisUse;

    /**
     * Also defaults to the text "null" rather than an absent value.
     */
    @Value("${search.sort.relevanceFieldMatching:null}")
    private String relevanceFieldMatching;

    @Value("${search.sort.relevanceChineseFieldMatching:null}")
    private String relevanceChineseFieldMatching;

    @Value("${search.sort.SearchRowSize:10}")
    private int searchRowSize;

    @Value("${search.sort.seQuerySkuName:skuName}")
    private String seQuerySkuName;

    @Value("${search.sort.noPictureMode:false}")
    private Boolean noPictureMode;

    @Value("${search.sort.allUseWeights:true}")
    private Boolean allUseWeights;

    @Value("${search.sort.base.timeout:200000}")
    private long baseSortTimeout;

    @Value("${search.sort.recommend.timeout:5000}")
    private long recommendSortTimeout;

    /**
     * 需要执行排序算法
     **/
    @Value("${search.sort.by.method:SearchCommodityRelevanceSortServiceImpl.relevanceSort}")
    private String sortByMethod;

    /**
     * Defaults to an empty string when the property is unset.
     */
    @Value("${search.sort.influenceWeight.channelIds:}")
    private String influenceWeightChannels;

    @Value("${search.sort.influenceWeight.relevance:true}")
    private Boolean influenceWeightRelevance;

    /**
     * 是否使用平滑参数
     **/
    @Value("${search.sort.influenceWeight.smoothParameters:true}")
    private Boolean influenceWeightSmoothParameters;

    @Value("${search.sort.influenceWeight.L3CategoryName:0.5}")
    private Double influenceWeightL3CategoryName;

    @Value("${search.sort.influenceWeight.BrandName:0.5}")
    private Double influenceWeightBrandName;

    @Value("${search.sort.influenceWeight.VendorName:0.5}")
    private Double influenceWeightVendorName;

    /**
     * @Description: 平滑因子列表(计算相关度的平滑权值)
     **/
    private List<Double> smoothingParameters = new LinkedList<>();

    /**
     * Must be injected before run, since initData calls it directly.
     */
    @Autowired
    SearchSortWeightCalculation weightCalculation;

    public SearchSortConfig() {
    }

    /**
     * @Description 初始化数据
     **/
    private void initData() {
        // Must run before the getters below, which read the results this call computes.
        weightCalculation.TF_IDF(file);

        idf = weightCalculation.getIdf();
        iwf = weightCalculation.getIwf();
        wordTotal = weightCalculation.getWordTotal();
        docTotal = weightCalculation.getDocTotal();
    }

    /**
     * @param args incoming main method arguments
     * @Description SpringBoot 程序启动时自动执行下面的内容
     **/
    @Override
    public void run(String... args) throws SearchSortException {
        try {
            // Appends eight values in descending order, ln(10) ≈ 2.303 down to ln(3) ≈ 1.099.
            for (int i = 10; i >= 3; i--) {
                smoothingParameters.add(Math.log(i));
            }

            log.info("平滑权重初始化完成！ list:{}", smoothingParameters);

            // Built before the check, but the short-circuit test below skips exists() when the
            // path is the "null" text.
            this.file = new File(trainDataPath);

            if ("null".equals(trainDataPath) || !file.exists()) {
                log.error("初始化排序权值计算错误，路径为{}，权值计算方式被动切换为default", trainDataPath);
                // Overrides the configured weighting so later sorting uses the default scheme
                // instead of file-based weights.
                weightWay = "default";
            } else {
                initData();
            }
        } catch (SearchSortException e) {
            // Rewraps with code "9990", keeping the original as its cause; exceptions of other
            // types are not caught here.
            throw new SearchSortException("9990", "数据初始化失败！", e);
        }
    }
}
