package app.keyset;

import functions.ValueCallback;

import keys.KeysetHandle;

import app.reflect2.NamedDescriptor;

/**
 * Add, remove and rotate hand back a callback. Update and move pass a keyset handle, and move
 * carries both source and target descriptors.
 */
public interface KeysetListener {

  void onKeyAdded(NamedDescriptor boundRef, ValueCallback onOpenStream);

  void onKeyUpdated(NamedDescriptor boundRef, KeysetHandle scopeTag);

  void onKeyRemoved(NamedDescriptor screenLabel, ValueCallback param1Callback);

  void onKeyRotated(NamedDescriptor scopeKey, ValueCallback listener);

  void onKeyMoved(NamedDescriptor keysetKey, NamedDescriptor resultRef, KeysetHandle screenLabel);
}
