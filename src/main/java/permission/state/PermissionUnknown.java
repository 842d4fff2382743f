package permission.state;

public final class PermissionUnknown implements PermissionStatus {
    /**
     * Single shared instance. equals is not overridden, so comparisons work by identity against
     * INSTANCE.
     */
    public static final PermissionUnknown INSTANCE = new PermissionUnknown();
}
