/*
 * Exports brand names to a corpus file, a dictionary file and the se_init_dic table. saveDataToTxt
 * counts distinct brands and fetches pages of 50000 rows through dealData. dealData cleans each
 * name with dealBrandMatches and keeps only names that split into a Latin half and a Chinese half.
 * The kept halves collect in nameList, and their sentence splits collect in dicList. Both lists
 * are then written out as brand.txt and brand.dic, with the dictionary rows inserted as nbd in
 * between.
 */
package com.zenronix.se.nlp.service.data;

import com.zenronix.nlp.corpus.tag.Nature;
import com.hankcs.hanlp.utility.SentencesUtil;
import com.zenronix.se.nlp.intfs.QueryCorpusDataService;
import com.zenronix.se.nlp.req.QueryCorpusDataReqBo;
import com.zenronix.se.nlp.rsp.QueryCorpusDataRspBo;
import com.zenronix.se.nlp.service.constant.CountSqlEnum;
import com.zenronix.se.nlp.service.constant.InitialParticipleSqlEnum;
import com.zenronix.se.nlp.service.constant.QuerySqlEnum;
import com.zenronix.se.nlp.service.utils.TxtFileUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/***
 *  导出品牌语料数据
 */
@Service("queryBrandService")
public class QueryBrandServiceImpl implements QueryCorpusDataService {
    private static final Logger log = LoggerFactory.getLogger(QueryBrandServiceImpl.class);
    /**
     * Runs the count query, each page query and the batch insert.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;
    /**后缀名为txt**/
    private final String suffix_txt = ".txt";
    /**后缀名为dic**/
    private final String suffix_dic = ".dic";
    /**公共文件名**/
    private final String fileName = "brand";
    /**分页大小**/
    private static final int PAGE_SIZE = 50000;
    /**暂存品牌信息**/
    private List<String> nameList = new ArrayList<>();
    /**暂存分词信息**/
    List<String> dicList = new ArrayList<>();


