/*
 * Mutable holder for one operation-log record: operator, department, IP, request and response
 * times and payloads, mode, type and content, plus requestStart, requestEnd and orderBy kept
 * beside them. Every field starts null and is read and written only through plain getters and
 * setters with no checks, so no field affects another. The one exception is getOrderBy, which
 * normalizes its value on the way out.
 */
package com.zenronix.se.base.ability.bo;

import java.util.Date;

/**
 * 操作日志PO
 *
 */
public class OperLogPO {

    private Long unid = null;

    private String operId = null;

    private String operDeptNo = null;

    private String operIp = null;

    private Date requestDate = null;

    private Date responseDate = null;

    private String operMode = null;

    private String operType = null;

    private String requestPara = null;

    private String responsePara = null;

    private String operName = null;

    private String operDeptName = null;

    private String operContent = null;

    /**
     * requestStart and requestEnd are separate fields from requestDate and responseDate; setting
     * one pair never changes the other.
     */
    private Date requestStart = null;

    private Date requestEnd = null;

    private String orderBy = null;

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
     * Never returns null: a null orderBy becomes "" and any other value is trimmed, e.g. " unid
     * desc " gives "unid desc", so callers can test isEmpty or append it without a null check.
     */
    public String getOrderBy() {
        return (orderBy == null) ? "" : orderBy.trim();
    }

    /**
     * Stores the value exactly as given, so the field itself may still hold null or padded text;
     * the trimming and null handling happen only in getOrderBy.
     */
    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }
}
