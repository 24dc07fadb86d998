package unnamed;

/** Stand-in for a task whose origin the code does not tell: {@code process()} is all it is asked. */
public interface ChannelDispatcher {
    void process();
}
