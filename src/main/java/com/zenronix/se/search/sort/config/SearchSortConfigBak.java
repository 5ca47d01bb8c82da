/*
 * Loads TF-IDF weighting data at startup, like the annotated config class, and also holds a wide
 * set of sort settings injected from search.sort.* properties. When run is called, it first fills
 * the smoothing list with natural logarithms. It then builds a File from the training path and, if
 * the path is set and the file exists, copies the calculator's idf and iwf maps and its totals
 * into this object through initData. If there is no training data, it makes sure a weight
 * calculation mode is still present by falling back to "default" when weightWay is blank.
 */
package com.zenronix.se.search.sort.config;

import com.zenronix.se.search.sort.SearchSortWeightCalculation;
import com.zenronix.se.search.sort.exception.SearchSortException;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;

/**
 * @description: 配置数据初始化
 */
public class SearchSortConfigBak implements CommandLineRunner {
    private static final Logger log = LoggerFactory.getLogger(SearchSortConfigBak.class);

    private File file;

    /**
     * Overwritten with the calculator's map in initData, and stays empty when no training file is
     * found.
     */
    private Map<String, Double> idf = new HashMap<>();

    private Map<String, Double> iwf = new HashMap<>();

    private int wordTotal = 0;

    private int docTotal = 0;


    /**
     * redis缓存所有算法加权完成数据的缓存时间
     */
    @Value("${search.sort.redisCacheTime:10}")
    private String redisCacheTime;

    /**
     * redis缓存所有算法加权完成后的缓存数量
     */
    @Value("${search.sort.redisCacheNumber:3}")
    private String redisCacheNumber;

    /**
     * 无关样本挖取阈值（总结安排小值，即为0.25-0.75），按排序最低为low*total，提升负样本丰富性
     */
    @Value("${search.sort.irrelevantRatioLowest:0.25}")
    private String irrelevantRatioLowest;

    /**
     * 无关样本挖取阈值（总结安排小值，即为0.25-0.75），按排序最高为pass*total，提升负样本丰富性
     */
    @Value("${search.sort.irrelevantRatioPass:0.75}")
    private String irrelevantRatioPass;

    /**
     * 训练数据地址
     */
    @Value("${search.sort.trainDataPath:null}")
    private String trainDataPath;

    /**
     * 权重计算方式
     */
    @Value("${search.sort.weightWay:default}")
    private String weightWay;

    /**
     * seg及bitwise长度
     */
    @Value("${search.sort.segLength:50}")
    private String segLength;

    /**
     * 开始排序时的最高分数阈值
     */
    @Value("${search.sort.startSortThreshold:0}")
    private String startSortThreshold;

    /**
     * 模拟人为控制配置
     */
    @Value("${search.sort.humanInterventionValue:0.2}")
    private Double humanInterventionValue ;

    /**
     * 按位相关性权重配置
     */
    @Value("${search.sort.bitwiseCorrelationWeight:0.9}")
    private Double bitwiseCorrelationWeight;


    /**
     * 配置是否启用redis;
     */
    @Value("${search.sort.redisUse:false}")
    private Boolean redisUse;

    /**
     * 配置中心需要的字段信息(所属品牌，接口搜索词，SKU名称，内部分类，宝贝参数)及其权重
     */
    private Map<String, BigDecimal> esFields;

    /**
     * 相似度计算字段进行匹配--非中文类
     */
    @Value("${search.sort.relevanceFieldMatching:null}")
    private String relevanceFieldMatching;

    /**
     * 相似度计算字段进行匹配--中文类
     */
    @Value("${search.sort.relevanceChineseFieldMatching:null}")
    private String relevanceChineseFieldMatching;

    /**
     * 搜索前台显示数据条数,用于验证
     */
    @Value("${search.sort.SearchRowSize:10}")
    private int searchRowSize;

    /**
     * es 查重字段
     */
    @Value("${search.sort.seQuerySkuName:skuName}")
    private String seQuerySkuName;

    /**
     * nopicture 模式
     */
    @Value("${search.sort.noPictureMode:false}")
    private Boolean noPictureMode;

    /**
     * 全部使用权重计算排序
     */
    @Value("${search.sort.allUseWeights:true}")
    private Boolean allUseWeights;

    //排序超时时间，基础接口
    @Value("${search.sort.base.timeout:200000}")
    private long baseSortTimeout;
    //排序超时时间，推荐接口
    @Value("${search.sort.recommend.timeout:5000}")
    private long recommendSortTimeout;
    /**正在使用的方法*/
    @Value("${search.sort.by.method:SearchCommodityRelevanceSortServiceImpl.relevanceSort}")
    private String sortByMethod;
    /**平滑参数*/
    private List<Double> smoothingParameters = new LinkedList<>();

    /**
     * run uses this dependency, so it must be injected before run is called.
     */
    @Autowired
    SearchSortWeightCalculation weightCalculation;

    /**
     * @description: 排序相关权重数据初始化并存入
     */
    private void initData() {
        // TF_IDF must finish before the four getters below, which return the results it computed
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
        try{
            // Counts down from 10 to 3 inclusive, adding eight values in descending order: ln 10 ≈
            // 2.303 at index 0 down to ln 3 ≈ 1.099 at index 7. The list is never cleared, so each
            // further call to run appends eight more.
            for (int i = 10; i >= 3 ; i--){
                smoothingParameters.add(Math.log(i));
            }
            log.info("平滑权重初始化完成！ list:{}",smoothingParameters);

            // A missing property gives the literal string "null" through the placeholder default,
            // which is why the check below compares against that text.
            file = new File(trainDataPath);
            //存在且不为空
            if (!"null".equals(trainDataPath) && file.exists()) {
                //进行初始化操作,基于TF-IDF
                initData();
            } else {
                //没有训练数据的话必须保证有权重计算
                if (StringUtils.isBlank(weightWay)) {
                    // Can only happen if weightWay was set explicitly to a blank value, since its
                    // placeholder default is already "default".
                    log.error("初始化排序权值计算错误，路径为{}，权值计算方式被动切换为default",trainDataPath);
                    weightWay = "default";
                }
            }
        }catch (SearchSortException e){
            // Rewraps the error with code "9990" and keeps the original exception as the cause.
            throw new SearchSortException("9990", "数据初始化失败！", e);
        }
    }
}
