/*
 * Builds the brand corpus and dictionary from ucc_brand. saveDataToTxt counts the rows and fetches
 * them page by page through dealData, keeping only names that dealBrandMatches splits into a Latin
 * part and a Chinese part. It then writes nameList to brand.txt, inserts dicList into
 * stand_se_init_dic tagged nbd, and writes dicList to brand.dic. Both lists are instance state of
 * the singleton, so the method is synchronized and clears them first.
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

@Service("queryBrandService")
public class QueryBrandServiceImpl implements QueryCorpusDataService {
    private static final Logger log = LoggerFactory.getLogger(QueryBrandServiceImpl.class);
    @Autowired
    private JdbcTemplate jdbcTemplate;

    private final String suffix_txt = ".txt";

    private final String suffix_dic = ".dic";

    private final String fileName = "brand";

    private static final int PAGE_SIZE = 50000;

    private List<String> nameList = new ArrayList<>();

    List<String> dicList = new ArrayList<>();

    @Override
    public synchronized QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo) {
        QueryCorpusDataRspBo rspBo = new QueryCorpusDataRspBo();
        nameList.clear();
        dicList.clear();
        int counter = jdbcTemplate.queryForObject(CountSqlEnum.BRAND.getSql(), Integer.class);
        int totalPage = 0;
        // Rounds up: 120000 rows give 2 full pages plus a remainder, so 3 pages at offsets 0,
        // 50000 and 100000; 0 rows give 0 pages and empty output files.
        if(counter %PAGE_SIZE == 0 ){
            totalPage= counter/PAGE_SIZE;
        }else{
            totalPage = counter/PAGE_SIZE+1;
        }
        log.info("查询返回的总记录数量："+counter+",返回的总分页："+totalPage);
        try {
            for(int i=0;i<totalPage;i++){
                dealData(i);
            }
        } catch (IllegalStateException e) {
            log.error("处理品牌数据失败", e);
            rspBo.setCode("1");
            rspBo.setMessage(e.getMessage());
            return rspBo;
        }
        String txtFile = reqBo.getOutPath() + fileName+suffix_txt;
        String dicFile = reqBo.getOutPath() + fileName+suffix_dic;
        log.info("开始生成语料文件");
        TxtFileUtil.writeContent(nameList,txtFile,true);

        log.info("开始生成词典文件");
        // The .txt file is already written by this point, so an exception from the batch insert
        // leaves it in place without the .dic file.
        doInsertDic();
        TxtFileUtil.writeContent(dicList,dicFile,true);
        log.info("处理完成！！！！");
        rspBo.setFileName(dicFile);
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }

    private void dealData(int startPage){
        String querySql = QuerySqlEnum.BRAND.getSql() + (startPage * PAGE_SIZE) + "," + PAGE_SIZE;
        log.info("开始处理页数" + startPage + ",查询语句：" + querySql);
        try {
            SqlRowSet rs = jdbcTemplate.queryForRowSet(querySql);
            while (rs.next()) {
                String name = rs.getString(1);
                if(StringUtils.isEmpty(name)){
                    continue;
                }
                String[] dealName = dealBrandMatches(name);
                if(ObjectUtils.isEmpty(dealName)){ continue;}
                for(String s : dealName){
                    nameList.add(s);
                    dicList.addAll(SentencesUtil.toSentenceList(s));
                }
            }
        } catch (Exception e) {
            // Wrapping every failure, the checked encoding exception included, in
            // IllegalStateException lets saveDataToTxt catch a single type and report the page
            // number.
            throw new IllegalStateException("处理页数" + startPage + "失败", e);
        }
    }

    private void doInsertDic() {
        List<Object[]> dicObjectList = new ArrayList<>();
        dicList.forEach(dic -> {
            Object[] seDicBo = new Object[3];
            seDicBo[0] = dic;
            seDicBo[1] = Nature.nbd.toString();
            seDicBo[2] = Nature.nbd.toString();
            dicObjectList.add(seDicBo);
        });
        jdbcTemplate.batchUpdate(InitialParticipleSqlEnum.DIC_INSERT.getSql(), dicObjectList);
        log.info("插入品牌数据类型{},条数{}", Nature.nbd.toString(), dicObjectList.size());
    }


    /**
     * 去掉分隔符号后，将中英文混合的品牌名在中英文交界处拆成两段
     */
    private String[] dealBrandMatches(String msg) throws UnsupportedEncodingException {
        // Brackets, slashes, hyphens, semicolons, plus, colon, asterisk, spaces and middle dots
        // are removed rather than turned into breaks, so "Ab-cd (甲乙)" becomes "Abcd甲乙".
        String line = msg.replaceAll("（","").replaceAll("）","").replaceAll("\\(","").replaceAll("\\)","").
                replaceAll("/","").replaceAll("-","").replaceAll(";","").replaceAll("；","").
                replaceAll("\\+","").replaceAll(":","").replaceAll("\\*","").replaceAll(" ","")
                .replaceAll("·","");
        // Only 2 to 7 ASCII letters followed by 2 to 5 Han characters, or the reverse, pass; any
        // other name, pure Chinese included, yields null and is dropped from both lists.
        if (line.matches("[A-Za-z]{2,7}[\\u4e00-\\u9fa5]{2,5}|[\\u4e00-\\u9fa5]{2,5}[A-Za-z]{2,7}")) {
            // The split falls where the UTF-8 byte length changes, 1 for a letter and 3 for a Han
            // character. In "Abcd甲乙" the first change is between 'd' at index 3 and '甲' at index
            // 4, giving "Abcd" and "甲乙".
            for(int i = 1;i<line.length()-1;i++){
                // getBytes with a charset name declares UnsupportedEncodingException, hence the
                // throws clause, which dealData's catch turns into a failed run.
                if(line.substring(i,i+1).getBytes("UTF-8").length!=line.substring(i+1,i+2).getBytes("UTF-8").length){
                    String[] str = new String[2];
                    str[0] = line.substring(0,i+1);
                    str[1] = line.substring(i+1,line.length());
                    return str;
                }

            }
            return null;

        }else{
            return null;
        }
    }

}
