/*
 * Upload result extending RspUccBo with a list of string maps, one per file. Because callSuper is
 * not set, the equals and hashCode generated by @Data cover only fileList, not RspUccBo's fields.
 */
package com.zenronix.se.behavior.ability.bo;

import com.zenronix.se.base.ability.bo.RspUccBo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 文件上传结果
 */
@Data
public class ComUocFileUploadAppRspBO extends RspUccBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 文件列表：name 文件名、url 访问地址、innerUrl 内网地址
     */
    private List<Map<String, String>> fileList;
}
