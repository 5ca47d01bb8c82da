/*
 * Builds a list of maps with "type" and "desc" keys, one map per SearchTypeEnum constant in
 * declaration order, so callers can list every search type without depending on the enum.
 */
package com.zenronix.se.manage.impl;

import com.zenronix.se.base.enums.SearchTypeEnum;
import com.zenronix.se.manage.api.SearchTypeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class SearchTypeServiceImpl implements SearchTypeService {

    @Override
    public List<Map<String, String>> getAllType() {
        // A new list and new maps are built on each call, so a caller may change the result
        // without affecting later calls.
        List<Map<String, String>> list = new ArrayList<>();
        SearchTypeEnum[] searchTypeEnums = SearchTypeEnum.values();
        for (SearchTypeEnum v : searchTypeEnums) {
            Map<String, String> map = new HashMap<>();
            map.put("type", v.getType());
            map.put("desc", v.getDesc());
            list.add(map);
        }
        return list;
    }
}
