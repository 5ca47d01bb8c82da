/*
 * One synonym group as sent to callers: the main word, its synonyms as a joined string and as a
 * list, the raw user input, type and its description, status, timestamps, a failure message and a
 * flag.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class SearchSynonymWordsBO {
    private Long id;
    private String mainWord;
    //传递给前端的，同义词 用,分隔
    private String simWords;
    //用户输入，同义词，格式为 “和”的近义词有“或、与、跟、同”
    private String wordContent;
    private Integer type;
    private String typeDesc;
    private Integer sStatus;
    private Date createTime;
    private Date updateTime;
    private List<String> simWordList;
    private String failMsg;
    private Boolean flag;
}
