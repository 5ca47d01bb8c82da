package com.zenronix.se.manage.api;

import java.util.List;
import java.util.Set;

/**
 * Keeps search caches in step with managed data. Each single-key method has a Set-taking
 * counterpart, so duplicate keys collapse before the call. updateSynonymWord is overloaded by id
 * or by word list.
 */
public interface CacheUpdateService {

    //删除公积分 - 搜索类型频用词
    void deleteTypeFrequent(String frequentWord);

    //批量删除公积分 - 搜索类型频用词
    void bathDeleteTypeFrequent(Set<String> frequentWords);

    //添加公积分 - 搜索类型频用词
    void addTypeFrequent(String frequentWord);

    //批量添加公积分 - 搜索类型频用词
    void bathAddTypeFrequent(Set<String> frequentWords);

    //同步三级目录信息
    void syncExtThreeCatalog();

    // 同步搜索引擎参数配置信息
    void syncSearchConfig();

    //删除四级类目信息
    void deleteFourCatalog(String catalogName);

    //批量删除四级类目信息
    void bathDeleteFourCatalog(Set<String> catalogNames);

    //增量处理四级类目信息
    void linkFourCatalog(String catalogName);

    //批量增量处理四级类目信息
    void bathLinkFourCatalog(Set<String> catalogNames);

    //重写词 - 删除、修改
    void updateRewriteWord(String rewriteWord);

    //重写词 - 批量删除、修改
    void bathUpdateRewriteWord(Set<String> rewriteWords);

    //同义词 - 根据id更新缓存信息
    void updateSynonymWord(Long id);

    //同义词 - 根据wordList更新缓存信息
    void updateSynonymWord(List<String> wordList);

    //单个实体缓存信息同步
    void syncESIndex(Byte indexType, String indexName);

    //缓存初始化
    void initSyncCache(Integer type);

}
