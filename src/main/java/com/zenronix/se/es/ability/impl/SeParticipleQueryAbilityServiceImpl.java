/*
 * Answers queries against the word file kept by the management service, as a full list or as
 * pages. Both queries load the file through getParticipleFileList, which keeps the lines
 * containing the query text, or every line when no query is given. Paging is done in memory over
 * that list, and out-of-range page values are replaced by defaults first.
 */
package com.zenronix.se.es.ability.impl;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.es.ability.SeParticipleQueryAbilityService;
import com.zenronix.se.es.ability.bo.SeParticipleQueryServiceListRspBo;
import com.zenronix.se.es.ability.bo.SeParticipleQueryServiceReqBo;
import com.zenronix.se.es.ability.bo.SeParticipleQueryServiceRspBo;
import com.zenronix.se.es.util.SeFileUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 分词查询服务实现
 */
@Service("seQueryParticipleAbilityService")
public class SeParticipleQueryAbilityServiceImpl implements SeParticipleQueryAbilityService {

    private static final Logger log = LoggerFactory.getLogger(SeParticipleQueryAbilityServiceImpl.class);

    /**
     * Bound to the same property and default as the management service, so both work on the same
     * file name.
     */
    @Value("${participle.file.name:participle.txt}")
    private String fileName;


    @Override
    public SeParticipleQueryServiceListRspBo queryParticipleList(SeParticipleQueryServiceReqBo reqBo) {
        SeParticipleQueryServiceListRspBo rspBo = new SeParticipleQueryServiceListRspBo();
        // Returns every matching line without paging, always with code "0".
        List<String> queryAsList = getParticipleFileList(fileName, reqBo.getParticiple());
        rspBo.setParticipleWords(queryAsList);
        rspBo.setMessage("成功");
        rspBo.setCode("0");
        return rspBo;
    }

    /**
     * 获取指定分词
     *
     * @param fileName        文件名
     * @param queryParticiple 指定分词
     * @return 指定分词
     */
    public List<String> getParticipleFileList(String fileName, String queryParticiple) {
        List<String> fileAsList = SeFileUtil.getFileAsList(fileName);
        // A null or empty file list is replaced by an empty list, so callers never get null back.
        if (CollectionUtils.isEmpty(fileAsList)) {
            log.info("根据文件名：{}，未获取到文件", fileName);
            fileAsList = new ArrayList<>();
        }

        // 如果要查询的分词非空，则根据分词查询
        List<String> queryAsList = new ArrayList<>();
        if (!StringUtils.isEmpty(queryParticiple) && !CollectionUtils.isEmpty(fileAsList)) {
            for (String str : fileAsList) {
                boolean equals = str.equals(queryParticiple);
                // contains already covers equality, so any line holding the query as a substring
                // matches: query "ab" keeps "ab" and "cab" but not "ba". An empty query takes the
                // else branch and returns every line.
                boolean contains = str.contains(queryParticiple);
                if (equals || contains) {
                    queryAsList.add(str);
                }
            }
        } else {
            queryAsList.addAll(fileAsList);
        }
        return queryAsList;
    }

    @Override
    public RspPage<SeParticipleQueryServiceRspBo> queryParticiplePage(SeParticipleQueryServiceReqBo reqBo) {
        // 参数校验
        if (reqBo.getPageNo() < 1) {
            reqBo.setPageNo(1);
        }
        if (reqBo.getPageSize() < 1) {
            reqBo.setPageSize(10);
        }

        List<String> fileAsList = getParticipleFileList(fileName, reqBo.getParticiple());

        RspPage<SeParticipleQueryServiceRspBo> rspPage = new RspPage<>();
        rspPage.setRecordsTotal(fileAsList.size());
        // Ceiling division: with 25 lines and a page size of 10, 25 / 10 gives 2, and the
        // remainder of 5 adds one more page, for 3.
        int total = (fileAsList.size() / reqBo.getPageSize());
        if ((fileAsList.size() % reqBo.getPageSize()) != 0) {
            total++;
        }
        rspPage.setTotal(total);
        rspPage.setPageNo(reqBo.getPageNo());

        // 获取分页数据
        List<SeParticipleQueryServiceRspBo> seAddPurchaseInLogBOList = new ArrayList<>();
        int pageNo = reqBo.getPageNo();
        int pageSize = reqBo.getPageSize();
        int index = 0;
        if (pageNo > 1) {
            // Zero-based offset of the page's first line; for page 3 with a size of 10 this is 20.
            index = (pageNo - 1) * pageSize;
        }
        for (int i = 0; i < pageSize; i++) {
            // Stops when the list runs out: with 25 lines, page 3 reads indexes 20 to 24, and page
            // 4 starts at 30, where 25 minus 30 is -5, so no rows are added.
            if (i >= fileAsList.size() - index) {
                break;
            }
            SeParticipleQueryServiceRspBo seQueryParticipleServiceRspBo = new SeParticipleQueryServiceRspBo();
            seQueryParticipleServiceRspBo.setParticipleWord(fileAsList.get(index + i));
            seAddPurchaseInLogBOList.add(seQueryParticipleServiceRspBo);
        }
        rspPage.setRows(seAddPurchaseInLogBOList);
        return rspPage;
    }
}
