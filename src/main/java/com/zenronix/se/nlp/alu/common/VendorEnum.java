/*
 * Gives each vendor constant a short lowercase code string, fixed by the constructor and read
 * through getCode.
 */
package com.zenronix.se.nlp.alu.common;

public enum VendorEnum {
    JINDONG ("jd"),
    ZKH("zkh"),
    DELI("deli"),
    XIYU("ehsy"),
    HONGWEI("hw"),
    STB("staples"),
    LXWL("lxwl"),
    ZJWC("zjwc");
    private String code;

    public String getCode() {
        return code;
    }

    VendorEnum (String code) {
        this.code = code;
    }
}
