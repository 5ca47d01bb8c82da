package com.zenronix.se.manage.api;

import java.util.List;
import java.util.Map;

/**
 * Types come back as string-to-string maps, one per list entry.
 */
public interface SearchTypeService {
    //获取所有的模型抽象类型
    List<Map<String, String>> getAllType();
}
