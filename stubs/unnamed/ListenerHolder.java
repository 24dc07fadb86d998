package unnamed;

/** Stand-in for a holder whose origin the code does not tell: its listener can be replaced or cleared. */
public interface ListenerHolder {
    void setListener(Object listener);
}
