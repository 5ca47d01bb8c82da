/*
 * Returns the remote dictionary file as raw bytes plus its file name, on top of whatever RspUccBo
 * carries.
 */
package com.zenronix.se.behavior.thesaurus.bo;

import com.zenronix.se.base.ability.bo.RspUccBo;

import java.io.Serializable;

import lombok.Data;

/**
 * 远程词典文件内容
 */
@Data
public class SeRemoteSynonymRspBo extends RspUccBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 文件内容
     */
    private byte[] data;

    /**
     * 文件名
     */
    private String filename;
}
