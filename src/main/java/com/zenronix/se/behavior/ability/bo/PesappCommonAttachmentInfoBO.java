/*
 * Serializable attachment descriptor holding a name and an address string, with Lombok accessors
 * and equality.
 */
package com.zenronix.se.behavior.ability.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 附件信息
 */
@Data
public class PesappCommonAttachmentInfoBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 附件名称
     */
    private String attachmentName;

    /**
     * 附件地址
     */
    private String attachmentAddr;
}
