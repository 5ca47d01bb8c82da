/*
 * Serializable Lombok holder for a nested list of floats, with accessors and both constructors.
 */
package com.zenronix.se.nlp.req;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class VectorDataBO  implements Serializable {

    private List<List<Float>> embeddings;

}
