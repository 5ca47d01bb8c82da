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
 * Operations on correction entries: single, list and paged queries plus add, update, save and
 * delete. synonymFile and rewriteFile have the same signatures as in SeWordService, so one class
 * can implement both interfaces with a single pair of methods.
 */
public interface SeCorrectionService {

	/**
	 * 纠错词条单条查询
	 *
	 * @param param 纠错词条查询参数
	 * @return 纠错词条信息
	 */
	SeCorrectionRspBO querySeCorrectionSingle(SeCorrectionReqBO param);

	/**
	 * 纠错词条列表查询
	 *
	 * @param param 纠错词条查询参数
	 * @return 纠错词条列表
	 */
	SeCorrectionListRspBO querySeCorrectionList(SeCorrectionReqBO param);

	/**
	 * 纠错词条分页查询
	 *
	 * @param param 纠错词条查询参数
	 * @return 纠错词条列表
	 */
	RspUccPageBo<SeCorrectionBO> querySeCorrectionListPage(SeCorrectionReqBO param);

	/**
	 * 纠错词条新增
	 *
	 * @param param 纠错词条新增参数
	 * @return 纠错词条信息
	 */
	SeCorrectionRspBO addSeCorrection(SeCorrectionReqBO param);


	/**
	 * 纠错词条更新
	 *
	 * @param param 纠错词条更新参数
	 * @return 纠错词条信息
	 */
	SeCorrectionRspBO updateSeCorrection(SeCorrectionReqBO param);

	/**
	 * 纠错词条保存
	 *
	 * @param param 纠错词条保存参数
	 * @return 纠错词条信息
	 */
	SeCorrectionRspBO saveSeCorrection(SeCorrectionReqBO param);

	/**
	 * @Description:纠错词条删除
	 *  @param param
	 *  @Return: SeCorrectionRspBO
	 */
	SeCorrectionRspBO deleteSeCorrection(SeCorrectionReqBO param);

	/**
	 * 读取远程词库同义词文件
	 */
	SeRemoteSynonymRspBo synonymFile();

	/**
	 * @Description: 更新远程词库问题纠答
	 *  @param reqBo
	 *  @Return: RspUccBo
	 */
	RspUccBo rewriteFile(SeRemoteSynonymReqBo reqBo);

}