    /**
     * Synchronized because nameList and dicList are instance fields of the single bean, and
     * parallel calls would interleave their entries.
     */
    @Override
    public synchronized QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo) {
        // Without clearing, entries from an earlier call would be written and inserted again.
        nameList.clear();
        dicList.clear();
        //返回的信息
        QueryCorpusDataRspBo rspBo = new QueryCorpusDataRspBo();
        //1、查询服务返回总记录数
        int counter = jdbcTemplate.queryForObject(CountSqlEnum.BRAND.getSql(),Integer.class);
        //2、分页,页数大小
        int totalPage;
        // Ceiling division: 120000 rows give 2 remainder 20000, so 3 pages, while 100000 give
        // exactly 2. A count of 0 fetches nothing and writes empty files.
        if(counter%PAGE_SIZE==0){
            totalPage = counter/PAGE_SIZE;
        }else{
            totalPage = counter/PAGE_SIZE+1;
        }
        log.info("查询返回的总记录数量："+counter+",返回的总分页："+totalPage);
      //3、循环分页处理
        for (int i = 0; i < totalPage; i++) {
            //数据查询&处理
            dealData(i);
        }
        //4、将处理后的信息写出到文件中
        String txtFile =  reqBo.getOutPath()+fileName+suffix_txt;
        // The output path is concatenated directly, so it needs a trailing separator; "/data/"
        // gives "/data/brand.dic".
        String dicFile = reqBo.getOutPath()+fileName+suffix_dic;
        log.info("开始生成语料文件");
        //1)语料信息写入文件中
        TxtFileUtil.writeContent(nameList,txtFile,Boolean.TRUE);
        // The database insert runs before the .dic file is written, so a failing batch throws out
        // of this method after brand.txt already exists.
        log.info("开始生成词典文件");
        //2)导出词典分词方法
        //2.1)将字典分词插入到数据库
        doInsertDic();
        //2.2)导出词典文件
        TxtFileUtil.writeContent(dicList,dicFile,Boolean.TRUE);
        log.info("处理完成！！！！");
        //5、封装结果信息等内容
        rspBo.setFileName(dicFile);
        // Success is reported even when pages failed, because dealData only prints its exceptions.
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;

    }

    /***
     * 分页处理
     * @param startPage
     */
    private void dealData(int startPage) {
        // Page 2 gives "SELECT BRAND_NAME from ucc_brand LIMIT 100000,50000".
        String querySql = QuerySqlEnum.BRAND.getSql()+startPage*PAGE_SIZE+","+PAGE_SIZE;
        log.info("开始处理页数"+startPage+",查询语句："+querySql);
        // An exception drops the rest of that page only, and later pages still run.
        try {
            //1、分页查询品牌名称
            SqlRowSet rs = jdbcTemplate.queryForRowSet(querySql);
            while (rs.next()) {
                //过滤规则
                String name = rs.getString(1);
                if(StringUtils.isEmpty(name)){
                    continue;
                }
                //此处数据清洗事项
                String[] dealName = dealBrandMatches(name);
                // dealBrandMatches returns null for names that do not fit the mixed pattern, so
                // those rows add nothing.
                if(!ObjectUtils.isEmpty(dealName)){
                    for (String s : dealName) {
                        nameList.add(s);
                        //词典处理
                        dicList.addAll(SentencesUtil.toSentenceList(s));
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 语料入库
     */
    private void doInsertDic() {
        // Each row follows DIC_INSERT's placeholder order, with the word first and nbd as both
        // type and source.
        List<Object[]> dicObjectList = new ArrayList<>();
        dicList.forEach(dic -> {
            Object[] seDicBo = new Object[3];
            seDicBo[0] = dic;
            seDicBo[1] = Nature.nbd.toString();
            seDicBo[2] = Nature.nbd.toString();
            dicObjectList.add(seDicBo);
        });
        //执行批量插入
        jdbcTemplate.batchUpdate(InitialParticipleSqlEnum.DIC_INSERT.getSql(), dicObjectList);
        log.info("插入品牌数据类型{},条数{}", Nature.nbd.toString(), dicObjectList.size());
    }

    /**
     * 对数据中品牌名称进行清洗
     * @param msg
     * @return
     * @throws UnsupportedEncodingException
     */
    private String[] dealBrandMatches(String msg) throws UnsupportedEncodingException {
        // Strips brackets, slashes, hyphens, semicolons, plus signs, colons, asterisks, spaces and
        // middle dots, so they cannot break the script check below.
        String line = msg.replaceAll("（", "")
                        .replaceAll("）", "")
                        .replaceAll("\\(", "")
                        .replaceAll("\\)", "")
                        .replaceAll("/", "")
                        .replaceAll("-", "")
                        .replaceAll(";", "")
                        .replaceAll("；", "")
                        .replaceAll("\\+", "")
                        .replaceAll(":", "")
                        .replaceAll("\\*", "")
                        .replaceAll(" ", "")
                        .replaceAll("·", "");
        //中英文筛选
        if (line.matches("[A-Za-z]{2,7}[\\u4e00-\\u9fa5]{2,5}|[\\u4e00-\\u9fa5]{2,5}[A-Za-z]{2,7}")) {
            // The regex admits only 2–7 Latin letters followed by 2–5 Chinese characters, or the
            // reverse. That leaves one index where the UTF-8 byte length changes between 1 and 3.
            // Starting at 1 is safe because each side has at least two characters.
            for (int i = 1; i < line.length() - 1; i++) {
                // For "Abcd中文", i=3 compares "d" (1 byte) with "中" (3 bytes), so the result is
                // "Abcd" and "中文".
                if (line.substring(i, i + 1).getBytes("UTF-8").length != line.substring(i + 1, i + 2).getBytes("UTF-8").length) {
                    String[] str = new String[2];
                    str[0] =line.substring(0, i + 1);
                    str[1] =line.substring(i + 1, line.length());
                    return str;
                }
            }
        }
        // Names outside the pattern return null, as do names that are only Latin or only Chinese.
        return null;
    }
}
