/*
 * Brand variant of the token matcher. It points the shared matching logic at the brand_name cache
 * field and turns each matched entry, a brand name mapped to comma-separated ids, into one result
 * per id.
 */
package com.zenronix.se.search.normalized.impl;

import com.zenronix.se.search.normalized.bo.BrandMatchResultBo;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Service;

/**
 * 从实体缓存中匹配  品牌
 * 品牌:brand_name
 *
 */
@Service("analyzerBrandIndexService")
public class BrandTokensMatchIndexServiceImpl extends AbstractTokensMatchIndexService<BrandMatchResultBo> {

    @PostConstruct
    public void init() {
        // Runs after construction, so fields is set before match can be served.
        this.fields ="brand_name";
    }

    /**
     * maps格式
     * 品牌名称 : 以逗号分隔的品牌id
     *
     * @param maps
     * @param matchResultBos
     */
    @Override
    public void constructListBos(Map<String, String> maps,List<BrandMatchResultBo> matchResultBos){
        maps.forEach((key, value) -> {
            // Example: "Acme" mapped to "12,34" yields two results tagged Acme with ids 12 and 34.
            // A blank or non-numeric id makes parseLong throw, which match catches.
            String[] brandIds = value.split(",");
            Arrays.stream(brandIds).forEach(brandId -> {
                BrandMatchResultBo matchResultBo = new BrandMatchResultBo();
                matchResultBo.setTagName(key);
                matchResultBo.setBrandId(Long.parseLong(brandId));
                matchResultBos.add(matchResultBo);
            });
        });
    }
}
