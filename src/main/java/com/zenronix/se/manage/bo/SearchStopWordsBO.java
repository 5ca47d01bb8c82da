/*
 * Stop word entry with id, word, status and create and update times; failMsg carries a failure
 * message.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

@Data
public class SearchStopWordsBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String stopWord;

    private Integer sStatus;

    private Date createTime;

    private Date updateTime;

    private String failMsg;
}
