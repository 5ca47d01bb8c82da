/*
 * Request body that holds the identifiers of user search records to delete.
 */
package com.zenronix.se.base.ability.bo;

import java.util.List;

import lombok.Data;

/**
 * 删除用户搜索记录requestbo
 */

@Data
public class DeleteUserSearchRecordReqBO {
    private List<String> recordIds;
}
