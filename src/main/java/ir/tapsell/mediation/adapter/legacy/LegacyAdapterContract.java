/*
 * Extends EventListener2 without adding methods, giving legacy adapters their own listener type.
 */
package ir.tapsell.mediation.adapter.legacy;

import app.events.EventListener2;

public interface LegacyAdapterContract extends EventListener2 {
}
