/*
 * Channel record bean holding id, code, name and order, integer flags for source, guide-catalog
 * creation, related type, display and enable, a CMS template id and a remark.
 */
package com.zenronix.se.manage.dao.po;

import java.io.Serializable;
import lombok.Data;

@Data
public class DwdSkuChannel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long channelId;

    private String channelCode;

    private String channelName;

    private Integer channelOrder;

    private Integer channelSource;

    private Integer guideCatalogCreate;

    private Integer channelRelatedType;

    private Integer channelDisplayFlag;

    private Integer enableFlag;

    private Long cmsTemplateId;

    private String remark;
}
