/*
 * The base type for scenarios. Subclasses fill the orders to send, in send order, together with
 * the transactions and final order books they expect. The getters return the live collections, so
 * subclasses add to them directly.
 */
package com.talvenia.digitalbank.exchange.verification.scenario;

import com.talvenia.digitalbank.exchange.model.Order;
import com.talvenia.digitalbank.exchange.model.OrderBook;
import com.talvenia.digitalbank.exchange.model.Transaction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class Scenario {

    private final List<Order> orders = new ArrayList<>();
    private final Set<Transaction> transactions = new HashSet<>();
    private final Set<OrderBook> orderBooks = new HashSet<>();

    public List<Order> orders() {
        return orders;
    }

    public Set<Transaction> transactions() {
        return transactions;
    }

    public Set<OrderBook> orderBooks() {
        return orderBooks;
    }
}
