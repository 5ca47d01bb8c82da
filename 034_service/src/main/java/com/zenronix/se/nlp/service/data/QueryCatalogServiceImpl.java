/*
 * Exports catalog names to catalog.txt, catalog.dic and the se_init_dic table, with nature ncg.
 * saveDataToTxt counts distinct non-empty catalog names and pages through them 50000 at a time
 * with dealData. A name is kept whole only if dealCatalogMatches finds it is 2–4 Chinese
 * characters and contains no word from the exclusion resource. Kept names go to nameList, and
 * their sentence splits go to dicList. The two lists are written and inserted in the same order as
 * for brands, and that exclusion resource is read again for every row.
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

/***
 * 类目语料数据导出
 */
@Service("queryCatalogService")
public class QueryCatalogServiceImpl implements QueryCorpusDataService {
    private static final Logger log = LoggerFactory.getLogger(QueryCatalogServiceImpl.class);
    /**
     * Runs the count, the page queries and the batch insert.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**后缀名为txt**/
    private final String suffix_txt = ".txt";
    /**后缀名为dic**/
    private final String suffix_dic = ".dic";
    /**公共文件名**/
    private final String fileName = "catalog";
    /**分页大小**/
    private static final int PAGE_SIZE = 50000;
    /**排除类目文件**/
    private final String txtUrl = "/basic/exclusion-catalog.txt";
    /**暂存类目信息**/
    private List<String> nameList = new ArrayList<>();
    /**暂存分词信息**/
    private List<String> dicList = new ArrayList<>();
    /**语料过滤规则**/
    private String catalogRegex="[\\u4e00-\\u9fa5]{2,4}";
    /**
     * Synchronized because the two lists are instance fields shared by every caller of the bean.
     */
    @Override
    public synchronized QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo) {
        // Clearing keeps an earlier call's names out of this call's files and inserts.
        nameList.clear();
        dicList.clear();
        // 处理返回结果TXT名称：suffix_txt,suffix_dic
        String txtFile =  reqBo.getOutPath()+fileName+suffix_txt;
        // The output path is concatenated as given, so it must end with a separator.
        String dicFile = reqBo.getOutPath()+fileName+suffix_dic;
        //返回的信息
        QueryCorpusDataRspBo rspBo = new QueryCorpusDataRspBo();
        //1、查询服务返回总记录数
        int counter = jdbcTemplate.queryForObject(CountSqlEnum.CATALOG.getSql(), Integer.class);
        //2、分页,页数大小
        int totalPage;
        // 50001 names give 1 page plus a remainder, so 2 pages; 0 names give no pages.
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
        //1)语料信息写入文件中
        TxtFileUtil.writeContent(nameList,txtFile,Boolean.TRUE);
        //2)导出词典分词方法
        //2.1)将字典分词插入到数据库
        doInsertDic();
        //2.2)导出词典文件
        TxtFileUtil.writeContent(dicList,dicFile,Boolean.TRUE);
        log.info("处理完成！！！！");
        //5、封装结果信息等内容
        rspBo.setFileName(dicFile);
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        // Code "0" is returned even if some pages failed, since dealData swallows exceptions.
        return rspBo;
    }

    /**
     * 数据入库
     */
    private void doInsertDic() {
        // Rows follow DIC_INSERT's order: the word, then ncg as both type and source.
        List<Object[]> dicObjectList = new ArrayList<>();
        dicList.forEach(dic -> {
            Object[] seDicBo = new Object[3];
            seDicBo[0] = dic;
            seDicBo[1] = Nature.ncg.toString();
            seDicBo[2] = Nature.ncg.toString();
            dicObjectList.add(seDicBo);
        });
        //执行批量插入
        jdbcTemplate.batchUpdate(InitialParticipleSqlEnum.DIC_INSERT.getSql(), dicObjectList);
        log.info("插入类目数据类型{},条数{}", Nature.ncg.toString(), dicObjectList.size());
    }

    /**
     * 分页数据处理
     * @param startPage
     */
    private void dealData(int startPage) {
        // Page 0 appends "0,50000" to the prefix, so fetching starts at the first row.
        String querySql = QuerySqlEnum.CATALOG.getSql()+startPage*PAGE_SIZE+","+PAGE_SIZE;
        log.info("开始处理页数"+startPage+",查询语句："+querySql);
        // A failing query or row loses the rest of that page only.
        try {
            //1、分页查询类目名称
            SqlRowSet rs = jdbcTemplate.queryForRowSet(querySql);
            while (rs.next()) {
                //过滤规则
                String name = rs.getString(1);
                if(StringUtils.isEmpty(name)){
                    continue;
                }
                //此处数据清洗事项
                String dealName = dealCatalogMatches(name);
                //数据处理
                if(!StringUtils.isEmpty(dealName)) {
                    // A null from dealCatalogMatches means the name was rejected, so nothing is
                    // added.
                    nameList.add(dealName);
                    //词典处理
                    dicList.addAll(SentencesUtil.toSentenceList(dealName));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 对数据中类目名称进行清洗
     * @param msg
     * @return
     * @throws IOException
     */
    private String dealCatalogMatches(String msg) throws IOException {
        //获取txt文档中的词语
        List<String> list = TxtFileUtil.readLine(this.getClass().getResourceAsStream(txtUrl));
        //中文匹配
        if (msg.matches(catalogRegex)) {
            //筛选关键字
            for (String exclusionStr:list) {
                // The check is by substring, so if the list held "配件", "汽车配件" would be rejected.
                if (msg.contains(exclusionStr)){
                    return null;
                }
            }
            // Reached only for names of 2–4 Chinese characters that contain no excluded word.
            return msg;
        }
        // matches requires the whole string to fit, so names with Latin letters, digits or five or
        // more characters are dropped.
        return null;
    }
}
