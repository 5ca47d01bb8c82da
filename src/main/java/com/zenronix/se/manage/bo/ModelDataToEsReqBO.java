/*
 * Request holder extending ReqInfo with an index name, the mId and iType values, a task id, two
 * integer flags, an application id, and the acting user's id and name. It has setters and getters
 * only and no equals or hashCode, so equality is by identity.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;

public class ModelDataToEsReqBO extends ReqInfo {
    private String indexSName;
    private Long mId;
    /**
     * iType is a Byte, so its values are limited to -128..127.
     */
    private Byte iType;
    private String taskId;
    private Integer flag;
    private Integer comFlag;
    private Long appId;
    private Long userId;
    private String username;

    public ModelDataToEsReqBO() {
    }

    /**
     * 操作人（写入索引操作日志）
     */
    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIndexSName() {
        return this.indexSName;
    }

    public void setIndexSName(String indexSName) {
        this.indexSName = indexSName;
    }

    /**
     * The accessors are spelled getmId/setmId and getiType/setiType; renaming them changes the
     * property names that reflection-based mappers derive.
     */
    public Long getmId() {
        return this.mId;
    }

    public void setmId(Long mId) {
        this.mId = mId;
    }

    public Byte getiType() {
        return this.iType;
    }

    public void setiType(Byte iType) {
        this.iType = iType;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Integer getFlag() {
        return this.flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Integer getComFlag() {
        return this.comFlag;
    }

    public void setComFlag(Integer comFlag) {
        this.comFlag = comFlag;
    }

    public Long getAppId() {
        return this.appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        // userId and username are left out of the printed text; all other fields appear.
        return "ModelDataToEsReqBO{indexSName='" + this.indexSName + '\'' + ", mId=" + this.mId + ", iType=" + this.iType + ", taskId='" + this.taskId + '\'' + ", flag=" + this.flag + ", comFlag=" + this.comFlag + ", appId=" + this.appId + '}';
    }
}
