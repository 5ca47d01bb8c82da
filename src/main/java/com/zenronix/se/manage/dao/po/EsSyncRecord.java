/*
 * Holds one synchronisation record for an index: the task it belongs to, counts of total,
 * completed and failed items, a progress string, timing and the last sku id reached. It is a plain
 * data holder with no logic of its own. Each constructor fills only the fields one stage of a sync
 * needs, such as starting a task, reporting progress, recording a failure or marking the end, and
 * leaves every other field null. Code that writes a record built this way must expect the
 * untouched fields to be null, not zero or a default.
 */
package com.zenronix.se.manage.dao.po;

import java.io.Serializable;
import java.util.Date;

/**
 * ES同步记录表
 */
public class EsSyncRecord implements Serializable {
    /**
     * id
     */
    private Long rId;

    /**
     * 索引简称
     */
    private String indexSName;

    /**
     * 数据总量
     */
    private Integer total;

    /**
     * 同步完成数
     */
    private Integer completed;

    /**
     * 同步进度(完成率)
     */
    private String progress;

    /**
     * 同步开始时间
     */
    private Date startTime;

    /**
     * 同步结束时间
     */
    private Date finishTime;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 最大sku的ID（即最后同步的sku的ID）
     */
    private Long maxSkuId;

    /**
     * 异常编码
     */
    private Long exTime;

    /**
     * 异常内容
     */
    private String exMessage;

    /**
     * 同步任务id
     */
    private String taskId;

    /**
     * 异常条数
     */
    private Integer exTotal;

    /**
     * 任务类型
     */
    private Integer taskType;

    /**
     * GP同步任务前的历史数据的天数
     */
    private String syncDate;

    private static final long serialVersionUID = 1L;

    /**
     * Fills a full record with counts and start data; finishTime, exTime, exMessage and taskType
     * stay null. The argument order puts exTotal before progress and taskId before maxSkuId and
     * syncDate, which differs from the field order, and several adjacent parameters share a type,
     * so callers must match positions carefully.
     */
    public EsSyncRecord(Long rId, String indexSName, Integer total, Integer completed, Integer exTotal, String progress, Date startTime,
                        Date createTime, Date updateTime, String taskId, Long maxSkuId, String syncDate) {
        super();
        this.rId = rId;
        this.indexSName = indexSName;
        this.total = total;
        this.completed = completed;
        this.progress = progress;
        this.startTime = startTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.taskId = taskId;
        this.exTotal = exTotal;
        this.maxSkuId = maxSkuId;
        this.syncDate = syncDate;
    }

    /**
     * Fills only identity, task and time fields plus taskType; total, completed, exTotal, progress
     * and maxSkuId stay null. taskId is the third argument, ahead of the three dates.
     */
    public EsSyncRecord(Long rId, String indexSName, String taskId, Date startTime,
                        Date createTime, Date updateTime, Integer taskType) {
        super();
        this.rId = rId;
        this.indexSName = indexSName;
        this.startTime = startTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.taskId = taskId;
        this.taskType = taskType;
    }

    /**
     * Progress update without total: sets completed, exTotal, progress, finishTime, updateTime,
     * maxSkuId and exTime, and leaves total, indexSName, startTime and createTime null. It differs
     * from the next constructor only by the missing total, so the number of arguments decides
     * which one runs.
     */
    public EsSyncRecord(Long rId, Integer completed,Integer exTotal, String progress, Date finishTime,
                        Date updateTime, Long maxSkuId, Long exTime) {
        super();
        this.rId = rId;
        this.completed = completed;
        this.progress = progress;
        this.finishTime = finishTime;
        this.updateTime = updateTime;
        this.maxSkuId = maxSkuId;
        this.exTime = exTime;
        this.exTotal = exTotal;
    }

    /**
     * Same as the previous constructor but also sets total, passed as the second argument.
     */
    public EsSyncRecord(Long rId, Integer total, Integer completed, Integer exTotal, String progress, Date finishTime,
                        Date updateTime, Long maxSkuId, Long exTime) {
        super();
        this.rId = rId;
        this.total = total;
        this.completed = completed;
        this.progress = progress;
        this.finishTime = finishTime;
        this.updateTime = updateTime;
        this.maxSkuId = maxSkuId;
        this.exTime = exTime;
        this.exTotal = exTotal;
    }

    /**
     * Empty record whose fields are all filled through setters.
     */
    public EsSyncRecord() {
        super();
    }

    /**
     * Records an error: exTime and exMessage with the finish and update times, while every count,
     * progress and maxSkuId stay null.
     */
    public EsSyncRecord(Long rId, Long exTime, String exMessage, Date finishTime, Date updateTime) {
        super();
        this.rId = rId;
        this.exTime = exTime;
        this.exMessage = exMessage;
        this.finishTime = finishTime;
        this.updateTime = updateTime;
    }

    /**
     * Sets only the finish and update times, closing a record without touching counts, progress or
     * error fields.
     */
    public EsSyncRecord(Long rId, Date finishTime, Date updateTime) {
        super();
        this.rId = rId;
        this.finishTime = finishTime;
        this.updateTime = updateTime;
    }

    public Long getrId() {
        return rId;
    }

    public void setrId(Long rId) {
        this.rId = rId;
    }

    public String getIndexSName() {
        return indexSName;
    }

    public void setIndexSName(String indexSName) {
        this.indexSName = indexSName;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getCompleted() {
        return completed;
    }

    public void setCompleted(Integer completed) {
        this.completed = completed;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getMaxSkuId() {
        return maxSkuId;
    }

    public void setMaxSkuId(Long maxSkuId) {
        this.maxSkuId = maxSkuId;
    }

    public Long getExTime() {
        return exTime;
    }

    public void setExTime(Long exTime) {
        this.exTime = exTime;
    }

    public String getExMessage() {
        return exMessage;
    }

    public void setExMessage(String exMessage) {
        this.exMessage = exMessage;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Integer getExTotal() {
        return exTotal;
    }

    public void setExTotal(Integer exTotal) {
        this.exTotal = exTotal;
    }

    public Integer getTaskType() {
        return taskType;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }

    public String getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(String syncDate) {
        this.syncDate = syncDate;
    }
}
