/*
 * Spring configuration bean that holds the search.qa properties, with Lombok accessors;
 * timeFormat, querySize and threadsNumber fall back to defaults when unset.
 */
package com.zenronix.se.search.qa.config;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
@Data
public class SearchQaConfig {

    @Value("${search.qa.timeFormat:yyyy-MM-dd}")
    private String timeFormat = "yyyy-MM-dd";

    /**
     * Has no default, so by default an unresolved property fails bean creation.
     */
    @Value("${search.qa.queryUrl}")
    private String queryUrl;

    @Value("${search.qa.querySize:10}")
    private Integer querySize;

    @Value("${search.qa.threadsNumber:10}")
    private Integer threadsNumber;

}
