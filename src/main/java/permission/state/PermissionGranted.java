/*
 * A granted status with no fields, shared through the static INSTANCE.
 */
package permission.state;

public final class PermissionGranted implements PermissionStatus {
    public static final PermissionGranted INSTANCE = new PermissionGranted();
}
