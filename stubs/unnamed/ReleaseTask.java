package unnamed;

/** Stand-in for a task whose origin the code does not tell: {@code release()} is all it is asked. */
public interface ReleaseTask {
    void release();
}
