package unnamed;

/** Stand-in for a wrapper of a Flutter result whose origin the code does not tell. */
public final class ResultWrapper {
    public final MethodResult result;

    public ResultWrapper(MethodResult result) {
        this.result = result;
    }
}
