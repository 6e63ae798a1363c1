/*
 * Records the buy order id first and the sell order id second.
 */
package com.talvenia.digitalbank.exchange.model;

public record Transaction(long buyOrderId, long sellOrderId, long price, long quantity) {
}
