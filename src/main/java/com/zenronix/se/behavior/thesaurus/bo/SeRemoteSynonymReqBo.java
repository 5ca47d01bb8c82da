/*
 * An empty request for the remote dictionary file; it carries no fields.
 */
package com.zenronix.se.behavior.thesaurus.bo;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

/**
 * 远程词典文件更新请求
 */
@Data
@Builder
public class SeRemoteSynonymReqBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Lets callers create the object with new as well as through the builder.
     */
    public SeRemoteSynonymReqBo() {
    }
}
