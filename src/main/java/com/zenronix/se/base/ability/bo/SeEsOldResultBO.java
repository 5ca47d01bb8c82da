/*
 * Response shape where hits.total is a plain Integer, not an object with a value. The hit list
 * reuses SeEsResultBO.Hits.InHits, so each hit reads the same in both shapes.
 */
package com.zenronix.se.base.ability.bo;

import com.alibaba.fastjson.JSONObject;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 旧版 ES 查询结果：hits.total 为数字
 */
@Data
public class SeEsOldResultBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Hits hits;

    private JSONObject aggregations;

    @Data
    public static class Hits implements Serializable {

        private static final long serialVersionUID = 1L;

        private Integer total;

        private List<SeEsResultBO.Hits.InHits> hits;
    }
}
