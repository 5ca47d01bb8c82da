/*
 * Scores one query term against a SKU's feature string for relevance weighting. The term's
 * configured weight is returned when the term appears in the feature string. Otherwise, if
 * synonyms are enabled for the channel, the first synonym found there earns that weight scaled by
 * the channel's synonym weight factor. A synonym hit also changes the SKU: it appends an annotated
 * synonym list and increments its synonym hit counter. Settings are read per channel from the
 * shared process config.
 */
package com.zenronix.se.search.sort.impl.steps;

import com.zenronix.se.base.ability.bo.SeQuerySkuBO;
import com.zenronix.se.search.config.SearchProcessConfig;
import com.zenronix.se.search.sort.impl.steps.api.SearchStepRelevanceSingleWordWeightService;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

/**
 * 分词单个权重
 */
@Service
public class SearchStepRelevanceSingleWordWeightServiceImpl implements SearchStepRelevanceSingleWordWeightService {

    private static final Logger log = LoggerFactory.getLogger(SearchStepRelevanceSingleWordWeightServiceImpl.class);

    @Autowired
    private SearchProcessConfig searchProcessConfig;

    /**
     * The entry's value map must hold a "weight" that parses as a double, and may hold a
     * comma-separated "synonym" string.
     */
    @Override
    public double singleWordWeight(SeQuerySkuBO seQuerySkuBO, String featureString, Map.Entry<String, Map<String, Object>> entry, Long seChannelType) {

        // 若分词在商品特征串中存在，则加权
        double weight = Double.parseDouble(entry.getValue().get("weight").toString());
        // A direct case-insensitive match returns the full weight, and synonyms are not consulted.
        if (featureString.toLowerCase(Locale.ROOT).contains(entry.getKey().toLowerCase(Locale.ROOT))) {
            return weight;
        }

        // 同义词加权未开启则不加权
        String synonymEnable = searchProcessConfig.getSort().get(seChannelType).searchSynonymEnable;
        // Only "0" disables synonyms. A null setting leaves them enabled.
        if (Objects.equals(synonymEnable, "0")) {
            return 0;
        }

        // 获取同义词
        Object synonym = entry.getValue().get("synonym");

        StringBuilder synonymCorrect = new StringBuilder();
        if (!ObjectUtils.isEmpty(synonym)) {
            synonymCorrect.append(ObjectUtils.isEmpty(synonym) ? "" : synonym.toString());

        }

        // Synonym text that is empty or only whitespace gives no weight.
        if (StringUtils.isBlank(synonymCorrect.toString())) {
            return 0;
        }

        // Synonyms are comma-separated and not trimmed, so surrounding spaces stay part of each
        // entry.
        String[] synonymList = synonymCorrect.toString().split(",");

        // Both sides are lowercased with Locale.ROOT, so matching does not depend on the default
        // locale.
        for (int i = 0; i < synonymList.length; i++) {
            // 可匹配同义词计算权重
            boolean exist = featureString.toLowerCase(Locale.ROOT).contains(synonymList[i].toLowerCase(Locale.ROOT));
            if (exist) {
                // 根据同义词权重配置，进行加权
                BigDecimal decimalWeight = BigDecimal.valueOf(weight);

                String followedBySynonymsWeight = searchProcessConfig.getSort().get(seChannelType).searchSynonymFollowedBySynonymsWeight;
                // The factor is parsed on each hit and must be numeric. With weight 2.0 and factor
                // 0.5, BigDecimal gives 1.00, so the annotation reads "(1.00)" and 1.0 is
                // returned.
                BigDecimal decimalFollowedBySynonymsWeight = BigDecimal.valueOf(Double.parseDouble(followedBySynonymsWeight));

                // 同义词标注
                synonymList[i] = synonymList[i] + "(" + decimalWeight.multiply(decimalFollowedBySynonymsWeight) + ")";
                // The whole synonym list is appended, with only the matched entry suffixed. For
                // synonyms "a,b" matching "b", this adds "a,b(1.00)" after any earlier description
                // and a comma.
                seQuerySkuBO.setSynonymWeightDesc((ObjectUtils.isEmpty(seQuerySkuBO.getSynonymWeightDesc()) ? "" : seQuerySkuBO.getSynonymWeightDesc() + ",") + String.join(",", synonymList));
                // This counts synonym hits, with null treated as 0.
                seQuerySkuBO.setSynonymWeight((ObjectUtils.isEmpty(seQuerySkuBO.getSynonymWeight()) ? 0 : seQuerySkuBO.getSynonymWeight()) + 1);
                // Only the first matching synonym is scored. Later entries are left unannotated.
                return decimalWeight.multiply(decimalFollowedBySynonymsWeight).doubleValue();
            }

        }

        // Zero when no synonym appears in the feature string.
        return 0;
    }
}
