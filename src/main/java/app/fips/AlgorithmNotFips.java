/*
 * Marks an algorithm as not FIPS-compatible, by exposing Tink's ALGORITHM_NOT_FIPS constant as a
 * static field.
 */
package app.fips;

import crypto.FipsCompatible;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

public final class AlgorithmNotFips implements FipsCompatible {
  public static final TinkFipsUtil.AlgorithmFipsCompatibility algorithm =
      TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;
}
