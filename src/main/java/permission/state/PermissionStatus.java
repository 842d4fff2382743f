package permission.state;

/** The state of one runtime permission: PermissionDenied or PermissionGranted. */
public interface PermissionStatus {
}
