/*
 * Enumerates three input modes; ordinals follow declaration order, starting at Default.
 */
package unnamed;

public enum InputMode {
    Default,
    UserInput,
    PreventUserInput
}
