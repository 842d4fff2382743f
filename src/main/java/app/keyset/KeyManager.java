/*
 * Abstract contract for building a keyset handle from a descriptor and a list, registering one
 * keyset listener, and applying a key to a descriptor with an opaque object.
 */
package app.keyset;

import keys.KeyResult;
import keys.KeysetHandle;

import app.reflect2.NamedDescriptor;

import java.util.List;

public abstract class KeyManager {

  public abstract KeysetHandle createKeyset(NamedDescriptor namedDescriptor, List directoryProp);

  public abstract void setListener(KeysetListener onOpenStream);

  public abstract KeyResult applyKey(NamedDescriptor boundRef, Object checkpointBlob);
}
