/*
 * Declares no members, so implementing it only tags a type.
 */
package com.talvenia.digitalbank.exchange.verification;

public interface PerformanceTest {
}
