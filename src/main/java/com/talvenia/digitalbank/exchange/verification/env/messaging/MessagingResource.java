/*
 * A JUnit rule that creates a cached thread pool before each use and stops it with interrupts
 * afterwards. Broker submits its delivery task to this static pool.
 */
package com.talvenia.digitalbank.exchange.verification.env.messaging;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.rules.ExternalResource;

public class MessagingResource extends ExternalResource {

    static ExecutorService executor;

    @Override
    protected void before() {
        executor = Executors.newCachedThreadPool();
    }

    @Override
    protected void after() {
        executor.shutdownNow();
    }
}
