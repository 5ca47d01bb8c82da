/*
 * Serializable upload request that groups any number of ComUocFileAppBO files in one list, which
 * may be null or empty.
 */
package com.zenronix.se.behavior.ability.bo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 文件上传请求
 */
@Data
public class ComUocFileUploadAppReqBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 上传文件
     */
    private List<ComUocFileAppBO> files;
}
