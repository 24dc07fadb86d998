package unnamed;

/** Stand-in for androidx.webkit's glue to the WebView provider: its compat converter (none on this host). */
public final class WebkitGlue {
    public static final ConverterHolder converter = new ConverterHolder();

    private WebkitGlue() {}
}
