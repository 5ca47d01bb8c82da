/*
 * Serializable search record pairing a user ID and search word with a string record ID and a
 * creation time.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

@Data
public class UserSearchRecordBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date createTime;

    private String recordId;

    private String searchWord;

    private String userId;
}
