/*
 * Builds dictionary text files from database tables for the entity types in typeList and,
 * optionally, for others. When the request asks for it, the code first clears a table, reruns
 * segmentation for every vendor, and lets the other corpus-data services write their own files. It
 * then always pages through the database for each type, writing one ".dic" file per type under the
 * output path, and returns every written file name with code "0". typeList is filled once after
 * injection and read on each call.
 */
package com.zenronix.se.nlp.alu.service.impl;

import com.zenronix.se.nlp.alu.common.VendorEnum;
import com.zenronix.se.nlp.alu.corpus.tag.Nature;
import com.zenronix.se.nlp.alu.intfs.InitialParticipleService;
import com.zenronix.se.nlp.alu.intfs.QueryCorpusDataService;
import com.zenronix.se.nlp.alu.req.ParticipleReqBo;
import com.zenronix.se.nlp.alu.req.QueryCorpusDataReqBo;
import com.zenronix.se.nlp.alu.rsp.ParticipleRspBo;
import com.zenronix.se.nlp.alu.rsp.QueryCorpusDataRspBo;
import com.zenronix.se.nlp.alu.service.constant.InitialParticipleSqlEnum;
import com.zenronix.se.nlp.alu.service.participle.IParticipleService;
import com.zenronix.se.nlp.alu.service.utils.TxtFileUtil;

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
     * Extension appended to each type name to form its output file name.
     */
    protected final String suffix_txt = ".dic";

    /**
     * Rows fetched per query; it also sets the page count and the offsets.
     */
    static final int PAGE_SIZE = 50000;
    /**
     * Filled only by initTypes; holds the names of the three natures whose words are exported by
     * writeFile.
     */
    private List<String> typeList = new ArrayList<>();

    @Autowired
    private IParticipleService participleService;
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private Map<String, QueryCorpusDataService> corpusDataServiceMap;

    @PostConstruct
    public void initTypes(){
        typeList.add(Nature.ncl.toString());
        typeList.add(Nature.nmd.toString());
        typeList.add(Nature.nsz.toString());
    }

    String constructQueryCount(String type){
        // The type is appended followed by a closing quote, so the count SQL prefix must end
        // inside an open quoted literal.
        return InitialParticipleSqlEnum.DIC_COUNT.getSql() + type + "'";
    }

    String constructQuery(int startPage , String type){
        // The offset is startPage times PAGE_SIZE; for example, startPage 2 gives "limit
        // 100000,50000", which is the third page.
        return InitialParticipleSqlEnum.DIC_QUERY.getSql()
                +type+"' "
                +"limit "
                +startPage*PAGE_SIZE
                +","
                +PAGE_SIZE;
    }

    Integer calcTotalPage(Integer count){
        Integer totalPage;
        // Ceiling division: 100000 rows give exactly 2 pages, 100001 give 2 + 1 = 3, and a count
        // of 0 gives 0 pages.
        if(count % PAGE_SIZE == 0){
            totalPage = count / PAGE_SIZE;
        }else{
            totalPage = count / PAGE_SIZE + 1;
        }
        log.info("查询返回的总记录数量："+count+",返回的总分页："+totalPage);
        return totalPage;
    }


    @Override
    public ParticipleRspBo participle(ParticipleReqBo participleReqBo) {
        List<String> fileList = new ArrayList<>();
        ParticipleRspBo rspBo = new ParticipleRspBo();

        //由上游调用方指定是否需要重新执行数据准备
        if(participleReqBo.getGenData()){
            // 先清空表
            jdbcTemplate.update(InitialParticipleSqlEnum.DIC_DELETE.getSql());
            //执行分词
            for(VendorEnum vendorEnum : VendorEnum.values()){
                // Vendors are processed one at a time in enum declaration order.
                participleService.participle(vendorEnum.getCode());
            }
            // Other-type files come before the typeList files in the returned list.
            fileList.addAll(otherType(participleReqBo));
        }

        fileList.addAll(writeFile(participleReqBo));
        rspBo.setFileNames(fileList);
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }

    private List<String> otherType(ParticipleReqBo participleReqBo) {
        List<String> fileNames = new ArrayList<>();

        QueryCorpusDataReqBo reqBo = new QueryCorpusDataReqBo();
        reqBo.setOutPath(participleReqBo.getOutPath());
        //排除品类、型号和规格
        List<String> excludeList = new ArrayList<>();
        // These three bean names are skipped; every other corpus-data service in the map writes
        // its data.
        excludeList.add("queryCommodityService");
        excludeList.add("queryModelService");
        excludeList.add("querySpecService");

        //查询各种实体类型的数据
        corpusDataServiceMap.forEach((k,v)->{
            if(!excludeList.contains(k)){
                // All non-excluded services share one request, which carries only the output path.
                QueryCorpusDataRspBo rspBo = v.saveDataToTxt(reqBo);
                // A file name is recorded only for code "0"; services that fail are left out of
                // the result without error.
                if("0".equals(rspBo.getCode())){
                    fileNames.add(rspBo.getFileName());
                }
            }
        });
        return fileNames;
    }

    private List<String> writeFile(ParticipleReqBo participleReqBo){
        List<String> fileNameList = new ArrayList<>();

        typeList.forEach(typeName->{
            // Built by plain concatenation, so the output path must end with a separator for the
            // file to land inside that directory.
            String fileName = participleReqBo.getOutPath()
                    +typeName
                    +suffix_txt
                    ;
            File file = new File(fileName);
            // Pages are appended below, so any existing file must be removed first; otherwise old
            // words would stay ahead of the new ones.
            if(file.exists())
                file.delete();
            //查询要处理的总数
            Integer counter = jdbcTemplate.queryForObject(constructQueryCount(typeName),Integer.class);
            // With zero rows the loop is skipped and nothing is written, yet the file name is
            // still added to the result.
            Integer totalPage = calcTotalPage(counter);
            //分页处理数据
            for(int i = 0 ; i< totalPage;i++){
                List<String> dicList = doQueryData(i,typeName);
                // Each page is appended in query order, so the file follows the pages in order.
                TxtFileUtil.writeContent(dicList, fileName,true);
            }
            log.info("生成{}文件完成！！！！",fileName);
            fileNameList.add(fileName);
        });

        return fileNameList;
    }

    private List<String> doQueryData(int startPage , String type){
        List<String> dicList = new ArrayList<>();
        SqlRowSet rs = jdbcTemplate.queryForRowSet(constructQuery(startPage,type));
        while (rs.next()) {
            // Only the first column is read, and null or empty words are dropped.
            String word = rs.getString(1);
            if(!StringUtils.isEmpty(word)){
                dicList.add(word);
            }
        }
        return dicList;
    }
}
