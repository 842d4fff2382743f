/*
 * Resource id holder whose nested id class exposes one integer identifier; the private constructor
 * blocks instantiation.
 */
package coil.base;

public final class R_2 {

  public static final class id {
    public static final int coil_request_manager = 2131361935;
  }

  private R_2() {
  }
}
