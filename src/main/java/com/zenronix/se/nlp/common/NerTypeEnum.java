/*
 * Maps short tag codes such as "nt" or "nr" to entity types, each with a display name, and
 * resolves a code back to its type through getNerTypeByCode.
 */
package com.zenronix.se.nlp.common;

public enum NerTypeEnum {

    ORGANIZATION("nt", "机构实体"),
    PLACE("ns", "地点地域"),
    PERSON("nr", "人名"),
    VENDOR("nvd", "供应商"),
    MODEL("nmd", "型号"),
    SPECS("nsz", "尺寸规格"),
    BRAND("nbd", "品牌"),
    COLOR("ncor", "颜色"),
    CATEGORY("ncg", "品类"),
    COMMON("common", "普通词");


    private String code;
    private String name;

    NerTypeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans the constants in declaration order by exact, case-sensitive code match, so "NT" is not
     * found. A null code throws NullPointerException because equals is called on it.
     */
    public static NerTypeEnum getNerTypeByCode(String code){
        for(NerTypeEnum typeEnum: NerTypeEnum.values()){
            if(code.equals(typeEnum.getCode())){
                return typeEnum;
            }
        }

        //默认返回公共类型
        return NerTypeEnum.COMMON;
    }

}
