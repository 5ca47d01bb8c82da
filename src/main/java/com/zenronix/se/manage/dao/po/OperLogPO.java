/*
 * Carries one operation-log entry: who acted, from which department and IP address, by what mode
 * and type, when the request and response happened, the request and response messages and a
 * description, plus a requestStart and requestEnd pair and an orderBy string. Every field starts
 * out null, and the accessors store and return values unchanged, except getOrderBy, which
 * normalizes the stored text.
 */
package com.zenronix.se.manage.dao.po;

import java.util.Date;

/**
 * 操作日志
 */
public class OperLogPO {
    /**
     * 流水号
     */
    private Long unid = null;
    /**
     * 操作员
     */
    private String operId = null;
    /**
     * 操作员部门编码
     */
    private String operDeptNo = null;
    /**
     * 操作员IP地址
     */
    private String operIp = null;
    /**
     * 操作请求时间
     */
    private Date requestDate = null;
    /**
     * 操作响应时间
     */
    private Date responseDate = null;
    /**
     * 操作途径
     */
    private String operMode = null;
    /**
     * 操作类型
     */
    private String operType = null;
    /**
     * 请求报文
     */
    private String requestPara = null;
    /**
     * 响应报文
     */
    private String responsePara = null;
    /**
     * 操作员名称
     */
    private String operName = null;
    /**
     * 操作员部门名称
     */
    private String operDeptName = null;
    /**
     * 操作内容描述
     */
    private String operContent = null;
    /**
     * 操作请求开始时间
     */
    private Date requestStart = null;
    /**
     * 操作请求结束时间
     */
    private Date requestEnd = null;

    /**
     * orderBy字段用于排序
     */
    private String orderBy = null;

    /**
     * unid is a boxed Long and stays null until a setter assigns it, so callers reading it must
     * allow for null.
     */
    public Long getUnid() {
        return unid;
    }

    public void setUnid(Long unid) {
        this.unid = unid;
    }

    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public String getOperDeptNo() {
        return operDeptNo;
    }

    public void setOperDeptNo(String operDeptNo) {
        this.operDeptNo = operDeptNo;
    }

    public String getOperIp() {
        return operIp;
    }

    public void setOperIp(String operIp) {
        this.operIp = operIp;
    }

    public Date getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(Date requestDate) {
        this.requestDate = requestDate;
    }

    public Date getResponseDate() {
        return responseDate;
    }

    public void setResponseDate(Date responseDate) {
        this.responseDate = responseDate;
    }

    public String getOperMode() {
        return operMode;
    }

    public void setOperMode(String operMode) {
        this.operMode = operMode;
    }

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public String getRequestPara() {
        return requestPara;
    }

    public void setRequestPara(String requestPara) {
        this.requestPara = requestPara;
    }

    public String getResponsePara() {
        return responsePara;
    }

    public void setResponsePara(String responsePara) {
        this.responsePara = responsePara;
    }

    public String getOperName() {
        return operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public String getOperDeptName() {
        return operDeptName;
    }

    public void setOperDeptName(String operDeptName) {
        this.operDeptName = operDeptName;
    }

    public String getOperContent() {
        return operContent;
    }

    public void setOperContent(String operContent) {
        this.operContent = operContent;
    }

    public Date getRequestStart() {
        return requestStart;
    }

    /**
     * requestStart and requestEnd are separate from requestDate; the setters do not check that
     * start precedes end, so either order, or only one bound, may be stored.
     */
    public void setRequestStart(Date requestStart) {
        this.requestStart = requestStart;
    }

    public Date getRequestEnd() {
        return requestEnd;
    }

    public void setRequestEnd(Date requestEnd) {
        this.requestEnd = requestEnd;
    }

    /**
     * Never returns null: a null orderBy becomes the empty string, and any other value loses its
     * leading and trailing whitespace, so "  unid desc " comes back as "unid desc"; the getter may
     * therefore not return the exact text given to setOrderBy.
     */
    public String getOrderBy() {
        return orderBy == null ? "" : orderBy.trim();
    }

    /**
     * Stores the raw text, whitespace and null included; trimming happens only on read, so the
     * field itself can still hold null.
     */
    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }
}
