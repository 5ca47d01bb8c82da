/*
 * Request bean describing one operation-log entry: who acted, when the request and response
 * happened, how and what kind of operation, the raw request and response text, and a description,
 * on top of the fields inherited from SwapReqInfoBO.
 */
package com.zenronix.se.manage.bo;

import java.util.Date;

/**
 * @desc:插入日志lOG表所用请求BO
 */
public class SwapInsertOperLogReqBO extends SwapReqInfoBO{
    private String operId=null;//操作员id
    /**
     * Held as a String while responseDate is a Date, so the caller formats the request time
     * itself.
     */
    private String requestDate=null;//请求时间
    private Date responseDate=null;// 响应时间
    private String operMode=null;// 操作方式
    private String operType=null;// 操作类型
    /**
     * Request and response payloads are stored as plain text; turning them into strings is left to
     * the caller.
     */
    private String requestPara=null;// 接口请求参数
    private String responsePara=null;// 接口响应结果
    private String operContent=null;// 操作内容（描述）

    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public String getRequestDate() {
        return requestDate;
    }

    /**
     * Setters store values unchecked, and every field starts as null until it is set.
     */
    public void setRequestDate(String requestDate) {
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

    public String getOperContent() {
        return operContent;
    }

    public void setOperContent(String operContent) {
        this.operContent = operContent;
    }

    @Override
    public String toString() {
        // Covers only the eight fields declared here; nothing inherited from SwapReqInfoBO appears
        // in the text.
        return "SwapInsertOperLogReqBO{" +
                "operId='" + operId + '\'' +
                ", requestDate='" + requestDate + '\'' +
                ", responseDate=" + responseDate +
                ", operMode='" + operMode + '\'' +
                ", operType='" + operType + '\'' +
                ", requestPara='" + requestPara + '\'' +
                ", responsePara='" + responsePara + '\'' +
                ", operContent='" + operContent + '\'' +
                '}';
    }
}
