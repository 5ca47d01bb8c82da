/*
 * Merges recommended SKUs into a base search result at configured page slots. fusionSorting
 * returns the base result untouched when there is no recommendation request or no recommendation
 * URL for the channel. Otherwise it takes recommended SKUs already in the result out of their
 * places so they can be put back at rule slots, inserts them and the other recommendations there,
 * and trims the list to the channel's recall size. Any exception while merging returns a JSON deep
 * copy made before the merge.
 */
package com.zenronix.se.search.sort.impl.steps;

import com.alibaba.fastjson.JSON;
import com.ohaotian.plugin.common.util.BeanMapper;
import com.zenronix.se.base.ability.bo.SeComSortBO;
import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.base.ability.bo.SeSearchRspBO;
import com.zenronix.se.base.ability.bo.recommend.RecProductReqBO;
import com.zenronix.se.search.annotation.SearchLinkLog;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.bo.SearchSortMsgBo;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepFusionAddService;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

@Service
@Slf4j
public class SearchStepFusionAddServiceImpl implements SearchStepFusionAddService {

    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Override
    @SearchLinkLog(desc = "推荐商品插入")
    public SeSearchRspBO fusionSorting(SeSearchRspBO baseBo, List<SeQuerySkuBO> skuList,
                                       RecProductReqBO recProductReqBO, SearchSortMsgBo searchSortMsgBo) {
        //非个性化不融合 recProductReqBO对象为recommend接口参数
        if(ObjectUtils.isEmpty(recProductReqBO)){
            return baseBo;
        }
        //未配置推荐地址时不融合
        String recommendationUrl = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortRecommendUrl;
        if(StringUtils.isBlank(recommendationUrl)){
            return baseBo;
        }
        //只有用户根据相关性排序时才进行融合
        if(!ObjectUtils.isEmpty(searchSortMsgBo) && searchSortMsgBo.getComSortList().size() == 1 && !"_score".equals(searchSortMsgBo.getComSortList().get(0).getOrderByColumn())){
            return baseBo;
        }

        // Deep copy through JSON, so the fallback returned from the catch block is not touched by
        // the setters applied below to the SKU objects that baseBo shares.
        SeSearchRspBO rspBo = JSON.parseObject(JSON.toJSONString(baseBo), SeSearchRspBO.class);
        try {
            //融合规则 1:1,3;2:1,3 第一页第一个第三个 第二页第一个第三个
            String sortFusion = searchProcessConfig.getSort().get(searchSortMsgBo.getSeChannelType()).searchSortRecommendSortFusion;
            String[] sortFusions = sortFusion.split(";");
            int pageSize = searchSortMsgBo.getPageSize();
            // Shallow copy: it can be edited freely, but its elements are the objects in baseBo,
            // whose own list keeps the original size used by the slot checks below.
            List<SeQuerySkuBO> baseSkuList = new LinkedList<>(baseBo.getSkuList());

            // 1.已存在的直接追加
            Iterator<SeQuerySkuBO> baseSkuIterator = baseSkuList.iterator();
            while (baseSkuIterator.hasNext()){
                SeQuerySkuBO baseSkuBo = baseSkuIterator.next();
                for (SeQuerySkuBO addSkuBo: skuList) {
                    // A base SKU also found among the recommendations takes their labels and is
                    // removed here, while its recommended entry stays in skuList with the base
                    // main picture, so step 2 can place it at a rule slot.
                    if(Objects.equals(addSkuBo.getSkuId(), baseSkuBo.getSkuId())){
                        baseSkuBo.setRecLabelName(addSkuBo.getRecLabelName());
                        baseSkuBo.setRecSceneName(addSkuBo.getRecSceneName());
                        baseSkuBo.setRecSceneId(addSkuBo.getRecSceneId());
                        baseSkuBo.setRecRoleId(addSkuBo.getRecRoleId());
                        BeanMapper.copy(baseSkuBo,addSkuBo);
                        addSkuBo.setPriPicUrl(baseSkuBo.getPriPicUrl());      // 主图重新赋值
                        baseSkuIterator.remove();
                    }
                }
            }

            // 2.插入不存在
            int addCount = 0;
            for (String fusion:sortFusions) {
                if(skuList.size() > 0){
                    String[] rule = fusion.split(":");
                    int page = Integer.parseInt(rule[0]);
                    String[] adds = rule[1].split(",");
                    for (String add : adds){
                        if(skuList.size() <= 0){
                            break;
                        }
                        // Zero-based slot: with pageSize 20 the rule 2:1,3 yields 20 and 22, the
                        // first and third places of page two.
                        int index = ((page - 1) * pageSize) + (Integer.parseInt(add) - 1);
                        if(org.apache.commons.lang3.StringUtils.isBlank(skuList.get(0).getPriPicUrl())){
                            skuList.get(0).setPriPicUrl(skuList.get(0).getPriPicUrl());
                        }

                        if(index >= baseBo.getSkuList().size()){
                            // A slot past the original result count goes to index original count
                            // minus one (0 for an empty list), not to the end, capped at the
                            // current list size.
                            baseSkuList.add(Math.min(Math.max(baseBo.getSkuList().size() - 1, 0), baseSkuList.size()), skuList.get(0));
                        }else {
                            // Capped at the current size, so the insert does not go out of range
                            // on a list that step 1 has shortened.
                            baseSkuList.add(Math.min(index, baseSkuList.size()), skuList.get(0));
                        }
                        addCount++;
                        // Always consumes the head of the caller's skuList, which stays shortened
                        // after the call; once it is empty, any remaining rule slots are skipped.
                        skuList.remove(0);
                    }
                }

            }
            String ES_SEARCH_SIZE = searchProcessConfig.getReCall().get(searchSortMsgBo.getSeChannelType()).esConfigSearchSize;
            // For example, 100 merged SKUs with a configured size of 90 keep the first 90.
            if(baseSkuList.size() > Integer.parseInt(ES_SEARCH_SIZE)){
                log.warn("基础排序与智能推荐融合移除里末尾{}个商品！", baseSkuList.size() - Integer.parseInt(ES_SEARCH_SIZE));
                baseBo.setSkuList(baseSkuList.subList(0, Integer.parseInt(ES_SEARCH_SIZE)));
            }else {
                baseBo.setSkuList(baseSkuList);
            }
            log.error("基础排序与智能推荐融合了{}个商品！",addCount);
            return baseBo;
        } catch (Exception e){
            log.error("基础排序与智能推荐融合失败！ ex:{}", e.getMessage());
            e.printStackTrace();
            // Malformed rules, such as a part without ':' or a non-numeric page, end up here and
            // yield the pre-merge copy.
            return rspBo;
        }
    }
}
