/*
 * Registers a Spring REST controller under the /analysis base path, declaring no handler methods
 * itself.
 */
package com.zenronix.se.nlp.dic;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/analysis")
public class SearchAnalysisController {

}
