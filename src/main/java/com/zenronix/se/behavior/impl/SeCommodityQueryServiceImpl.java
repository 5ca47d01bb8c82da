/*
 * Exposes a POST endpoint that lists, a page at a time, the SKU ids recorded in detail logs whose
 * trace ids belong to a member's search logs. The request is copied into a search log request, its
 * paging values are defaulted and the user id is checked before any query runs. The user's search
 * log rows supply trace ids, which a paged detail log query turns into SKU ids. The Page object
 * passed to that query is read afterwards for the totals, so the same instance must reach both the
 * query and the response.
 */
package com.zenronix.se.behavior.impl;

import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.db.Page;
import com.zenronix.se.base.ability.bo.OperLogPO;
import com.zenronix.se.behavior.api.SeCommodityQueryService;
import com.zenronix.se.behavior.api.bo.RspSkuBO;
import com.zenronix.se.behavior.api.bo.RspUccPageBo;
import com.zenronix.se.behavior.api.bo.SeSearchInLogReqBO;
import com.zenronix.se.behavior.api.bo.UccMallSearchInLogReqBO;
import com.zenronix.se.behavior.dao.SeCommDetailInLogMapper;
import com.zenronix.se.behavior.dao.SeSearchInLogMapper;
import com.zenronix.se.behavior.po.SeCommDetailInLogPO;
import com.zenronix.se.behavior.po.SeSearchInLogPO;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Paths are served under the service interface's fully qualified name, so the URL changes if that
 * interface is renamed.
 */
@RestController
@RequestMapping("search-engine-group/3.0.0/com.zenronix.se.behavior.api.SeCommodityQueryService")
public class SeCommodityQueryServiceImpl implements SeCommodityQueryService {

    /**
     * Read to find the trace ids of the requesting user's search log rows.
     */
    @Autowired
    SeSearchInLogMapper seSearchInLogMapper;
    /**
     * Supplies the paged SKU lookup by trace id.
     */
    @Autowired
    SeCommDetailInLogMapper seCommDetailInLogMapper;

    @Override
    @PostMapping("queryMemberSeeSkuDetailsRecordListPage")
    public RspUccPageBo<RspSkuBO> queryMemberSeeSkuDetailsRecordListPage(@RequestBody UccMallSearchInLogReqBO uccMallSearchInLogReqBO) {

        SeSearchInLogReqBO seSearchInLogReqBO = new SeSearchInLogReqBO();
        // Only properties with matching names and compatible types are copied, so paging values
        // and the user id must exist under the same names on both request types.
        BeanUtils.copyProperties(uccMallSearchInLogReqBO, seSearchInLogReqBO);

        // 参数校验
        if (seSearchInLogReqBO.getPageNo() < 1) {
            // A page number of 0 or below falls back to the first page.
            seSearchInLogReqBO.setPageNo(1);
        }
        // A page size of 0 or below falls back to 10 rows, so a request with pageSize 0 yields up
        // to 10 SKUs.
        if (seSearchInLogReqBO.getPageSize() < 1) {
            seSearchInLogReqBO.setPageSize(10);
        }

        // A null user id becomes the text "null" through String.valueOf, so the second test
        // rejects a missing id while the first rejects an empty or whitespace-only one.
        if (StringUtils.isBlank(String.valueOf(seSearchInLogReqBO.getUserId())) ||
                "null".equals(String.valueOf(seSearchInLogReqBO.getUserId()))) {
            throw new ZTBusinessException("会员id不能为空");
        }

        RspUccPageBo<RspSkuBO> rspPage = new RspUccPageBo<>();
        int total = 0;
        List<RspSkuBO> rspSkuBOS = new ArrayList<>();
        int recordsTotal = 0;

        //查询检索表 找到这个会员下的traceId
        SeSearchInLogPO seSearchInLogPO = new SeSearchInLogPO();
        // The user id is stored as its string form because the search log PO holds it as a String.
        seSearchInLogPO.setUserId(String.valueOf(seSearchInLogReqBO.getUserId()));
        List<SeSearchInLogPO> seSearchInLogPOS = seSearchInLogMapper.selectSeSearchInLogPOByUserId(seSearchInLogPO);
        // Trace ids are kept in query order, with duplicates and nulls left in place.
        List<String> traceIds = seSearchInLogPOS.stream().map(SeSearchInLogPO::getTraceId)
                .collect(Collectors.toList());
        //分页
        Page<OperLogPO> page = new Page<>();
        // Page size and number come from the already defaulted request, so they are always at
        // least 1.
        page.setPageSize(seSearchInLogReqBO.getPageSize());
        page.setPageNo(seSearchInLogReqBO.getPageNo());
        //查询详情表 traceId在上面的查询结果中的SkuId
        if (!traceIds.isEmpty()) {
            // Skipped when the user has no search logs, in which case no rows are returned and the
            // totals are whatever the new Page holds.
            List<SeCommDetailInLogPO> seCommDetailInLogPOS = seCommDetailInLogMapper.selectSkuIdByTraceIdByPage(page, traceIds);

            // Each detail row gives one SKU id, so a SKU seen under several trace ids can appear
            // more than once.
            List<String> skuIds = seCommDetailInLogPOS.stream().map(SeCommDetailInLogPO::getSkuId)
                    .collect(Collectors.toList());
            if (!skuIds.isEmpty()) {
                // Each result carries only its skuId; no other SKU field is filled here.
                for (String skuId : skuIds) {
                    RspSkuBO rspSkuBO = new RspSkuBO();
                    rspSkuBO.setSkuId(skuId);
                    rspSkuBOS.add(rspSkuBO);
                }
            }

        }
        /*
         * 下面赋值表明了上面的page实际上是一个出参
         */
        rspPage.setPageNo(seSearchInLogReqBO.getPageNo());
        rspPage.setRows(rspSkuBOS);
        // total receives the page count and recordsTotal the record count, both read back from the
        // Page after the query.
        rspPage.setTotal(page.getTotalPages());
        rspPage.setRecordsTotal(page.getTotalCount());
        // The code "0000" marks success whenever no exception was thrown, including an empty
        // result.
        rspPage.setRespCode("0000");
        rspPage.setRespDesc("成功");
        return rspPage;

    }
}
