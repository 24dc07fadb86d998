package unnamed;

import java.util.concurrent.CompletableFuture;

/** Hands Dart's outcome of a background-work run to the worker waiting on {@link #outcome}; the first outcome counts. */
public final class ResultCompleterImpl implements ResultCompleter {
    public final CompletableFuture<Boolean> outcome = new CompletableFuture<>();

    @Override
    public void complete(boolean ok) {
        outcome.complete(ok);
    }
}
