/*
 * Holds one shared ConfigEntry built with the PRESET kind.
 */
package unnamed;

public abstract class Defaults {

  public static final ConfigEntry DEFAULT = new ConfigEntry(ConfigKind.PRESET);

}
