/*
 * An abstract JUnitParams base that turns each scenario from a subclass into its own test run.
 * Each run builds a ScenarioRunner, runs it to get a SolutionResult, then checks three things.
 * First, every broker has had all its messages consumed. Second, the produced transactions equal
 * the scenario's expected set. Third, the produced order books equal the scenario's expected set.
 * The scenarioRunner field holds state between a run and the @After hook, which uses it to shut
 * that run's brokers down. A messaging class rule is shared by all runs in the class.
 */
package com.talvenia.digitalbank.exchange.verification.test;

import com.talvenia.digitalbank.exchange.model.OrderBook;
import com.talvenia.digitalbank.exchange.model.SolutionResult;
import com.talvenia.digitalbank.exchange.model.Transaction;
import com.talvenia.digitalbank.exchange.verification.VerificationException;
import com.talvenia.digitalbank.exchange.verification.env.messaging.MessagingResource;
import com.talvenia.digitalbank.exchange.verification.scenario.Scenario;
import com.talvenia.digitalbank.exchange.verification.scenario.ScenarioRunner;

import java.util.List;
import java.util.Set;

import junitparams.JUnitParamsRunner;
import junitparams.Parameters;

import org.junit.After;
import org.junit.Assert;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RunWith(JUnitParamsRunner.class)
public abstract class VerificationTest {

    /**
     * As a static class rule it is set up once before the class's runs and torn down after all of
     * them, not per scenario.
     */
    @ClassRule
    public static final MessagingResource MESSAGING_RESOURCE = new MessagingResource();

    protected static final Logger LOGGER = LoggerFactory.getLogger(VerificationTest.class);
    protected final List<Scenario> scenarios;
    /**
     * Reassigned on every run so that after() shuts down the brokers of the run that just
     * finished.
     */
    protected ScenarioRunner scenarioRunner;

    protected VerificationTest(List<Scenario> scenarios) {
        this.scenarios = scenarios;
    }

    @After
    public void after() {
        shutdownBrokersSilently();
    }

    @Test
    @Parameters(method = "scenarios")
    public final void runTest(Scenario scenario) {
        runScenario(scenario);
    }

    private void runScenario(Scenario scenario) {
        scenarioRunner = new ScenarioRunner(scenario);
        SolutionResult solutionResult = scenarioRunner.run();
        verifyResultsFor(scenario, solutionResult);
    }

    private void verifyResultsFor(Scenario scenario, SolutionResult solutionResult) {
        LOGGER.info("Verifying results for {}...", scenario.getClass().getSimpleName());
        LOGGER.info("Verifying broker queues for {}.", scenario.getClass().getSimpleName());
        verifyBrokerQueues();
        LOGGER.info("Broker queues OK for {}.", scenario.getClass().getSimpleName());
        LOGGER.info("Verifying transactions for {}. There shall be {} transactions.", scenario.getClass().getSimpleName(),
                scenario.transactions().size());
        verifyTransactions(scenario.transactions(), solutionResult.getTransactions());
        LOGGER.info("Transactions OK for {}.", scenario.getClass().getSimpleName());
        LOGGER.info("Verifying orders books for {}. There shall be {} order books.", scenario.getClass().getSimpleName(),
                scenario.orderBooks().size());
        verifyOrderBooks(scenario.orderBooks(), solutionResult.getOrderBooks());
        LOGGER.info("Order books OK for {}.", scenario.getClass().getSimpleName());
        LOGGER.info("Successfully verified results for {}.", scenario.getClass().getSimpleName());
    }

    private void verifyBrokerQueues() {
        // A broker that still reports unconsumed messages fails the test; with no brokers the
        // check passes.
        scenarioRunner.getBrokers().forEach(
                broker -> Assert.assertTrue("Not all messages have been consumed!", broker.areAllMessagesConsumed()));
    }

    private void verifyTransactions(Set<Transaction> expectedTransactions, Set<Transaction> actualTransactions) {
        // Set equality ignores order and depends on Transaction's equals/hashCode, so duplicate
        // transactions collapse before comparison.
        Assert.assertEquals(expectedTransactions, actualTransactions);
    }

    private void verifyOrderBooks(Set<OrderBook> expectedOrderBooks, Set<OrderBook> actualOrderBooks) {
        Assert.assertEquals(expectedOrderBooks, actualOrderBooks);
    }

    public Object[] scenarios() {
        // A subclass with an empty list fails loudly here instead of quietly running zero tests.
        if (scenarios.isEmpty()) {
            throw new VerificationException("No scenarios found!");
        }
        return scenarios.toArray();
    }

    private void shutdownBrokersSilently() {
        // Any exception from shutdown is caught and only logged, so it cannot replace the outcome
        // of the test that just ran.
        try {
            scenarioRunner.shutdownBrokers();
        } catch (Exception e) {
            LOGGER.error("Error while shutting down brokers", e);
        }
    }
}
