/*
 * Keeps word records through SeWordMapper: each operation copies request fields onto a PO by
 * matching property names, runs one mapper call, and maps results back to BOs. Single-record
 * operations throw SeBusinessException unless exactly one row matches. It also builds a text file
 * of dictionary entries read page by page from SeInitDicMapper and serves that file's bytes.
 * Rebuilds and downloads both hold FILE_LOCK, and a static flag turns away a rebuild while another
 * is running. initWords starts one rebuild on a background thread.
 */
package com.zenronix.se.behavior.thesaurus;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.base.SeBusinessException;
import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.base.util.SeFileUtil;
import com.zenronix.se.behavior.ability.SeInitDicService;
import com.zenronix.se.behavior.ability.bo.SeInitDicReqBO;
import com.zenronix.se.behavior.dao.SeInitDicMapper;
import com.zenronix.se.behavior.dao.SeWordMapper;
import com.zenronix.se.behavior.po.SeInitDicPO;
import com.zenronix.se.behavior.po.SeWordPO;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymReqBo;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymRspBo;
import com.zenronix.se.behavior.thesaurus.bo.SeWordBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordListRspBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordReqBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordRspBO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

@Service
public class SeWordServiceImpl implements SeWordService {

    private static final Logger log = LoggerFactory.getLogger(SeWordServiceImpl.class);
    @Autowired
    SeWordMapper seWordMapper;
    @Autowired
    SeInitDicService seInitDicService;
    @Autowired
    private SeInitDicMapper seInitDicMapper;
    /**
     * Set only inside the class-monitor block in rewriteFile, but cleared outside it, so it is
     * volatile to make the clear visible to other threads.
     */
    private static volatile boolean rewriteFile = false;
    /**
     * Static, so every instance shares it; it keeps a download from reading between the truncate
     * and the appends of a rebuild.
     */
    private static final Object FILE_LOCK = new Object();
    /**
     * Resolved once from the working directory, e.g. user.dir "/app" gives "/app/config/word.txt".
     */
    private String filePath = System.getProperty("user.dir") + "/config/word.txt";

