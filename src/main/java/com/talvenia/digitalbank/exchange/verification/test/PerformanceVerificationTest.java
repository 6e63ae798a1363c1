/*
 * Runs the shared verification flow on one performance scenario under a per-test time limit, in a
 * separate test category from the other scenario suites.
 */
package com.talvenia.digitalbank.exchange.verification.test;

import com.talvenia.digitalbank.exchange.verification.PerformanceTest;
import com.talvenia.digitalbank.exchange.verification.scenario.Scenario;
import com.talvenia.digitalbank.exchange.verification.scenario.performance.PerformanceScenario01;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.experimental.categories.Category;
import org.junit.rules.Timeout;

@Category(PerformanceTest.class)
public class PerformanceVerificationTest extends VerificationTest {

    /**
     * Applies to each test run, so each scenario has 5 * 60 = 300 seconds.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(5 * 60);

    public PerformanceVerificationTest() {
        // The parent turns this one-element list into a single test invocation.
        super(Arrays.<Scenario>asList(new PerformanceScenario01()));
    }
}
