/*
 * Records user behaviour events by writing one row per call through a dedicated mapper: searches,
 * add-to-purchase actions, item detail views and collections. Searches, add-to-purchase actions
 * and detail views each have an "in" and an "out" record, and collections have only an "in"
 * record. Every handler follows the same steps: copy the request BO into its PO through a fastjson
 * round trip, stamp a fresh sequence id and the current time, then insert. The "in" handlers
 * return a trace id so the caller can link later events to the same flow, and the "out" handlers
 * return nothing. Only putSearchInLog generates trace and search ids; the other handlers store
 * whatever the caller sent.
 */
package com.zenronix.se.app.ability.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.se.app.ability.SeBehaviorLogAbilityService;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseInLogBO;
import com.zenronix.se.behavior.ability.bo.SeAddPurchaseOutLogBO;
import com.zenronix.se.behavior.ability.bo.SeCollectionInLogBO;
import com.zenronix.se.behavior.ability.bo.SeCommDetailInLogBO;
import com.zenronix.se.behavior.ability.bo.SeCommDetailOutLogBO;
import com.zenronix.se.behavior.ability.bo.SeSearchInLogBO;
import com.zenronix.se.behavior.ability.bo.SeSearchOutLogBO;
import com.zenronix.se.behavior.dao.SeAddPurchaseInLogMapper;
import com.zenronix.se.behavior.dao.SeAddPurchaseOutLogMapper;
import com.zenronix.se.behavior.dao.SeCollectionInLogMapper;
import com.zenronix.se.behavior.dao.SeCommDetailInLogMapper;
import com.zenronix.se.behavior.dao.SeCommDetailOutLogMapper;
import com.zenronix.se.behavior.dao.SeSearchInLogMapper;
import com.zenronix.se.behavior.dao.SeSearchOutLogMapper;
import com.zenronix.se.behavior.po.SeAddPurchaseInLogPO;
import com.zenronix.se.behavior.po.SeAddPurchaseOutLogPO;
import com.zenronix.se.behavior.po.SeCollectionInLogPO;
import com.zenronix.se.behavior.po.SeCommDetailInLogPO;
import com.zenronix.se.behavior.po.SeCommDetailOutLogPO;
import com.zenronix.se.behavior.po.SeSearchInLogPO;
import com.zenronix.se.behavior.po.SeSearchOutLogPO;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "search-engine-group/1.0.0/com.zenronix.se.app.ability.SeBehaviorLogAbilityService")
public class SeBehaviorLogAbilityServiceImpl implements SeBehaviorLogAbilityService {

    /**
     * There is one mapper per log table, and each handler writes only through its own mapper.
     */
    @Autowired
    private SeSearchInLogMapper seSearchInLogMapper;
    @Autowired
    private SeSearchOutLogMapper seSearchOutLogMapper;
    @Autowired
    private SeAddPurchaseInLogMapper seAddPurchaseInLogMapper;
    @Autowired
    private SeAddPurchaseOutLogMapper seAddPurchaseOutLogMapper;
    @Autowired
    private SeCommDetailInLogMapper seCommDetailInLogMapper;
    @Autowired
    private SeCommDetailOutLogMapper seCommDetailOutLogMapper;
    @Autowired
    private SeCollectionInLogMapper seCollectionInLogMapper;

    @PostMapping(value = "putSearchInLog")
    public String putSearchInLog(@RequestBody SeSearchInLogBO reqBO) {
        // Serialising with NotWriteDefaultValue drops fields that still hold their type's default
        // value, such as 0 or false for primitives. Parsing into the PO then fills fields by
        // matching JSON name, so a BO field with no PO field of the same name is lost, and any
        // omitted field keeps the PO's own default.
        String jsonStr = JSON.toJSONString(reqBO, SerializerFeature.NotWriteDefaultValue);
        SeSearchInLogPO insertSeSearchInLogPO = JSON.parseObject(jsonStr, SeSearchInLogPO.class);
        // The row id always comes from Sequence and overwrites any id carried in the request.
        insertSeSearchInLogPO.setId(Sequence.getInstance().nextId());
        // a search starts its trace: without one from the caller the trace (and search) id is made here
        if (insertSeSearchInLogPO.getTraceId() == null) {
            insertSeSearchInLogPO.setTraceId(String.valueOf(Sequence.getInstance().nextId()));
        }
        // The search id is filled separately from the trace id, so a caller may supply one, both
        // or neither, and each missing id gets its own new sequence value.
        if (insertSeSearchInLogPO.getSearchId() == null) {
            insertSeSearchInLogPO.setSearchId(Sequence.getInstance().nextId());
        }
        // The creation time is the server clock at insert and is never taken from the request.
        insertSeSearchInLogPO.setCreateTime(new Date());
        seSearchInLogMapper.insert(insertSeSearchInLogPO);
        // Returns the trace id that was actually stored, which is the generated one when the
        // caller sent none, so the caller can pass it on to the matching out-log and to later
        // events.
        return insertSeSearchInLogPO.getTraceId();
    }

