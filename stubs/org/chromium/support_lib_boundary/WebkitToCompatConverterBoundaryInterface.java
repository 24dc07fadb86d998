package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

/** Stand-in for the WebView provider's boundary converter: a compat settings handler to the framework's settings. */
public interface WebkitToCompatConverterBoundaryInterface {
    Object convertServiceWorkerSettings(InvocationHandler settings);
}
