/*
 * Pairs a permission string with the action to run once that permission is granted. onGranted
 * invokes the stored action. Equality and hashing use both the permission and the action, so two
 * requests for one permission with different actions differ.
 */
package app.event;

import com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.movies.OnDownloadItemClickAction;

public final class PermissionRequestEvent extends PermissionAction {
    public final OnDownloadItemClickAction ProvideCallback;
    public final String permission;

    public PermissionRequestEvent(String permission, OnDownloadItemClickAction onGranted) {
        this.permission = permission;
        this.ProvideCallback = onGranted;
    }

    /** Runs the action that waited for the permission. */
    public final void onGranted() {
        // Throws NullPointerException if the event was built with a null action.
        this.ProvideCallback.invoke();
    }

    public final boolean equals(Object other) {
        if (this != other && (!(other instanceof PermissionRequestEvent) || !this.permission.equals(((PermissionRequestEvent) other).permission) || !this.ProvideCallback.equals(((PermissionRequestEvent) other).ProvideCallback))) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is 31 times the permission hash plus the action hash, so both fields must be
        // non-null here.
        return this.ProvideCallback.hashCode() + (this.permission.hashCode() * 31);
    }

    public final String toString() {
        return "RequestPermission(permission=" + this.permission + ", onGranted=" + this.ProvideCallback + ")";
    }
}
