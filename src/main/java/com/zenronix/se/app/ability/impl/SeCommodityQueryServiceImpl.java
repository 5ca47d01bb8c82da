/*
 * Serves two paged history queries. hisCommodityListPage pages the search-in log rows that match
 * the request, and the paging runs in the database through PageHelper.
 * querymemberSeeSkuDetailsRecordListPage follows a chain of lookups: the user's search-in rows
 * give trace ids, the detail-view rows for those traces give sku ids, and the sku rows for those
 * ids are loaded. Those sku rows are then price-scaled, put in sku-id order, optionally filtered
 * by commodity code and paged in memory. Both methods set total to the number of pages and
 * recordsTotal to the number of rows.
 */
package com.zenronix.se.app.ability.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.app.ability.SeCommodityQueryService;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.base.ability.bo.RspSkuBO;
import com.zenronix.se.base.ability.bo.RspUccPageBo;
import com.zenronix.se.base.ability.bo.UccMallSearchInLogReqBO;
import com.zenronix.se.base.dao.UccSkuMapper;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogBO;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogReqBO;
import com.zenronix.se.behavior.dao.SeCommDetailInLogMapper;
import com.zenronix.se.behavior.dao.SeSearchInLogMapper;
import com.zenronix.se.behavior.po.SeCommDetailInLogPO;
import com.zenronix.se.behavior.po.SeSearchInLogPO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "search-engine-group/1.0.0/com.zenronix.se.app.ability.SeCommodityQueryService")
public class SeCommodityQueryServiceImpl implements SeCommodityQueryService {

    @Autowired
    SeSearchInLogMapper seSearchInLogMapper;
    @Autowired
    SeCommDetailInLogMapper seCommDetailInLogMapper;
    @Autowired
    UccSkuMapper uccSkuMapper;

    @Override
    @PostMapping(value = "hisCommodityListPage")
    public RspPage<SeSearchInLogBO> hisCommodityListPage(@RequestBody SeSearchInLogReqBO seSearchInLogReqBO) {
        // A page number or size below 1 is corrected to page 1 of 10 rows rather than rejected;
        // the request object itself is changed.
        if (seSearchInLogReqBO.getPageNo() < 1) {
            seSearchInLogReqBO.setPageNo(1);
        }
        if (seSearchInLogReqBO.getPageSize() < 1) {
            // 默认查询10条
            seSearchInLogReqBO.setPageSize(10);
        }
        SeSearchInLogPO selectSeSearchInLogPO = new SeSearchInLogPO();
        BeanUtils.copyProperties(seSearchInLogReqBO, selectSeSearchInLogPO);

        // startPage applies LIMIT and a count query only to the single mapper call inside the
        // lambda, so the returned Page carries both the rows for this page and the overall row
        // count.
        Page<SeSearchInLogPO> page = PageMethod.startPage(seSearchInLogReqBO.getPageNo(), seSearchInLogReqBO.getPageSize())
                .doSelectPage(() -> seSearchInLogMapper.selectHisCommodityByCondition(selectSeSearchInLogPO));
        List<SeSearchInLogBO> seSearchInLogBOList = new ArrayList<SeSearchInLogBO>();
        for(SeSearchInLogPO seSearchInLogPO : page.getResult()){
            SeSearchInLogBO seSearchInLogBO = new SeSearchInLogBO();
            BeanUtils.copyProperties(seSearchInLogPO, seSearchInLogBO);
            seSearchInLogBOList.add(seSearchInLogBO);
        }
        RspPage<SeSearchInLogBO> rspPage = new RspPage<SeSearchInLogBO>();
        rspPage.setPageNo(page.getPageNum());
        rspPage.setRows(seSearchInLogBOList);
        // total holds the page count, for example 3 for 23 rows at 10 per page, while recordsTotal
        // holds the 23 rows.
        rspPage.setTotal(page.getPages());
        rspPage.setRecordsTotal((int) page.getTotal());
        return rspPage;
    }

