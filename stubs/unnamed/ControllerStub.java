package unnamed;

/** Stand-in for Media3 session's controller stub, the controller's identity in binder calls (opaque to its callers). */
public final class ControllerStub {}
