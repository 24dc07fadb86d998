package io.flutter.plugin.platform;

/** Stand-in for a shrunk class of the Flutter engine's platform package: keeps the flag it is given. */
public class c {
    public boolean a;

    public void e(boolean value) {
        a = value;
    }
}
