package unnamed;

/** Stand-in for Media3 session's controller info: the package of the controller that calls (not the gamepad's ControllerInfo). */
public final class RemoteControllerInfo {
    public final String packageName;

    public RemoteControllerInfo(String packageName) {
        this.packageName = packageName;
    }
}
