/*
 * Holds one instrument's buy and sell lists; record equality compares the lists' contents.
 */
package com.talvenia.digitalbank.exchange.model;

import java.util.List;

public record OrderBook(String instrument, List<Order> buyOrders, List<Order> sellOrders) {
}
