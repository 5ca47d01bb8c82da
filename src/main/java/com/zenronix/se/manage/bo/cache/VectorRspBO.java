/*
 * Serializable bean holding a response made of a code, a trans_id, an error string and a nested
 * VectorDataBO, each reached through its own getter and setter. toString quotes the three strings
 * and renders data through VectorDataBO.toString.
 */
package com.zenronix.se.manage.bo.cache;

import java.io.Serializable;

public class VectorRspBO implements Serializable {

    private String code;
    /**
     * The underscore in the name carries into the accessors, so they are getTrans_id and
     * setTrans_id.
     */
    private String trans_id;
    private String error;
    private VectorDataBO data;

    /**
     * Public no-argument constructor lets bean-based mappers create an empty instance before
     * calling the setters.
     */
    public VectorRspBO() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTrans_id() {
        return trans_id;
    }

    public void setTrans_id(String trans_id) {
        this.trans_id = trans_id;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public VectorDataBO getData() {
        return data;
    }

    public void setData(VectorDataBO data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VectorRspBO{" +
                "code='" + code + '\'' +
                ", trans_id='" + trans_id + '\'' +
                ", error='" + error + '\'' +
                ", data=" + data +
                '}';
    }
}
