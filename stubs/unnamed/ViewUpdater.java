package unnamed;

/** Stand-in for a task whose origin the code does not tell: {@code update()} is all it is asked. */
public interface ViewUpdater {
    void update();
}
