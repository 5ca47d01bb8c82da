/*
 * Nests four serializable Lombok beans along the suggest path: suggest, then a list under
 * associationalName, then each entry's options, each holding text. A suggested text is read as
 * getSuggest().getAssociationalName().get(i).getOptions().get(j).getText(), and any level may be
 * null or empty when nothing came back.
 */
package com.zenronix.se.base.ability.bo;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * ES 联想词（suggest）查询结果
 */
@Data
public class SeEsAssociationaBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Suggest suggest;

    @Data
    public static class Suggest implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<AssociationalName> associationalName;

        @Data
        public static class AssociationalName implements Serializable {

            private static final long serialVersionUID = 1L;

            private List<AssOptions> options;

            @Data
            public static class AssOptions implements Serializable {

                private static final long serialVersionUID = 1L;

                private String text;
            }
        }
    }
}
