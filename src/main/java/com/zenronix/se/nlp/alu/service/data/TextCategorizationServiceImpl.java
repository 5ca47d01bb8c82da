/*
 * Exports commodity names into one text file per name, grouped in a folder per commodity type
 * under the request's outPath. saveDataToTxt reads the type rows and hands each type id and folder
 * path to dealTypeFile. dealTypeFile queries that type's names and writes each one through
 * TxtFileUtil.writeNameToTxt. The class keeps no state between calls besides the injected
 * JdbcTemplate.
 */
package com.zenronix.se.nlp.alu.service.data;

import com.zenronix.se.nlp.alu.intfs.TextCategorizationService;
import com.zenronix.se.nlp.alu.req.QueryCorpusDataReqBo;
import com.zenronix.se.nlp.alu.rsp.QueryCorpusDataRspBo;
import com.zenronix.se.nlp.alu.service.constant.QuerySqlEnum;
import com.zenronix.se.nlp.alu.service.utils.TxtFileUtil;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 文本分类模块，将数据库商品名称按照商品类型，分别存放到文件夹中
 *
 */
@Service
public class TextCategorizationServiceImpl implements TextCategorizationService {
    private static final Logger log = LoggerFactory.getLogger(TextCategorizationServiceImpl.class);

    @Autowired
    private JdbcTemplate jdbcTemplate;

    private final String suffix_txt = ".txt";


    public QueryCorpusDataRspBo saveDataToTxt(QueryCorpusDataReqBo reqBo){

        QueryCorpusDataRspBo rspBo = new QueryCorpusDataRspBo();
        //查询所有需要处理的对象类型

        try {
            // Each type row must hold the type id in column 1 and the type name in column 2; the
            // name is used unchanged as the folder name under outPath.
            SqlRowSet rs = jdbcTemplate.queryForRowSet(QuerySqlEnum.COMMODITY_TYPE.getSql());
            while (rs.next()){
                //类型ID
                String typeId = rs.getString(1);
                //类型名称
                String typeName = rs.getString(2);

                log.info("查询到商品类型，开始生成{},对应的文件",typeName);
                //生成数据文件并以给定文件名命名，存放到一个总文件夹下
                String filePath = reqBo.getOutPath() + File.separator + typeName;
                //处理本类型商品下所有名称
                this.dealTypeFile(typeId,filePath);
            }
        } catch (Exception e) {
            // A failure here stops all remaining types and is passed on to the caller.
            e.printStackTrace();
            throw new IllegalStateException("商品类型处理失败", e);
        }

        // Code "0" is returned even when some types failed, because dealTypeFile catches its own
        // errors.
        rspBo.setCode("0");
        rspBo.setMessage("成功");
        return rspBo;
    }

    /**
     * 查询到本类型下所有的商品名称，每个名称输出为一个文件，存放到以这个类型命名的文件夹中
     * @param typeId
     * @param filePath
     */
    private void dealTypeFile(String typeId, String filePath) {
        // typeId is appended as raw SQL text, so COMMODITY_NAME must end where the id completes
        // it.
        String queryNameSql = QuerySqlEnum.COMMODITY_NAME.getSql() + typeId;
        try {
            SqlRowSet rs = jdbcTemplate.queryForRowSet(queryNameSql);
            // The counter rises only after a file is written, so skipped empty names leave no gaps
            // in the numbering; for example, type id "7" names its third file 7_00002.txt.
            int i = 0;
            while (rs.next()){
                String commodityName = rs.getString(1);
                if(StringUtils.isEmpty(commodityName)){
                    continue;
                }
                //同一个类型的对象，不要添加名字去区分
                String fileName = filePath + File.separator + typeId + "_" + String.format("%05d", i) + ".txt";
                TxtFileUtil.writeNameToTxt(commodityName, fileName);
                i++;
                log.info("文件生成完成，文件名称：{}",fileName);
            }

        } catch (Exception e) {
            // A failure ends only this type; the outer loop goes on to the next one.
            e.printStackTrace();
        }
    }
}