    /**
     * 会员浏览商品的历史记录
     * @param uccMallSearchInLogReqBO
     * @return
     */
    @Override
    @PostMapping(value = "querymemberSeeSkuDetailsRecordListPage")
    public RspUccPageBo<RspSkuBO> querymemberSeeSkuDetailsRecordListPage(@RequestBody UccMallSearchInLogReqBO uccMallSearchInLogReqBO){


        SeSearchInLogReqBO seSearchInLogReqBO = new SeSearchInLogReqBO();
        BeanUtils.copyProperties(uccMallSearchInLogReqBO,seSearchInLogReqBO);
        // The user to look up comes from userIdIn, which replaces any userId copied from the
        // request.
        seSearchInLogReqBO.setUserId(uccMallSearchInLogReqBO.getUserIdIn());
        if (seSearchInLogReqBO.getPageNo() < 1) {
            seSearchInLogReqBO.setPageNo(1);
        }
        if (seSearchInLogReqBO.getPageSize() < 1) {
            // 默认查询10条
            seSearchInLogReqBO.setPageSize(10);
        }
        // String.valueOf turns a missing userId into the text "null", so that comparison catches a
        // null id, and isBlank catches an empty or whitespace id.
        if (StringUtils.isBlank(String.valueOf(seSearchInLogReqBO.getUserId())) || "null".equals(String.valueOf(seSearchInLogReqBO.getUserId()))) {
            throw new SeBusinessException("会员id不能为空");
        }
        RspUccPageBo<RspSkuBO> rspPage = new RspUccPageBo<>();
        // These defaults are what the reply carries when any lookup below finds nothing: the given
        // page number, no rows, and zero pages and records.
        int total = 0;
        int pageNO = seSearchInLogReqBO.getPageNo();
        int pageSize = seSearchInLogReqBO.getPageSize();

         List<RspSkuBO> rspSkuBOS = new ArrayList<>();
         int recordsTotal = 0;

        SeSearchInLogPO seSearchInLogPO = new SeSearchInLogPO();
        seSearchInLogPO.setUserId(String.valueOf(seSearchInLogReqBO.getUserId()));
        // Every search-in row of the user is read without a database limit; paging happens only
        // later, in memory.
        List<SeSearchInLogPO> seSearchInLogPOS= seSearchInLogMapper.selectSeSearchInLogPOByUserId(seSearchInLogPO);
        List<String> traceIds = seSearchInLogPOS.stream().map(SeSearchInLogPO :: getTraceId).collect(Collectors.toList());
        if(traceIds.size() > 0){
            // Only reached with a non-empty trace list, so the mapper never receives an empty id
            // list.
            List<SeCommDetailInLogPO> seCommDetailInLogPOS = seCommDetailInLogMapper.selectSkuIdByTraceId(traceIds);

            List<String> skuIds = seCommDetailInLogPOS.stream().map(SeCommDetailInLogPO :: getSkuId).collect(Collectors.toList());
            if(skuIds.size() > 0){
                //查询商品详细信息
                List<RspSkuBO> rspSkuBOS1 = uccSkuMapper.selectSkuBySkuIds(skuIds);
                if(rspSkuBOS1 != null){
                    for(RspSkuBO rspSkuBO : rspSkuBOS1){
                        // Stored prices are divided by 10000 to give the returned value; for
                        // example, 125000 becomes 12.5. Dividing by a power of ten always ends, so
                        // divide without a scale cannot fail here.
                        rspSkuBO.setMarketPrice(rspSkuBO.getMarketPrice().divide(BigDecimal.valueOf(10000)));
                        rspSkuBO.setSalePrice(rspSkuBO.getSalePrice().divide(BigDecimal.valueOf(10000)));
                    }
                    //按skuIds中的顺序排序
                    rspSkuBOS1 = rspSkuBOS1.stream().sorted(new Comparator<RspSkuBO>() {
                        @Override
                        public int compare(RspSkuBO o1, RspSkuBO o2) {
                            // Rows are ranked by the position of their sku id in skuIds, so the
                            // list follows the order of the detail-view rows. If a sku id appears
                            // more than once, indexOf uses its first position.
                            return (skuIds.indexOf(o1.getSkuId())-skuIds.indexOf(o2.getSkuId()));
                        }
                    }).collect(Collectors.toList());

                    // Without a commodity code the whole sku list is paged; with one, only the
                    // rows whose commodityCode matches are paged.
                    if("".equals(seSearchInLogReqBO.getCommodityCode()) || seSearchInLogReqBO.getCommodityCode() == null){

                        if(rspSkuBOS1.size()>0){
                            // The page count is a ceiling division: 23 rows at 10 per page gives
                            // 22/10+1 = 3.
                            total = (rspSkuBOS1.size() - 1) / seSearchInLogReqBO.getPageSize() + 1;
                        }
                        // A page past the end is clamped to the last page; for example, a request
                        // for page 5 of 3 returns page 3.
                        pageNO = Math.min(total, pageNO);
                        recordsTotal = rspSkuBOS1.size();
                        if(recordsTotal > 0){
                            // The slice is taken only when rows exist, because an empty list
                            // leaves both total and pageNO at 0 and would give a negative start
                            // index.
                            rspSkuBOS = rspSkuBOS1.subList((pageNO - 1)*pageSize,Math.min(pageNO * pageSize,recordsTotal));
                        }
                    }else{
                        for(RspSkuBO rspSkuBO : rspSkuBOS1){
                            if(seSearchInLogReqBO.getCommodityCode().equals(rspSkuBO.getCommodityCode())){
                                rspSkuBOS.add(rspSkuBO);
                            }
                        }
                        // Math.max keeps at least one page, so an empty filter result still ends
                        // on page 1 and subList(0, 0) returns an empty page.
                        total = Math.max(1, (rspSkuBOS.size() - 1) / seSearchInLogReqBO.getPageSize() + 1);
                        pageNO = Math.min(total, pageNO);
                        recordsTotal = rspSkuBOS.size();
                        // subList returns a view of the filtered list, which becomes the rows of
                        // the reply.
                        rspSkuBOS = rspSkuBOS.subList((pageNO - 1)*pageSize,Math.min(pageNO * pageSize,recordsTotal));
                    }
                }
            }
        }
        rspPage.setPageNo(pageNO);
        rspPage.setRows(rspSkuBOS);
        rspPage.setTotal(total);
        rspPage.setRecordsTotal(recordsTotal);
        // Success is reported with code 0000 in both respCode and respDesc, including when no rows
        // are found.
        rspPage.setRespCode("0000");
        rspPage.setRespDesc("0000");
        return rspPage;
    }
}
