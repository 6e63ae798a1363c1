/*
 * Keeps the given transaction and order book sets as passed, with no copy, so later changes to
 * them show through the getters.
 */
package com.talvenia.digitalbank.exchange.model;

import java.util.Set;

public class SolutionResult {

    private final Set<Transaction> transactions;
    private final Set<OrderBook> orderBooks;

    public SolutionResult(Set<Transaction> transactions, Set<OrderBook> orderBooks) {
        this.transactions = transactions;
        this.orderBooks = orderBooks;
    }

    public Set<Transaction> getTransactions() {
        return transactions;
    }

    public Set<OrderBook> getOrderBooks() {
        return orderBooks;
    }
}
