package permission.state;

public interface PermissionHandler {
    /**
     * Returns the current status, for example a PermissionDenied or PermissionGranted.
     */
    PermissionStatus getStatus();

    void requestPermission();
}
