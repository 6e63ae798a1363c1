/*
 * Builds a fresh exchange for each run and feeds the scenario's orders to it through a broker
 * whose single delivery task calls accept. It then spins until the broker reports every order
 * consumed, and returns the exchange's result. Brokers are kept so that callers can inspect them
 * or shut them down afterwards.
 */
package com.talvenia.digitalbank.exchange.verification.scenario;

import com.talvenia.digitalbank.exchange.Exchange;
import com.talvenia.digitalbank.exchange.model.Order;
import com.talvenia.digitalbank.exchange.model.SolutionResult;
import com.talvenia.digitalbank.exchange.verification.env.messaging.Broker;

import java.util.ArrayList;
import java.util.List;

public class ScenarioRunner {

    private final Scenario scenario;
    private final List<Broker<Order>> brokers = new ArrayList<>();

    public ScenarioRunner(Scenario scenario) {
        this.scenario = scenario;
    }

    public SolutionResult run() {
        Exchange exchange = new Exchange();
        // With one delivery task, accept runs one order at a time, in publish order.
        Broker<Order> broker = new Broker<>(exchange::accept);
        brokers.add(broker);
        scenario.orders().forEach(broker::publish);
        // If the calling thread is interrupted, the loop exits early and the result may reflect
        // only part of the orders.
        while (!broker.areAllMessagesConsumed() && !Thread.currentThread().isInterrupted()) {
            Thread.onSpinWait();
        }
        return exchange.getSolutionResult();
    }

    public List<Broker<Order>> getBrokers() {
        return brokers;
    }

    public void shutdownBrokers() {
        brokers.forEach(Broker::shutdown);
    }
}
