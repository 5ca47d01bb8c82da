/*
 * Catalog variant of the token matcher. It points the shared matching logic at the
 * l3_category_name cache field and turns each matched entry, a category name mapped to
 * comma-separated ids, into one result per id.
 */
package com.zenronix.se.search.normalized.impl;

import com.zenronix.se.search.normalized.bo.CatalogMatchResultBo;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Service;

/**
 * 从实体缓存中匹配 类目
 * 类目:l3_category_name
 *
 */
@Service("analyzerCatalogIndexService")
public class CatalogTokensMatchIndexServiceImpl extends AbstractTokensMatchIndexService<CatalogMatchResultBo>{

    @PostConstruct
    public void init() {
        // Runs after construction, so fields is set before match can be served.
        this.fields ="l3_category_name";
    }

    /**
     * maps格式
     * 类目名称 : 以逗号分隔的类目id
     *
     * @param maps
     * @param matchResultBos
     */
    @Override
    void constructListBos(Map<String, String> maps,List<CatalogMatchResultBo> matchResultBos){
        maps.forEach((key, value) -> {
            // Example: "Tea" mapped to "5,9" yields two results tagged Tea with guide catalog ids
            // 5 and 9. A blank or non-numeric id makes parseLong throw, which match catches.
            String[] catalogIds = value.split(",");
            Arrays.stream(catalogIds).forEach(catalogId -> {
                CatalogMatchResultBo matchResultBo = new CatalogMatchResultBo();
                matchResultBo.setTagName(key);
                matchResultBo.setGuideCatalogId(Long.parseLong(catalogId));
                matchResultBos.add(matchResultBo);
            });
        });
    }
}
