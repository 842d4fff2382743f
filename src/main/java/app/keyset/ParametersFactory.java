/*
 * Abstract factory that turns a raw list of key-type values into a keyset handle.
 */
package app.keyset;

import keys.KeysetHandle;

import java.util.List;

public abstract class ParametersFactory {

  public abstract KeysetHandle parseKeyset(List keyTypeValues);
}
