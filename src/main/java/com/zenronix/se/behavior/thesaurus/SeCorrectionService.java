package com.zenronix.se.behavior.thesaurus;

import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.base.ability.bo.RspUccPageBo;
import com.zenronix.se.behavior.ability.bo.SeCorrectionBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionListRspBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionReqBO;
import com.zenronix.se.behavior.ability.bo.SeCorrectionRspBO;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymReqBo;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymRspBo;

/**
 * Contract for correction entries and the remote synonym file. All entry operations take a
 * SeCorrectionReqBO, and saveSeCorrection covers both adding and editing. redisSynonym accepts the
 * same response type that querySeCorrectionList returns, so a list result can be passed straight
 * in. Because it returns void, callers get no result back from the Redis sync.
 */
public interface SeCorrectionService {

    /**
     * 查询同义词详情
     *
     * @param reqBO
     * @return
     */
    public SeCorrectionRspBO querySeCorrectionSingle(SeCorrectionReqBO reqBO);

    /**
     * 查询同义词列表
     *
     * @param reqBO
     * @return
     */
    public SeCorrectionListRspBO querySeCorrectionList(SeCorrectionReqBO reqBO);

    /**
     * 查询同义词列表分页
     *
     * @param reqBO
     * @return
     */
    public RspUccPageBo<SeCorrectionBO> querySeCorrectionListPage(SeCorrectionReqBO reqBO);

    /**
     * 同义词添加
     *
     * @param reqBO
     * @return
     */
    public SeCorrectionRspBO addSeCorrection(SeCorrectionReqBO reqBO);

    /**
     * 编辑同义词
     *
     * @param reqBO
     * @return
     */
    public SeCorrectionRspBO updateSeCorrection(SeCorrectionReqBO reqBO);

    /**
     * 保存同义词 新增编辑
     *
     * @param reqBO
     * @return
     */
    public SeCorrectionRspBO saveSeCorrection(SeCorrectionReqBO reqBO);

    /**
     * 删除同义词
     *
     * @param reqBO
     * @return
     */
    public SeCorrectionRspBO deleteSeCorrection(SeCorrectionReqBO reqBO);

    /**
     * 同义词文件内容查询
     *
     * @return
     */
    public SeRemoteSynonymRspBo synonymFile();

    /**
     * 更新同义词文件
     *
     * @param reqBo
     * @return
     */
    public RspUccBo rewriteFile(SeRemoteSynonymReqBo reqBo);


    /**
     * 同步同义词到Redis
     *
     * @param response
     */
    void redisSynonym(SeCorrectionListRspBO response);
}
