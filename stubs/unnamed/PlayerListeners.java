package unnamed;

import java.util.function.Consumer;

/** Part of the player stand-in: a listener set as the shrunk code reaches it, {@code add} and {@code remove}. */
public final class PlayerListeners {
    private final Consumer<Object> adder;
    private final Consumer<Object> remover;

    PlayerListeners(Consumer<Object> adder, Consumer<Object> remover) {
        this.adder = adder;
        this.remover = remover;
    }

    public void add(Object listener) {
        adder.accept(listener);
    }

    public void remove(Object listener) {
        remover.accept(listener);
    }
}
