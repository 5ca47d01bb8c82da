package com.zenronix.se.behavior.thesaurus;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.base.ability.bo.RspUccBo;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymReqBo;
import com.zenronix.se.behavior.thesaurus.bo.SeRemoteSynonymRspBo;
import com.zenronix.se.behavior.thesaurus.bo.SeWordBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordListRspBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordReqBO;
import com.zenronix.se.behavior.thesaurus.bo.SeWordRspBO;

/**
 * Operations on synonym entries, using the same query and edit set as SeCorrectionService. The
 * paged query here returns RspPage rather than RspUccPageBo, so callers of the two services read
 * paging results through different types.
 */
public interface SeWordService {

	/**
	 * 近义词单条查询
	 *
	 * @param param 近义词查询参数
	 * @return 近义词信息
	 */
	SeWordRspBO querySeParticipleSingle(SeWordReqBO param);

	/**
	 * 近义词列表查询
	 *
	 * @param param 近义词查询参数
	 * @return 近义词列表
	 */
	SeWordListRspBO querySeParticipleList(SeWordReqBO param);

	/**
	 * 近义词分页查询
	 *
	 * @param param 近义词查询参数
	 * @return 近义词列表
	 */
	RspPage<SeWordBO> querySeParticipleListPage(SeWordReqBO param);

	/**
	 * 近义词新增
	 *
	 * @param param 近义词新增参数
	 * @return 近义词信息
	 */
	SeWordRspBO addSeParticiple(SeWordReqBO param);


	/**
	 * 近义词更新
	 *
	 * @param param 近义词更新参数
	 * @return 近义词信息
	 */
	SeWordRspBO updateSeParticiple(SeWordReqBO param);

	/**
	 * 近义词保存
	 *
	 * @param param 近义词保存参数
	 * @return 近义词信息
	 */
	SeWordRspBO saveSeParticiple(SeWordReqBO param);

	/**
	 * @Description:近义词删除
	 *  @param param
	 *  @Return: SeWordRspBO
	 */
	SeWordRspBO deleteSeParticiple(SeWordReqBO param);

	/**
	 * 读取远程词库同义词文件
	 */
	SeRemoteSynonymRspBo synonymFile();

	/**
	 * 更新远程词库文件
	 */
	RspUccBo rewriteFile(SeRemoteSynonymReqBo reqBo);

}