    @Override
    public SeWordRspBO querySeParticipleSingle(SeWordReqBO seWordReqBO) {
        SeWordRspBO rspBO = new SeWordRspBO();

        SeWordPO selectSeWordPO = new SeWordPO();
        BeanUtils.copyProperties(seWordReqBO, selectSeWordPO);
        List<SeWordPO> seParticipleList = seWordMapper.selectByCondition(selectSeWordPO);

        // Exactly one match fills the response; zero or several matches throw, so callers never
        // get an arbitrary pick.
        if (seParticipleList.size() == 1) {
            SeWordBO seWordBO = new SeWordBO();
            BeanUtils.copyProperties(seParticipleList.get(0), seWordBO);
            rspBO.setData(seWordBO);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
        } else if (seParticipleList.size() > 1) {
            throw new SeBusinessException("查询信息（单个）失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("查询信息（单个）失败：不存在对应的信息");
        }

        return rspBO;
    }

    @Override
    public SeWordListRspBO querySeParticipleList(SeWordReqBO seWordReqBO) {
        SeWordListRspBO rspBO = new SeWordListRspBO();

        SeWordPO selectSeWordPO = new SeWordPO();
        BeanUtils.copyProperties(seWordReqBO, selectSeWordPO);
        List<SeWordPO> seWordPOList = seWordMapper.selectByCondition(selectSeWordPO);

        List<SeWordBO> seWordBOList = new ArrayList<>();
        for (SeWordPO seWordPO : seWordPOList) {
            SeWordBO seWordBO = new SeWordBO();
            BeanUtils.copyProperties(seWordPO, seWordBO);
            seWordBOList.add(seWordBO);
        }

        rspBO.setData(seWordBOList);
        rspBO.setMessage("成功");
        rspBO.setCode("0");

        return rspBO;
    }

    @Override
    public RspPage<SeWordBO> querySeParticipleListPage(SeWordReqBO seWordReqBO) {
        // Fixes bad paging on the caller's own request object, e.g. pageNo 0 and pageSize -5
        // become page 1 of size 10.
        if (seWordReqBO.getPageNo() < 1) {
            seWordReqBO.setPageNo(1);
        }
        if (seWordReqBO.getPageSize() < 1) {
            seWordReqBO.setPageSize(10);
        }

        SeWordPO selectSeWordPO = new SeWordPO();
        BeanUtils.copyProperties(seWordReqBO, selectSeWordPO);
        // PageHelper limits only the query run inside doSelectPage, e.g. page 3 of size 10 returns
        // rows 21 to 30.
        Page<SeWordPO> page = PageHelper.startPage(seWordReqBO.getPageNo(), seWordReqBO.getPageSize())
                .doSelectPage(() -> seWordMapper.selectByCondition(selectSeWordPO));

        List<SeWordBO> seWordBOList = new ArrayList<>();
        for (SeWordPO seWordPO : page.getResult()) {
            SeWordBO seWordBO = new SeWordBO();
            BeanUtils.copyProperties(seWordPO, seWordBO);
            seWordBOList.add(seWordBO);
        }

        RspPage<SeWordBO> rspPage = new RspPage<>();
        rspPage.setPageNo(page.getPageNum());
        rspPage.setRows(seWordBOList);
        // total receives the page count and recordsTotal the row count, e.g. 25 matching rows at
        // size 10 give total 3 and recordsTotal 25.
        rspPage.setTotal(page.getPages());
        rspPage.setRecordsTotal((int) page.getTotal());

        return rspPage;
    }

    @Transactional
    @Override
    public SeWordRspBO addSeParticiple(SeWordReqBO seWordReqBO) {
        SeWordRspBO rspBO = new SeWordRspBO();

        SeWordPO insertSeWordPO = new SeWordPO();
        BeanUtils.copyProperties(seWordReqBO, insertSeWordPO);
        int num = seWordMapper.insert(insertSeWordPO);

        // Any insert count other than one is reported as a failure.
        if (num == 1) {
            SeWordBO SeWordBO = new SeWordBO();
            // The response comes from the PO that was passed to insert; the row is not read back.
            BeanUtils.copyProperties(insertSeWordPO, SeWordBO);
            rspBO.setData(SeWordBO);
            rspBO.setMessage("成功");
            rspBO.setCode("0");
        } else {
            throw new SeBusinessException("新增信息失败：新增信息失败");
        }

        return rspBO;
    }

    @Transactional
    @Override
    public SeWordRspBO updateSeParticiple(SeWordReqBO seWordReqBO) {
        SeWordRspBO rspBO = new SeWordRspBO();

        SeWordPO selectSeWordPO = new SeWordPO();
        // The existence check filters on id alone, while the update below receives every copied
        // request property.
        selectSeWordPO.setId(seWordReqBO.getId());
        List<SeWordPO> seParticipleList = seWordMapper.selectByCondition(selectSeWordPO);
        if (seParticipleList.size() == 1) {
            SeWordPO updateSeWordPO = new SeWordPO();
            BeanUtils.copyProperties(seWordReqBO, updateSeWordPO);
            int num = seWordMapper.update(updateSeWordPO);

            if (num == 1) {
                SeWordBO seWordBO = new SeWordBO();
                BeanUtils.copyProperties(updateSeWordPO, seWordBO);
                rspBO.setData(seWordBO);
                rspBO.setMessage("成功");
                rspBO.setCode("0");
            } else {
                throw new SeBusinessException("修改信息失败：修改信息失败");
            }
        } else if (seParticipleList.size() > 1) {
            throw new SeBusinessException("修改信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("修改信息失败：不存在对应的信息");
        }

        return rspBO;
    }

    @Transactional
    @Override
    public SeWordRspBO saveSeParticiple(SeWordReqBO seWordReqBO) {

        // A null id means a new record and any other id an update; both are plain calls on this
        // object.
        if (seWordReqBO.getId() == null) {
            return addSeParticiple(seWordReqBO);
        } else {
            return updateSeParticiple(seWordReqBO);
        }
    }

    @Transactional
    @Override
    public SeWordRspBO deleteSeParticiple(SeWordReqBO seWordReqBO) {
        SeWordRspBO rspBO = new SeWordRspBO();

        SeWordPO selectSeWordPO = new SeWordPO();
        // Existence is checked by id only, but the delete PO gets all request properties, so the
        // delete's filter can be narrower than this check.
        selectSeWordPO.setId(seWordReqBO.getId());
        List<SeWordPO> seParticipleList = seWordMapper.selectByCondition(selectSeWordPO);
        if (seParticipleList.size() == 1) {
            SeWordPO deleteSeWordPO = new SeWordPO();
            BeanUtils.copyProperties(seWordReqBO, deleteSeWordPO);
            int num = seWordMapper.delete(deleteSeWordPO);

            if (num == 1) {
                rspBO.setMessage("成功");
                rspBO.setCode("0");
            } else {
                throw new SeBusinessException("删除信息失败：删除信息失败");
            }
        } else if (seParticipleList.size() > 1) {
            throw new SeBusinessException("删除信息失败：存在多条对应的信息");
        } else {
            throw new SeBusinessException("删除信息失败：不存在对应的信息");
        }

        return rspBO;
    }

    @Override
    public SeRemoteSynonymRspBo synonymFile() {
        SeRemoteSynonymRspBo seRemoteSynonymRspBo = new SeRemoteSynonymRspBo();
        try {
            byte[] bytes;
            // Reading under the same lock as the rebuild means a download sees either the old file
            // or a finished rebuild, never a truncated one.
            synchronized (FILE_LOCK) {
                bytes = SeFileUtil.downloadResourceFile(filePath);
            }
            seRemoteSynonymRspBo.setData(bytes);
            // Sends only the last path segment, "word.txt", as the filename.
            seRemoteSynonymRspBo.setFilename(FilenameUtils.getName(filePath));
            seRemoteSynonymRspBo.setRespCode("0000");
            seRemoteSynonymRspBo.setRespDesc("成功");
        } catch (IOException e) {
            seRemoteSynonymRspBo.setRespCode("8888");
            seRemoteSynonymRspBo.setRespDesc("失败" + e.getMessage());
            e.printStackTrace();
        }
        return seRemoteSynonymRspBo;
    }

    @Override
    public RspUccBo rewriteFile(SeRemoteSynonymReqBo seRemoteSynonymReqBo) {
        RspUccBo rspBO = new RspUccBo();
        try {
            // Check and set happen under one monitor, so of two concurrent callers only one
            // proceeds and the other gets 8888 at once.
            synchronized (SeWordServiceImpl.class) {
                if (rewriteFile) {
                    rspBO.setRespDesc("已经在同步中，请稍后再试");
                    rspBO.setRespCode("8888");
                    return rspBO;
                }
                rewriteFile = true;
            }
            SeInitDicReqBO seInitDicReqBO = new SeInitDicReqBO();
            seInitDicReqBO.setPageNo(1);
            // Only the page size matters here: the paging loop below keeps its own page counter
            // starting at 1.
            seInitDicReqBO.setPageSize(1000);
            synchronized (FILE_LOCK) {
                // Truncating and appending all pages under one lock holding means no reader sees a
                // half-built file.
                SeFileUtil.rewriteFile(filePath, "");
                selectSeInitDicListPage(seInitDicReqBO);
            }
            // The flag is cleared on success here and on any exception in the catches.
            rewriteFile = false;
            rspBO.setRespDesc("成功");
            rspBO.setRespCode("0000");
        } catch (IOException e) {
            rewriteFile = false;
            e.printStackTrace();
            rspBO.setRespDesc("失败 " + e.getMessage());
            rspBO.setRespCode("8888");
        } catch (RuntimeException e) {
            rewriteFile = false;
            throw e;
        }
        return rspBO;
    }

    /**
     * Reads dictionary rows in fixed-size pages and appends each page's text to the file; the
     * caller must have truncated the file first, or entries pile up.
     */
    public void selectSeInitDicListPage(SeInitDicReqBO seInitDicReqBO) throws IOException {
        int pageNo = 1;
        int size = 0;
        while (true) {
            // The offset grows by one page each pass, e.g. pageNo 3 with size 1000 reads from
            // offset 2000.
            List<SeInitDicPO> seInitDicPos = seInitDicMapper.selectSeInitDicList(new LinkedList<>(), (pageNo - 1) * seInitDicReqBO.getPageSize(), seInitDicReqBO.getPageSize());
            log.info("分词静态文件生成中，filePath=" + filePath + "，pageNo=" + pageNo + "，pageSize=" + seInitDicReqBO.getPageSize() + "，total=" + seInitDicPos.size());
            // The count logged at the end includes rows later skipped as disabled.
            size = size + seInitDicPos.size();
            String s = convertToString(seInitDicPos);
            SeFileUtil.appendFile(filePath, s);
            // A short page marks the end; with exactly 2000 rows, a third query returns nothing,
            // an empty string is appended, and the loop stops.
            if (seInitDicPos.size() < seInitDicReqBO.getPageSize()) {
                break;
            }
            pageNo++;
        }
        log.info("分词静态文件完成，recordsTotal=" + size);
    }

    @Bean
    private void initWords() {//启动 初始化文件
        // The rebuild runs on its own thread, so this method returns without waiting and the file
        // may still be empty for a while.
        Runnable run = () -> {
            log.info("初始化分词静态文件中...");
            rewriteFile(new SeRemoteSynonymReqBo());
            log.info("初始化分词静态文件完成。");
        };
        Thread thread = new Thread(run);
        thread.start();
    }

    private String convertToString(List<SeInitDicPO> seInitDicPos) {
        StringBuilder stringBuilder = new StringBuilder();
        for (SeInitDicPO seInitDicPo : seInitDicPos) {
            // Only the exact status "停用" excludes a row; rows with null or any other status are
            // written.
            if (!ObjectUtils.isEmpty(seInitDicPo.getStatus()) && "停用".equals(seInitDicPo.getStatus())) {
                continue;
            }
            stringBuilder.append(seInitDicPo.getDic());
            // One entry per line with the platform separator, e.g. rows "a", "b" (停用) and "c" give
            // "a\nc\n" on Unix.
            stringBuilder.append(System.lineSeparator());
        }
        return stringBuilder.toString();
    }
}
