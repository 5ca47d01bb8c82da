/*
 * Request body for retrying an index sync task, naming the index, model, sync type, full-sync
 * flag, template and channel, and the operator whose id and name go into the index operation log.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;

/**
 * <p>Description: 同步重试接口服务请求包体<p/>
 */
public class SyncTaskReTryReqBO extends ReqInfo {
    //索引名称
    private String indexSName;
    //模型id
    private Long mId;
    //同步  迭代  实时类型
    private Byte iType;
    //全量同步标识、1-生效、0-失效;
    private Integer comFlag;
    //模板ID
    private Long appId;
    //频道类型
    private Long seChannelType;
    //操作人（写入索引操作日志）
    private Long userId;
    private String username;

    public String getIndexSName() {
        return indexSName;
    }

    public void setIndexSName(String indexSName) {
        this.indexSName = indexSName;
    }

    /**
     * Named getmId, not getMId, so JavaBeans introspection reports the property as mId; renaming
     * it would change the bound property name.
     */
    public Long getmId() {
        return mId;
    }

    public void setmId(Long mId) {
        this.mId = mId;
    }

    /**
     * Same pattern as getmId: getiType maps to the property iType.
     */
    public Byte getiType() {
        return iType;
    }

    public void setiType(Byte iType) {
        this.iType = iType;
    }

    public Integer getComFlag() {
        return comFlag;
    }

    public void setComFlag(Integer comFlag) {
        this.comFlag = comFlag;
    }

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public Long getSeChannelType() {
        return seChannelType;
    }

    public void setSeChannelType(Long seChannelType) {
        this.seChannelType = seChannelType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Leaves out seChannelType, userId and username, so the text shows neither the channel nor
        // the operator.
        return "SyncTaskReTryReqBO{" +
                "indexSName='" + indexSName + '\'' +
                ", mId=" + mId +
                ", iType=" + iType +
                ", comFlag=" + comFlag +
                ", appId=" + appId +
                '}';
    }
}
