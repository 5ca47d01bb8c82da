/*
 * Computes ranking boosts for a SKU from where the query text appears in its name, compared
 * case-insensitively. Each method reads the per-channel intervention value from config, appends a
 * reason to the SKU's weightDesc, and returns that value parsed as a double, or 0 when the
 * position rule does not hold.
 */
package com.zenronix.se.search.sort.impl;

import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.SearchCommodityCustomInterventionService;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 搜索商品定制化干预处理
 */
@Service
public class SearchCommodityCustomInterventionServiceImpl implements SearchCommodityCustomInterventionService {
    /**
     * 读取项目的config
     */
    @Autowired
    private SearchProcessConfig searchProcessConfig;

    /**
     * Only the first occurrence is tested. Example: name "ab ab", query "ab" gives indexOf 0
     * against a required 3, so no boost even though the name ends with the query.
     */
    @Override
    public Double locationJudgmentLast(SeQuerySkuBO seQuerySkuBO, SearchSortMsgBo searchSortMsgBo) {
        String skuName = seQuerySkuBO.getSkuName().toLowerCase();
        String queryStr = searchSortMsgBo.getQueryStr().toLowerCase();

        // 如果商品名称包含搜索词，并且搜索词刚好是在后面
        if (skuName.contains(queryStr) && ((skuName.indexOf(queryStr)) == (skuName.length() - queryStr.length()))) {
            // 干预值
            String searchSortHumanInterventionValue = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortHumanInterventionValue;
            // 拼接干预原因
            seQuerySkuBO.setWeightDesc(seQuerySkuBO.getWeightDesc() + " , 搜索词在最后:" + searchSortHumanInterventionValue);
            // 返回干预值
            return Double.parseDouble(searchSortHumanInterventionValue);
        }
        return 0d;
    }

    /**
     * 干预商品名中搜索词后紧跟 “空格” 符号的商品
     *
     * @param seQuerySkuBO 商品对象
     * @param searchSortMsgBo 搜索缓存信息对象
     * @return 返回的干预值
     */
    @Override
    public Double locationJudgmentSpecialChar(SeQuerySkuBO seQuerySkuBO, SearchSortMsgBo searchSortMsgBo) {
        String skuName = seQuerySkuBO.getSkuName().toLowerCase();
        String queryStr = searchSortMsgBo.getQueryStr().toLowerCase();
        if (skuName.contains(queryStr)) {

            // Position just past the first occurrence. Example: name "usb cable", query "usb"
            // gives index 3, which holds a space, so the boost applies; a query at the very end
            // gives index equal to length and is skipped by the bounds check.
            int index = skuName.indexOf(queryStr) + queryStr.length();
            // 判断搜索词后的下一个字符是否为空格
            if (index < skuName.length() && skuName.charAt(index) == ' ') {

                // 干预值
                String searchSortHumanInterventionValue = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortHumanInterventionValue;
                // 拼接干预原因
                seQuerySkuBO.setWeightDesc(seQuerySkuBO.getWeightDesc() + " , 搜索词后存在\"" + " " + "\":" + searchSortHumanInterventionValue);
                // 返回干预值
                return Double.parseDouble(searchSortHumanInterventionValue);
            }
        }
        return 0d;
    }
}
