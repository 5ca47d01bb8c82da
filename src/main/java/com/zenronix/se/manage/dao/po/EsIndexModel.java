/*
 * Index model name bean; the hand-written getmName and setmName stand, since Lombok skips methods
 * that already exist.
 */
package com.zenronix.se.manage.dao.po;

import java.io.Serializable;
import lombok.Data;

@Data
public class EsIndexModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mName;

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }
}
