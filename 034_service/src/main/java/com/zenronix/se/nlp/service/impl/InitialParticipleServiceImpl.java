/*
 * Builds dictionary text files from database rows. When the request asks for data generation, it
 * first empties the dictionary table and runs the participle service once per vendor code. It then
 * lets every QueryCorpusDataService outside an exclusion list write its own file. In every case it
 * then writes one ".dic" file per type in typeList, counting that type's rows and appending them
 * page by page. The response lists every file name produced.
 */
package com.zenronix.se.nlp.service.impl;

import com.zenronix.nlp.corpus.tag.Nature;
import com.zenronix.se.nlp.common.VendorEnum;
import com.zenronix.se.nlp.intfs.InitialParticipleService;
import com.zenronix.se.nlp.intfs.QueryCorpusDataService;
import com.zenronix.se.nlp.req.ParticipleReqBo;
import com.zenronix.se.nlp.req.QueryCorpusDataReqBo;
import com.zenronix.se.nlp.rsp.ParticipleRspBo;
import com.zenronix.se.nlp.rsp.QueryCorpusDataRspBo;
import com.zenronix.se.nlp.service.constant.InitialParticipleSqlEnum;
import com.zenronix.se.nlp.service.participle.IParticipleService;
import com.zenronix.se.nlp.service.utils.TxtFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class InitialParticipleServiceImpl implements InitialParticipleService {

    private static final Logger log = LoggerFactory.getLogger(InitialParticipleServiceImpl.class);

    /**
     * File names are outPath + type + this suffix. Since they are joined with no separator,
     * outPath must end with one to place the files inside the directory.
     */
    protected final String suffix_txt = ".dic";
    /**
     * Rows per page query; it is also the multiplier for the LIMIT offset.
     */
    static final int PAGE_SIZE = 50000;
    /**
     * Filled by initTypes after injection with three nature names; writeFile makes one file for
     * each, in this order.
     */
    private List<String> typeList = new ArrayList<>();

    @Autowired
    private IParticipleService participleService;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Spring fills this map with every QueryCorpusDataService bean, keyed by bean name, which is
     * what otherType matches against.
     */
    @Autowired
    private Map<String, QueryCorpusDataService> corpusDataServiceMap;

    @PostConstruct
    public void initTypes() {
        typeList.add(Nature.ncl.toString());
        typeList.add(Nature.nmd.toString());
        typeList.add(Nature.nsz.toString());
    }

    /**
     * 构造查询记录数的sql
     *
     * @param type
     * @return
     */
    String constructQueryCount(String type) {
        // Appends the type and closes a quote, so the DIC_COUNT SQL must end inside an open quoted
        // literal; DIC_QUERY below relies on the same rule.
        return InitialParticipleSqlEnum.DIC_COUNT.getSql() + type + "'";
    }

    /**
     * 组装分页查询的sql
     *
     * @param startPage
     * @param type
     * @return
     */
    String constructQuery(int startPage, String type) {
        // The offset is page × PAGE_SIZE. For example, startPage 2 gives "limit 100000,50000",
        // which is rows 100000 to 149999.
        return InitialParticipleSqlEnum.DIC_QUERY.getSql() + type + "'" + " limit " + startPage * PAGE_SIZE + "," + PAGE_SIZE;
    }

    /**
     * 计算总的分页数
     *
     * @param count
     * @return
     */
    Integer calcTotalPage(Integer count) {
        Integer totalPage;
        // This is ceiling division. 120000 rows gives 2 full pages plus a partial one, so 3;
        // 100000 rows gives exactly 2; 0 rows gives 0 pages, so no page query runs.
        if ((count % PAGE_SIZE) == 0) {
            totalPage = (count / PAGE_SIZE);
        } else {
            totalPage = (count / PAGE_SIZE) + 1;
        }
        log.info("查询返回的总记录数量：" + count + ",返回的总分页：" + totalPage);
        return totalPage;
    }

    @Override
    public ParticipleRspBo participle(ParticipleReqBo reqBo) {
        List<String> fileList = new ArrayList<>();
        ParticipleRspBo rspBo = new ParticipleRspBo();

        if (reqBo.getGenData()) {
            //生成词典
            // 操作之前，先清空表数据
            jdbcTemplate.update(InitialParticipleSqlEnum.DIC_DELETE.getSql());

            // 分词
            for (VendorEnum vendorEnum : VendorEnum.values()) {
                participleService.participle(vendorEnum.getCode());
            }

            fileList.addAll(otherType(reqBo));
        }

        // This runs whether or not generation ran, so the per-type files are rebuilt from current
        // table contents on every call.
        fileList.addAll(writeFile(reqBo));

        rspBo.setFileNames(fileList);
        rspBo.setCode("0");
        rspBo.setMessage("成功");

        return rspBo;
    }

    /**
     * 生成其他主数据的词典文件
     *
     * @param reqBo
     */
    private List<String> otherType(ParticipleReqBo reqBo) {
        List<String> fileNames = new ArrayList<>();
        QueryCorpusDataReqBo corpusDataReqBo = new QueryCorpusDataReqBo();
        corpusDataReqBo.setOutPath(reqBo.getOutPath());

        //不需要处理的服务
        List<String> excludeList = new ArrayList<>();
        // These bean names are skipped; every other service in the map writes a file. A service
        // answering with a code other than "0" is left out of the list without any error.
        excludeList.add("queryCommodityService");
        excludeList.add("queryModelService");
        excludeList.add("querySpecService");
        corpusDataServiceMap.forEach((key, service) -> {
            if (!excludeList.contains(key)) {
                QueryCorpusDataRspBo rspBo = service.saveDataToTxt(corpusDataReqBo);
                if ("0".equals(rspBo.getCode())){
                    fileNames.add(rspBo.getFileName());
                }
            }

        });

        return fileNames;

    }

    /**
     * 生成本项目的词典文件
     *
     * @param reqBo
     * @return
     */
    private List<String> writeFile(ParticipleReqBo reqBo) {
        List<String> fileNameList = new ArrayList<>();
        //生成文件
        typeList.forEach(typeName -> {
            String fileName = reqBo.getOutPath() + typeName + suffix_txt;
            File file = new File(fileName);
            // The old file must go because pages are appended with writeContent(..., true).
            // Without the delete, a rerun would add to the previous file.
            if (file.exists()) {
                file.delete();
            }

            // 查询总记录数
            Integer counter = jdbcTemplate.queryForObject(constructQueryCount(typeName), Integer.class);
            // 计算分页数
            Integer totalPage = calcTotalPage(counter);
            // 分页查询、组装数据，写入文件
            for (int i = 0; i < totalPage; i++) {
                // Pages are queried and appended one at a time, so at most PAGE_SIZE words sit in
                // memory at once.
                List<String> dicList = doQueryData(i, typeName);
                TxtFileUtil.writeContent(dicList, fileName, true);
            }
            log.info("生成{}文件完成！！！！", fileName);

            fileNameList.add(fileName);
        });

        return fileNameList;
    }

    /**
     * 组装查询得到的数据
     *
     * @param startPage
     * @param type
     * @return
     */
    private List<String> doQueryData(int startPage, String type) {

        List<String> dicList = new ArrayList<>();
        SqlRowSet rs = jdbcTemplate.queryForRowSet(constructQuery(startPage, type));
        while (rs.next()) {
            String word = rs.getString(1);
            // Null or empty first-column values are dropped, so they never become blank dictionary
            // lines.
            if (!StringUtils.isEmpty(word)) {
                dicList.add(word);
            }
        }
        return dicList;
    }
}
