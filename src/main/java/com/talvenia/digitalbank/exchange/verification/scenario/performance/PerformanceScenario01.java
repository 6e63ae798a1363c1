/*
 * Seeds each of four instruments with a buy at 90 and a sell at 110, then repeats a six-order
 * round per instrument. In each round the orders trade 10 and 2 at 100 with the buy at 102, then 3
 * at 100 and 10 at 101 with the buy at 101, whose 7 left at 101 is then taken by the sell at 100.
 * That gives 120008 orders and 100000 expected transactions.
 */
package com.talvenia.digitalbank.exchange.verification.scenario.performance;

import com.talvenia.digitalbank.exchange.model.Order;
import com.talvenia.digitalbank.exchange.model.Order.Side;
import com.talvenia.digitalbank.exchange.model.OrderBook;
import com.talvenia.digitalbank.exchange.model.Transaction;
import com.talvenia.digitalbank.exchange.verification.scenario.Scenario;

import java.util.List;

/**
 * Each round of six orders per instrument trades by price, then time priority, and leaves the book as it found it.
 */
public class PerformanceScenario01 extends Scenario {

    private static final List<String> INSTRUMENTS = List.of("EURUSD", "GBPUSD", "USDJPY", "USDCHF");
    private static final int ROUNDS = 5_000;

    private long id;

    public PerformanceScenario01() {
        for (String instrument : INSTRUMENTS) {
            // The seed books double as the expected final state. Record equality compares these
            // List.of lists by content with the exchange's lists.
            orderBooks().add(new OrderBook(instrument, List.of(send(instrument, Side.BUY, 90, 5)),
                    List.of(send(instrument, Side.SELL, 110, 5))));
        }
        for (int round = 0; round < ROUNDS; round++) {
            for (String instrument : INSTRUMENTS) {
                Order a = send(instrument, Side.SELL, 101, 10);
                Order b = send(instrument, Side.SELL, 100, 10);
                // Rests behind b because both are priced 100 and b came earlier, so d fills b's 10
                // before taking 2 of c.
                Order c = send(instrument, Side.SELL, 100, 5);
                Order d = send(instrument, Side.BUY, 102, 12);
                Order e = send(instrument, Side.BUY, 101, 20);
                // Trades at e's resting price of 101, not at its own 100.
                Order f = send(instrument, Side.SELL, 100, 7);
                transactions().addAll(List.of(new Transaction(d.id(), b.id(), 100, 10),
                        new Transaction(d.id(), c.id(), 100, 2), new Transaction(e.id(), c.id(), 100, 3),
                        new Transaction(e.id(), a.id(), 101, 10), new Transaction(e.id(), f.id(), 101, 7)));
            }
        }
    }

    private Order send(String instrument, Side side, long price, long quantity) {
        // Pre-increment starts ids at 1 and keeps them unique across all instruments.
        Order order = new Order(++id, instrument, side, price, quantity);
        orders().add(order);
        return order;
    }
}
