/*
 * Serves the query-analysis file records: it lists them a page at a time, deletes them by
 * category, by single id or by a list of ids, and exposes the SearchAnalysisFileEnum constants as
 * code/description pairs. Each operation goes straight to QueryAnalysisFilesListMapper; the two
 * injected beans are the only state shared between calls. The delete methods report through
 * RspUccBo, with "0000" for success and "9999" for failure. filesList returns a RspPage built from
 * PageHelper's page metadata.
 */
package com.zenronix.se.search.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.base.ability.bo.EntityCacheEnumBO;
import com.zenronix.se.base.ability.bo.QueryCacheEnumRspBO;
import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.base.ability.bo.qa.req.DeleteAnalysisFilesListReqBO;
import com.zenronix.se.base.ability.bo.qa.req.QueryAnalysisFilesListPO;
import com.zenronix.se.base.ability.bo.qa.req.QueryAnalysisFilesListReqBO;
import com.zenronix.se.base.ability.bo.qa.rsp.QueryAnalysisRspBO;
import com.zenronix.se.base.dao.QueryAnalysisFilesListMapper;
import com.zenronix.se.base.enums.SearchAnalysisFileEnum;
import com.zenronix.se.search.ability.QueryAnalysisService;
import com.zenronix.se.search.sort.QueryAnalysisSingleAtomService;
import com.zenronix.se.search.sort.bo.QueryAnalysisReqBO;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class QueryAnalysisServiceImpl implements QueryAnalysisService {

    private static final Logger log = LoggerFactory.getLogger(QueryAnalysisServiceImpl.class);

    private static final org.apache.logging.log4j.Logger LOGGER = LogManager.getLogger(QueryAnalysisServiceImpl.class);

    @Autowired
    QueryAnalysisFilesListMapper queryAnalysisFilesListMapper;
    @Autowired
    QueryAnalysisSingleAtomService queryAnalysisSingleAtomService;

    @Override
    public QueryAnalysisRspBO fileAnalysisReturnList(QueryAnalysisReqBO queryAnalysisReqBO){

        return null;
    }

    @Override
    public RspUccBo deleteByCategory(QueryAnalysisFilesListReqBO queryAnalysisFilesListReqBO){
        // A null request or null category gets code "9999" before the mapper is reached, so a
        // category-wide delete never runs without a category. Mapper exceptions also become "9999"
        // with the exception message instead of being thrown.
        RspUccBo rspUccBo = new RspUccBo();
        try {
            if (queryAnalysisFilesListReqBO == null || queryAnalysisFilesListReqBO.getCategory() == null) {
                rspUccBo.setRespCode("9999");
                rspUccBo.setRespDesc("删除类别不能为空");
                return rspUccBo;
            }
            // 调用MyBatis批量删除方法
            int deleteCount = queryAnalysisFilesListMapper.deleteByCategory(queryAnalysisFilesListReqBO.getCategory());
            // The description carries the row count returned by the mapper, so a category with no
            // rows still succeeds with a count of 0.
            rspUccBo.setRespDesc("删除成功! 共删除 "+deleteCount+" 个文件");

            rspUccBo.setRespCode("0000");
            log.info("删除查询词分析文件成功，类别: {}, 删除数量: {}", queryAnalysisFilesListReqBO.getCategory(), deleteCount);
        } catch (Exception e) {
            log.error("删除查询词分析文件失败，类别: {}", queryAnalysisFilesListReqBO.getCategory(), e);
            rspUccBo.setRespCode("9999");
            rspUccBo.setRespDesc("删除失败: " + e.getMessage());
        }
        return rspUccBo;
    }

    /**
     * 分页获取文件列表（MyBatis）
     * @param reqBO 请求参数
     * @return 分页文件列表
     */
    @Override
    public RspPage<QueryAnalysisFilesListPO> filesList(QueryAnalysisFilesListReqBO reqBO){
        // 对分页参数进行校验
        if (reqBO.getPageNo() < 1) {
            // Out-of-range paging is corrected in place on the caller's own request object: pageNo
            // 0 becomes 1 and pageSize -5 becomes 10, so PageHelper always receives positive
            // values.
            reqBO.setPageNo(1);
        }
        if (reqBO.getPageSize() < 1) {
            reqBO.setPageSize(10);
        }

        // MyBatis 使用 PageHelper 分页
        QueryAnalysisFilesListPO queryPo = new QueryAnalysisFilesListPO();
        // Properties with matching names are copied from the request into the query object that
        // selectByCondition filters on.
        BeanUtils.copyProperties(reqBO,queryPo);
        // startPage registers paging for the current thread and doSelectPage runs the mapper query
        // under it. The SELECT is limited to one page, and a count of all matching rows is taken.
        // The rows are collected into the returned Page, so the lambda needs no return value.
        Page<QueryAnalysisFilesListPO> page = PageMethod.startPage(reqBO.getPageNo(), reqBO.getPageSize())
                .doSelectPage(()->{
                    queryAnalysisFilesListMapper.selectByCondition(queryPo);
                });
        
        List<QueryAnalysisFilesListPO> queryAnalysisFilesListPOList = page.getResult();
        if (!queryAnalysisFilesListPOList.isEmpty()) {
            // The page rows are reversed in place, so the caller sees them in the opposite order
            // to the mapper query: rows 11..20 in query order come back as 20..11.
            Collections.reverse(queryAnalysisFilesListPOList);
        }
        
        // 构建响应对象
        RspPage<QueryAnalysisFilesListPO> rspPage = new RspPage<>();
        rspPage.setPageNo(page.getPageNum());
        rspPage.setRows(queryAnalysisFilesListPOList);
        // total holds the number of pages and recordsTotal the number of matching rows. For
        // example, 25 rows with pageSize 10 give total 3 and recordsTotal 25, the long count being
        // cast to int.
        rspPage.setTotal(page.getPages());
        rspPage.setRecordsTotal((int) page.getTotal());

        return rspPage;
    }

    @Override
    public QueryCacheEnumRspBO queryFileEnum() {
        QueryCacheEnumRspBO rspBO =new QueryCacheEnumRspBO();
        // Each enum constant becomes one code/description entry, in declaration order.
        rspBO.setCacheKeyDeal(
                Arrays.stream(SearchAnalysisFileEnum.values()).map(
                        e->new EntityCacheEnumBO(e.getCode(),e.getDesc())
                ).collect(Collectors.toList())
        );
return rspBO;
    }
    
    /**
     * 根据id删除记录
     *
     * @param queryAnalysisFilesListReqBO 参与删除
     * @return 返回删除结果
     */
    @Override
    public RspUccBo deleteById(QueryAnalysisFilesListReqBO queryAnalysisFilesListReqBO) {
        RspUccBo rspUccBo = new RspUccBo();
        
        // 参数校验
        if (queryAnalysisFilesListReqBO.getId() == null) {
            // A missing id throws outside the try block, so the caller gets the exception rather
            // than a "9999" response.
            throw new IllegalArgumentException("ID不能为空");
        }
        
        try {
            // 使用 MyBatis 删除
            int result = queryAnalysisFilesListMapper.deleteByPrimaryKey(queryAnalysisFilesListReqBO.getId());
            // result is the mapper's affected-row count. It is 0 when no row has that id, which is
            // still reported as success.
            rspUccBo.setRespDesc("删除成功! 共删除 " + result + " 个文件");
            rspUccBo.setRespCode("0000");

        } catch (Exception e) {
            rspUccBo.setRespCode("9999");
            rspUccBo.setRespDesc("删除失败: " + e.getMessage());
        }
        return rspUccBo;
    }

    /**
     * 根据ids批量删除记录
     * @param reqBO 删除的条件
     * @return 返回删除结果
     */
    @Override
    public RspUccBo deleteByIds(DeleteAnalysisFilesListReqBO reqBO) {
        RspUccBo rspUccBo = new RspUccBo();
        
        // 参数校验
        if (CollectionUtils.isEmpty(reqBO.getIds())) {
            // A null or empty id list throws before the mapper is called, so the mapper never gets
            // an empty list. Errors raised by the mapper, by contrast, become a "9999" response.
            throw new IllegalArgumentException("ID列表不能为空");
        }
        
        try {
            // MyBatis 批量删除
            int result = queryAnalysisFilesListMapper.deleteByIds(reqBO.getIds());
            rspUccBo.setRespDesc("删除成功! 共删除 " + result + " 个文件");
            rspUccBo.setRespCode("0000");

        } catch (Exception e) {
            rspUccBo.setRespCode("9999");
            rspUccBo.setRespDesc("删除失败: " + e.getMessage());
        }
        return rspUccBo;
    }
}
