/*
 * Holds a pool's label ids and names, and separately the ids and names of labels to show, each as
 * its own list.
 */
package com.zenronix.se.es.data;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class SeSyncEsPoolsLabelDataBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> labelIds;

    private List<String> labelNames;

    private Long poolId;

    private List<Long> showLabelIds;

    private List<String> showLabelNames;
}
