package unnamed;

/** The audio output mode's downmix setting: "disabled", "manual" or anything else (auto). */
public enum DownmixMode {
    DISABLED,
    MANUAL,
    AUTO
}
