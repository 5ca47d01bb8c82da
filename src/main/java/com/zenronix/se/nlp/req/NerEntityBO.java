/*
 * One recognized entity: its text span, its type label, and its start and end offsets, with
 * accessors generated by Lombok.
 */
package com.zenronix.se.nlp.req;

import java.io.Serializable;
import lombok.Data;

@Data
public class NerEntityBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer end;

    private String span;

    private Integer start;

    private String type;
}
