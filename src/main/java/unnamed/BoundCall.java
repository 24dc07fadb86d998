package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import kotlin.jvm.internal.FunctionReference;

/**
 * Calls the method a bound function reference names on its receiver: the owner's method with that
 * name and the reference's arity. A failure inside the method is thrown on as it is.
 */
final class BoundCall {
    private BoundCall() {
    }

    static Object invoke(FunctionReference reference, Object... args) {
        Class owner = ((kotlin.jvm.internal.ClassBasedDeclarationContainer) reference.getOwner()).getJClass();
        for (Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(reference.getName()) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                try {
                    return method.invoke(reference.getBoundReceiver(), args);
                } catch (InvocationTargetException e) {
                    throw sneaky(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("No method " + reference.getName() + " on " + owner.getName());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
