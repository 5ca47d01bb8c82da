/*
 * Holds one should-clause condition, a name with string values from SeTermsBO plus existence,
 * merge, wildcard and or-group settings.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SeShouldBO extends SeTermsBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Boolean exists;
    /**
     * Both flags default to false, while exists stays null until set.
     */
    private Boolean isMerge = false;
    private Boolean isWildcard = false;
    /**
     * 使用or匹配
     */
    private String groupBy = "default";

    public SeShouldBO() {

    }

    public SeShouldBO(String name, List<String> valueList) {
        // Keeps the caller's list reference without copying, so later changes to that list show
        // here.
        this.name = name;
        this.valueList = valueList;
    }

    public SeShouldBO(String name, Object value) {
        this.name = name;
        // String.valueOf turns a null value into the text "null" in a one-element list.
        this.valueList = new ArrayList<>();
        valueList.add(String.valueOf(value));
    }

    /**
     * 是否在商家不存在
     */
    public Boolean getExists(){
        // Lombok generates no getter where one with the same name is already written.
        return this.exists;
    }

    /**
     * 如果同一个nameStr有一个match一个notMatch ，两个语句false合并为true (支持不支持 or not 需要逻辑中自己实现)
     * 上面的选项，优先级降低
     */
    public Boolean getIsMerge(){
        return this.isMerge;
    }

    /**
     * match字段是否是正则
     * 尽量用match_phrase
     */
    @Override
    public Boolean getIsWildcard(){
        return this.isWildcard;
    }

    /**
     * 使用or匹配
     */
    public String getGroupBy(){
        return this.groupBy;
    }
}
