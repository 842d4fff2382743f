package permission.state;

/** The state of one runtime permission: PermissionDenied or PermissionUnknown. */
public interface PermissionStatus {
}
