package unnamed;

/** Stand-in for a task whose origin the code does not tell: {@code complete()} is all it is asked. */
public interface CompletionTask {
    void complete();
}
