/*
 * Holder for a list of string lists, used as the data part of VectorRspBO; toString prints the
 * nested lists through List.toString.
 */
package com.zenronix.se.manage.bo.cache;

import java.util.List;

public class VectorDataBO {
    private List<List<String>> embeddings;

    public List<List<String>> getEmbeddings() {
        return embeddings;
    }

    public void setEmbeddings(List<List<String>> embeddings) {
        this.embeddings = embeddings;
    }

    @Override
    public String toString() {
        return "VectorDataBO{" +
                "embeddings=" + embeddings +
                '}';
    }
}
