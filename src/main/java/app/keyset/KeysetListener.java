/*
 * Callback interface for keyset changes: add, remove and rotate events pass a function, update
 * passes a handle, and move passes two descriptors plus a handle.
 */
package app.keyset;

import kotlin.jvm.functions.Function1;

import keys.KeysetHandle;

import app.reflect2.NamedDescriptor;

public interface KeysetListener {

  void onKeyAdded(NamedDescriptor boundRef, Function1 onOpenStream);

  void onKeyUpdated(NamedDescriptor boundRef, KeysetHandle scopeTag);

  void onKeyRemoved(NamedDescriptor screenLabel, Function1 param1Callback);

  void onKeyRotated(NamedDescriptor scopeKey, Function1 listener);

  void onKeyMoved(NamedDescriptor keysetKey, NamedDescriptor resultRef, KeysetHandle screenLabel);
}
