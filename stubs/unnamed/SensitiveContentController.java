package unnamed;

/** Stand-in for the Flutter engine's sensitive-content method handler: 0 auto, 1 sensitive, 2 not sensitive. */
public interface SensitiveContentController {
    int getContentSensitivity();

    void setContentSensitivity(int sensitivity);
}
