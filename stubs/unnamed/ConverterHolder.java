package unnamed;

/** Stand-in for androidx.webkit's compat converter: the provider's boundary converter, when a provider is loaded. */
public final class ConverterHolder {
    public Object boundary;
}
