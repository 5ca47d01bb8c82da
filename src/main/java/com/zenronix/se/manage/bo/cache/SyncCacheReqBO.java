/*
 * Request bean carrying one nullable Integer, initSyncType, with hand-written getter, setter and
 * toString; toString prints only this field, not the inherited ReqInfo fields.
 */
package com.zenronix.se.manage.bo.cache;

import com.ohaotian.plugin.base.bo.ReqInfo;

import java.io.Serializable;

public class SyncCacheReqBO extends ReqInfo implements Serializable {

    private Integer initSyncType;

    public Integer getInitSyncType() {
        return initSyncType;
    }

    public void setInitSyncType(Integer initSyncType) {
        this.initSyncType = initSyncType;
    }

    @Override
    public String toString() {
        return "syncCacheReqBO{" +
                "initSyncType=" + initSyncType +
                '}';
    }
}