    @PostMapping(value = "putSearchOutLog")
    public void putSearchOutLog(@RequestBody SeSearchOutLogBO reqBO) {
        // The out-log copies the request, stamps the id and time and inserts the row, but it
        // generates no trace or search id and returns nothing.
        String jsonStr = JSON.toJSONString(reqBO, SerializerFeature.NotWriteDefaultValue);
        SeSearchOutLogPO insertSeSearchOutLogPO = JSON.parseObject(jsonStr, SeSearchOutLogPO.class);
        insertSeSearchOutLogPO.setId(Sequence.getInstance().nextId());
        insertSeSearchOutLogPO.setCreateTime(new Date());
        seSearchOutLogMapper.insert(insertSeSearchOutLogPO);
    }

    @PostMapping(value = "putAddPurchaseInLog")
    public String putAddPurchaseInLog(@RequestBody SeAddPurchaseInLogBO reqBO) {
        String jsonStr = JSON.toJSONString(reqBO, SerializerFeature.NotWriteDefaultValue);
        SeAddPurchaseInLogPO insertSeAddPurchaseInLogPO = JSON.parseObject(jsonStr, SeAddPurchaseInLogPO.class);
        insertSeAddPurchaseInLogPO.setId(Sequence.getInstance().nextId());
        insertSeAddPurchaseInLogPO.setCreateTime(new Date());
        seAddPurchaseInLogMapper.insert(insertSeAddPurchaseInLogPO);
        // No trace id is generated here, so a request without one inserts a null trace id and
        // returns null.
        return insertSeAddPurchaseInLogPO.getTraceId();
    }

    @PostMapping(value = "putAddPurchaseOutLog")
    public void putAddPurchaseOutLog(@RequestBody SeAddPurchaseOutLogBO reqBO) {
        String jsonStr = JSON.toJSONString(reqBO, SerializerFeature.NotWriteDefaultValue);
        SeAddPurchaseOutLogPO insertSeAddPurchaseOutLogPO = JSON.parseObject(jsonStr, SeAddPurchaseOutLogPO.class);
        insertSeAddPurchaseOutLogPO.setId(Sequence.getInstance().nextId());
        insertSeAddPurchaseOutLogPO.setCreateTime(new Date());
        seAddPurchaseOutLogMapper.insert(insertSeAddPurchaseOutLogPO);

    }

    @PostMapping(value = "putCommDetailInLog")
    public String putCommDetailInLog(@RequestBody SeCommDetailInLogBO reqBO) {
        String jsonStr = JSON.toJSONString(reqBO, SerializerFeature.NotWriteDefaultValue);
        SeCommDetailInLogPO insertSeCommDetailInLogPO = JSON.parseObject(jsonStr, SeCommDetailInLogPO.class);
        insertSeCommDetailInLogPO.setId(Sequence.getInstance().nextId());
        insertSeCommDetailInLogPO.setCreateTime(new Date());
        seCommDetailInLogMapper.insert(insertSeCommDetailInLogPO);
        // Unlike the other handlers, this one returns the trace id read from the request BO, not
        // from the inserted PO.
        return reqBO.getTraceId();
    }

    @PostMapping(value = "putCommDetailOutLog")
    public void putCommDetailOutLog(@RequestBody SeCommDetailOutLogBO reqBO) {
        String jsonStr = JSON.toJSONString(reqBO, SerializerFeature.NotWriteDefaultValue);
        SeCommDetailOutLogPO insertSeCommDetailOutLogPO = JSON.parseObject(jsonStr, SeCommDetailOutLogPO.class);
        insertSeCommDetailOutLogPO.setId(Sequence.getInstance().nextId());
        insertSeCommDetailOutLogPO.setCreateTime(new Date());
        seCommDetailOutLogMapper.insert(insertSeCommDetailOutLogPO);

    }

    @PostMapping(value = "putCollectionInLog")
    public String putCollectionInLog(@RequestBody SeCollectionInLogBO reqBO) {
        String jsonStr = JSON.toJSONString(reqBO, SerializerFeature.NotWriteDefaultValue);
        SeCollectionInLogPO insertSeCollectionInLogPO = JSON.parseObject(jsonStr, SeCollectionInLogPO.class);
        insertSeCollectionInLogPO.setId(Sequence.getInstance().nextId());
        insertSeCollectionInLogPO.setCreateTime(new Date());
        seCollectionInLogMapper.insert(insertSeCollectionInLogPO);
        // Returns the copied trace id, which is null when the caller sent none.
        return insertSeCollectionInLogPO.getTraceId();
    }

}
