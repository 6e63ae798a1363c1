/*
 * Runs a verification test built with no scenarios through JUnitCore, and expects its first
 * failure trace to name VerificationException with the no-scenarios message.
 */
package com.talvenia.digitalbank.exchange.verification.test;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.JUnitCore;

public class NoScenariosTest {

    /**
     * Public, static and with a no-argument constructor, so JUnitCore can instantiate it.
     */
    public static class NoScenariosVerificationTest extends VerificationTest {

        public NoScenariosVerificationTest() {
            super(List.of());
        }
    }

    @Test
    public void failsWithoutScenarios() {
        // If there is no failure, get(0) throws, so this test fails as well.
        String trace = JUnitCore.runClasses(NoScenariosVerificationTest.class).getFailures().get(0).getTrace();
        Assert.assertTrue(trace.contains("VerificationException: No scenarios found!"));
    }
}
