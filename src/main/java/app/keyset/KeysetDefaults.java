/*
 * Holds one shared default KeysetConfig, built from five results of the same factory call and a
 * false flag.
 */
package app.keyset;

public abstract class KeysetDefaults {
  public static final KeysetConfig defaults = new KeysetConfig(kotlin.collections.a_2.a(), kotlin.collections.a_2.a(),
      kotlin.collections.a_2.a(), kotlin.collections.a_2.a(), kotlin.collections.a_2.a(), false);
}
