/*
 * A single background task on the shared executor takes messages from an unbounded queue and hands
 * each to the consumer in publish order. A counter of pending messages lets callers poll for
 * completion. The executor must exist before construction, so a broker can only be built while
 * MessagingResource is active.
 */
package com.talvenia.digitalbank.exchange.verification.env.messaging;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

public class Broker<T> {

    private final LinkedBlockingQueue<T> queue = new LinkedBlockingQueue<>();
    private final AtomicLong unconsumed = new AtomicLong();
    private final Future<?> delivery;

    public Broker(Consumer<T> consumer) {
        delivery = MessagingResource.executor.submit(() -> {
            while (true) {
                consumer.accept(queue.take());
                unconsumed.decrementAndGet();
            }
        });
    }

    public void publish(T message) {
        // The count rises before the enqueue, so it cannot read zero while a published message is
        // still waiting.
        unconsumed.incrementAndGet();
        queue.add(message);
    }

    public boolean areAllMessagesConsumed() {
        return unconsumed.get() == 0;
    }

    public void shutdown() {
        // Cancelling with interruption wakes the task out of its blocking take.
        delivery.cancel(true);
    }
}
