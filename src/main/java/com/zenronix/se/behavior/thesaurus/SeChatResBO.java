/*
 * Carries a chat reply as a single answer string with Lombok accessors.
 */
package com.zenronix.se.behavior.thesaurus;

import java.io.Serializable;
import lombok.Data;

@Data
public class SeChatResBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String answer;
}
