package unnamed;

/** Stand-in for a task whose origin the code does not tell: {@code perform()} is all it is asked. */
public interface DeferredAction {
    void perform();
}
