/*
 * Matches each incoming order against a per-instrument book whose buy and sell lists stay best
 * price first, with equal prices in arrival order. Resting orders on the other side trade at their
 * own price until the new order is filled or the prices no longer cross, and any remainder rests
 * on its own side. Transactions gather in one set that getSolutionResult returns with the books.
 */
package com.talvenia.digitalbank.exchange;

import com.talvenia.digitalbank.exchange.model.Order;
import com.talvenia.digitalbank.exchange.model.OrderBook;
import com.talvenia.digitalbank.exchange.model.SolutionResult;
import com.talvenia.digitalbank.exchange.model.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Exchange {

    private final Set<Transaction> transactions = new HashSet<>();
    private final Map<String, OrderBook> orderBooks = new HashMap<>();

    public void accept(Order order) {
        OrderBook book = orderBooks.computeIfAbsent(order.instrument(),
                instrument -> new OrderBook(instrument, new ArrayList<>(), new ArrayList<>()));
        boolean buy = order.side() == Order.Side.BUY;
        // A price is better by sign * price: higher for a buyer, lower for a seller.
        long sign = buy ? 1 : -1;
        List<Order> opposite = buy ? book.sellOrders() : book.buyOrders();
        long quantity = order.quantity();
        while (quantity > 0 && !opposite.isEmpty() && sign * (order.price() - opposite.get(0).price()) >= 0) {
            Order resting = opposite.remove(0);
            long traded = Math.min(quantity, resting.quantity());
            transactions.add(buy ? new Transaction(order.id(), resting.id(), resting.price(), traded)
                    : new Transaction(resting.id(), order.id(), resting.price(), traded));
            quantity -= traded;
            if (traded < resting.quantity()) {
                // A partly filled resting order goes back to the front with its remainder, so it
                // keeps its priority; for example, with sells 100x10 and 101x10 resting, a buy
                // 102x12 trades 10 at 100 and 2 at 101, leaving 101x8 first.
                opposite.add(0, resting.withQuantity(resting.quantity() - traded));
            }
        }
        if (quantity > 0) {
            List<Order> own = buy ? book.buyOrders() : book.sellOrders();
            int index = 0;
            // Skips every order priced equal or better, so a new buy at 100 into buys 101 and 100
            // lands at index 2, behind the earlier 100.
            while (index < own.size() && sign * (own.get(index).price() - order.price()) >= 0) {
                index++;
            }
            own.add(index, order.withQuantity(quantity));
        }
    }

    public SolutionResult getSolutionResult() {
        return new SolutionResult(transactions, new HashSet<>(orderBooks.values()));
    }
}
