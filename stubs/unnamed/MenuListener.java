package unnamed;

/** Stand-in for AndroidX core's menu provider. */
public interface MenuListener {
}
