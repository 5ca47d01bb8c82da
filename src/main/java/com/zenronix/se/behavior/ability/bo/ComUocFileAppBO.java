/*
 * Serializable file payload whose whole content is held in memory as one byte array, with name and
 * suffix kept as separate strings.
 */
package com.zenronix.se.behavior.ability.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 上传文件
 */
@Data
public class ComUocFileAppBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 文件内容
     */
    private byte[] file;

    /**
     * 文件名
     */
    private String fileName;

    /**
     * 文件后缀
     */
    private String fileType;
}
