/*
 * Exports supplier names from the database into vendor.txt and vendor.dic under the request's
 * output path, and batch-inserts the split names through the DIC_INSERT statement. saveDataToTxt
 * counts the rows and runs dealData page by page. dealData cleans each name with
 * dealVendorMatches, drops empty or repeated results, and fills two shared instance lists. Only
 * after every page succeeds are the text file, the insert and the .dic file done, in that order. A
 * page failure instead returns code "1" with no output.
 */
package com.zenronix.se.nlp.alu.service.data;

import com.zenronix.se.nlp.alu.corpus.tag.Nature;
import com.zenronix.se.nlp.alu.intfs.QueryCorpusDataService;
import com.zenronix.se.nlp.alu.req.QueryCorpusDataReqBo;
import com.zenronix.se.nlp.alu.rsp.QueryCorpusDataRspBo;
import com.zenronix.se.nlp.alu.service.constant.CountSqlEnum;
import com.zenronix.se.nlp.alu.service.constant.InitialParticipleSqlEnum;
import com.zenronix.se.nlp.alu.service.constant.QuerySqlEnum;
import com.zenronix.se.nlp.alu.service.utils.TxtFileUtil;
import com.hankcs.hanlp.utility.SentencesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 *
 * 从数据库中查询供应商数据，将符合词典规则的导出为字典文件
 */
@Service("queryVendorService")
public class QueryVendorServiceImpl implements QueryCorpusDataService {
    private static final Logger log = LoggerFactory.getLogger(QueryVendorServiceImpl.class);

    @Autowired
    private JdbcTemplate jdbcTemplate;

    private final String suffix_txt = ".txt";
    private final String suffix_dic = ".dic";
    private final String fileName = "vendor";
    /**
     * 需要忽略的关键字前缀文件
     */
    private final String preTxtUrl = "/basic/ignore-prefix-vendor.txt";
    /**
     * 需要忽略的关键字后续文件
     */
    private final String sufTxtUrl = "/basic/ignore-suffix-vendor.txt";
    /**
     * 每页处理条数
     */
    private static final int PAGE_SIZE = 50000;

    /**
     * vendor供应商名称所有数据源
     */
    List<String> nameList = new ArrayList<>();

    /**
     * 供应商网络词典列表
     */
    List<String> dicList = new ArrayList<>();


    @Override
    public synchronized QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo) {
        nameList.clear();
        dicList.clear();

        String txtFile = reqBo.getOutPath() + fileName + suffix_txt;
        String dicFile = reqBo.getOutPath() + fileName + suffix_dic;

        QueryCorpusDataRspBo rspBo = new QueryCorpusDataRspBo();
        //首先查询总数量，然后根据页面大小设置页数
        int counter = jdbcTemplate.queryForObject(CountSqlEnum.VENDOR.getSql(), Integer.class);
        // This is the ceiling of counter / PAGE_SIZE, so 50001 rows give 2 pages. 0 rows give no
        // pages, and the run still writes the files with empty lists.
        int totalPage;
        if (counter % PAGE_SIZE == 0) {
            totalPage = counter / PAGE_SIZE;
        } else {
            totalPage = counter / PAGE_SIZE + 1;
        }
        log.info("查询返回的总记录数量：" + counter + ",返回的总分页：" + totalPage);
        try {
            for (int i = 0; i < totalPage; i++) {
                dealData(i);
            }
        } catch (IllegalStateException e) {
            // The exception's message carries the failing page number; lists filled by earlier
            // pages stay as they are until the next run clears them.
            rspBo.setCode("1");
            rspBo.setMessage(e.getMessage());
            return rspBo;
        }
        //全部处理完后，开始写入本地文件
        TxtFileUtil.writeContent(nameList, txtFile, true);
        //将所有分词后的供应商名称，写入数据库
        doInsertDic();
        // This is written after the insert, so if the batch insert throws, vendor.dic is not
        // produced although vendor.txt already is.
        TxtFileUtil.writeContent(dicList, dicFile, true);

        log.info("处理完成！！！！");
        rspBo.setFileName(dicFile);
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }

    /**
     * 将所有分词后的供应商名称，批量插入数据库
     */
    private void doInsertDic() {
        List<Object[]> dicObjectList = new ArrayList<>();
        //本次任务中生成的分词结果逐条转换为插入参数
        dicList.forEach((dic) -> {
            // Each split piece becomes one parameter row: the piece, then the nvd nature's name in
            // the second and third positions. An empty list gives a batch of zero rows.
            Object[] seDicBo = new Object[]{dic, Nature.nvd.toString(), Nature.nvd.toString()};
            dicObjectList.add(seDicBo);
        });
        //批量插入
        jdbcTemplate.batchUpdate(InitialParticipleSqlEnum.DIC_INSERT.getSql(), dicObjectList);
        log.info("插入供应商数据类型{},条数{}", Nature.nvd.toString(), dicObjectList.size());
    }

	/**
	 * 数据分页处理
	 * @param startPage
	 */
    private void dealData(int startPage) {
        // Page 3 appends "150000,50000", the row offset and page size, to the base query.
        String querySql = QuerySqlEnum.VENDOR.getSql() + startPage * PAGE_SIZE + "," + PAGE_SIZE;

        log.info("开始处理页数" + startPage + ",查询语句：" + querySql);
        try {
            SqlRowSet rs = jdbcTemplate.queryForRowSet(querySql);
            while (rs.next()) {
                //字段下标从1开始
                String name = rs.getString(1);
                if (!StringUtils.isEmpty(name)) {
                    //对获取到的名称进行过滤筛选，满足条件的才存入TXT文件中
                    String dealName = dealVendorMatches(name);
                    // A name that after cleaning equals one kept earlier is skipped, found by
                    // scanning nameList. The split pieces in dicList are not deduplicated across
                    // names.
                    if (StringUtils.isEmpty(dealName) || nameList.contains(dealName)) {
                        continue;
                    }
                    //经过过滤处理后的供应商名称
                    nameList.add(dealName);
                    dicList.addAll(SentencesUtil.toSentenceList(dealName));

                }
            }
        } catch (Exception e) {
            // An IOException from reading the ignore lists lands here and ends the whole run, which
            // saveDataToTxt answers with code "1".
            log.error("处理页数" + startPage + "失败", e);
            throw new IllegalStateException("Vendor page " + startPage + " could not be processed", e);
        }
    }

    /**
     * 供应商数据处理，符合规则的筛选出来
     */
    private String dealVendorMatches(String msg) throws IOException {
        String line = msg;
        // ASCII and full-width parentheses are removed but their contents kept, so "Acme
        // (Shanghai)" becomes "Acme Shanghai".
        line = line.replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("（", "").replaceAll("）", "");
        // Both lists are read again for every row, as streams from the classpath.
        List<String> prefixList = TxtFileUtil.readLine(this.getClass().getResourceAsStream(preTxtUrl));
        List<String> suffixList = TxtFileUtil.readLine(this.getClass().getResourceAsStream(sufTxtUrl));
        // 过滤前缀
        for (String s : prefixList) {
            // Each list line is used as a regular expression, and every match is removed wherever
            // it occurs, not only at the start or end of the name.
            line = line.replaceAll(s, "");
        }
        // 过滤后缀
        for (String s : suffixList) {
            line = line.replaceAll(s, "");
        }
        // The result may be empty when the ignore lists consume the whole name. It is never null,
        // and dealData skips the empty case.
        return line;
    }

}
