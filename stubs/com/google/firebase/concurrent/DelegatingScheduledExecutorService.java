package com.google.firebase.concurrent;

import java.util.concurrent.Executor;

/** Stand-in for Firebase's delegating scheduled executor: {@code delegate} is the executor it hands tasks to. */
public class DelegatingScheduledExecutorService {
    public final Executor delegate;

    public DelegatingScheduledExecutorService(Executor delegate) {
        this.delegate = delegate;
    }
}
