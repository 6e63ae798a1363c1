/*
 * An unchecked exception that carries only a message.
 */
package com.talvenia.digitalbank.exchange.verification;

public class VerificationException extends RuntimeException {

    public VerificationException(String message) {
        super(message);
    }
}
