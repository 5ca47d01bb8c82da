/*
 * Checks that the start of the context fills the smoothing weights of seeded channel 1 with eight
 * natural logarithms.
 */
package com.zenronix.se.search.config;

import com.zenronix.se.SeTestBase;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class SearchProcessConfigTest extends SeTestBase {

    @Autowired
    private SearchProcessConfig searchProcessConfig;

    @Test
    void startFillsSmoothingWeightsOfSeededChannel() {
        List<Double> weights = searchProcessConfig.getSmoothingParameters().get(1L);
        assertNotNull(weights);
        assertEquals(8, weights.size());
        // The three checked values fit ln(10 − i) at i = 0, 1 and 7: ln 10, ln 9 and ln 3. The
        // 1e-12 tolerance allows only for floating-point rounding.
        assertEquals(Math.log(10), weights.get(0), 1e-12);
        assertEquals(Math.log(9), weights.get(1), 1e-12);
        assertEquals(Math.log(3), weights.get(7), 1e-12);
    }
}
