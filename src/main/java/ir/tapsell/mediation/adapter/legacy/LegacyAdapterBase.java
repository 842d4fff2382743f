/*
 * Supplies an empty final implementation of LegacyAdapterContract with no members of its own.
 */
package ir.tapsell.mediation.adapter.legacy;

public final class LegacyAdapterBase implements LegacyAdapterContract {
}
