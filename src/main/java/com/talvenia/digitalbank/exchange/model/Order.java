/*
 * An immutable order; withQuantity copies it with a new quantity and keeps its id, side and price.
 */
package com.talvenia.digitalbank.exchange.model;

public record Order(long id, String instrument, Side side, long price, long quantity) {

    public enum Side {
        BUY, SELL
    }

    public Order withQuantity(long quantity) {
        return new Order(id, instrument, side, price, quantity);
    }
}
