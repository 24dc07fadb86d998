package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a state holder whose origin the code does not tell: tells its observers that it changed. */
public final class StateNotifier {
    public final List<Runnable> observers = new ArrayList<>();

    public static void notifyChanged(StateNotifier notifier) {
        for (Runnable observer : new ArrayList<>(notifier.observers)) {
            observer.run();
        }
    }
}
