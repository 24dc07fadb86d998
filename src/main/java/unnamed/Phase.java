/*
 * Three phases in declaration order, so ordinal and compareTo run Initial, Main, Final.
 */
package unnamed;

public enum Phase {
    Initial,
    Main,
    Final
}
