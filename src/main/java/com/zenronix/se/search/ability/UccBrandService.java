package com.zenronix.se.search.ability;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.se.search.ability.bo.UccBrandBO;
import com.zenronix.se.search.ability.bo.UccBrandListRspBO;
import com.zenronix.se.search.ability.bo.UccBrandReqBO;
import com.zenronix.se.search.ability.bo.UccBrandRspBO;

/**
 * CRUD contract for the master-data brand table. The single, list and paged queries all take
 * UccBrandReqBO, and only the paged form returns RspPage<UccBrandBO>. saveUccBrand is a separate
 * operation alongside add and update.
 */
public interface UccBrandService {

    /**
     * 查询单个主数据品牌表信息
     * @param reqBo
     * @return UccBrandRspBO
     */

    UccBrandRspBO queryUccBrandSingle(UccBrandReqBO reqBo);
    /**
     * 查询主数据品牌表信息
     * @param reqBo
     * @return UccBrandListRspBO
     */
    UccBrandListRspBO queryUccBrandList(UccBrandReqBO reqBo);

    /**
     * 查询主数据品牌表信息
     * @param reqBo
     * @return RspPage<UccBrandBO>
     */
    RspPage<UccBrandBO> queryUccBrandListPage(UccBrandReqBO reqBo);

    /**
     * 添加主数据品牌表信息
     * @param reqBo
     * @return UccBrandRspBO
     */
    UccBrandRspBO addUccBrand(UccBrandReqBO reqBo);

    /**
     * 修改主数据品牌表
     * @param reqBo
     * @return UccBrandRspBO
     */
    UccBrandRspBO updateUccBrand(UccBrandReqBO reqBo);

    /**
     * 保存品牌信息表
     * @param reqBo
     * @return UccBrandRspBO
     */
    UccBrandRspBO saveUccBrand(UccBrandReqBO reqBo);

    /**
     * 删除主数据品牌表
     * @param reqBo
     * @return UccBrandRspBO
     */
    UccBrandRspBO deleteUccBrand(UccBrandReqBO reqBo);
}
