/*
 * Marks an algorithm as usable under FIPS only with BoringCrypto, by exposing Tink's matching
 * compatibility constant as a static field.
 */
package app.fips;

import crypto.FipsCompatible;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

public final class AlgorithmBoringCrypto implements FipsCompatible {
  public static final TinkFipsUtil.AlgorithmFipsCompatibility algorithm =
      TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;
}
