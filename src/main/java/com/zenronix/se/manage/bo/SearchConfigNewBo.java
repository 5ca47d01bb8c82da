/*
 * Serializable Lombok holder for one configuration entry: name, value, title, remark, numeric type
 * and flag fields, sort order and timestamps.
 */
package com.zenronix.se.manage.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class SearchConfigNewBo implements Serializable {
        private Integer id;

        private Integer pId;

        private String confName;

        private String confValue;

        private String confTitle;

        private String confRemark;

        private Integer sType;

        private Integer valueType;

        private Integer isLeaf;

        private Integer isOpen;

        private Integer isComplex;

        private Integer confSort;

        private Date createTime;

        private Date updateTime;

        /**
         * Pinned so Java serialization does not derive an id from the class shape; changing it
         * stops older serialized instances from being read.
         */
        private static final long serialVersionUID = 1L;
}
