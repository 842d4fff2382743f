/*
 * A denied status carrying a rationale flag; two instances are equal exactly when their flags
 * match, the hash comes from Boolean.hashCode, and toString gives Denied(shouldShowRationale=true)
 * or the false form.
 */
package permission.state;

public final class PermissionDenied implements PermissionStatus {
    public final boolean shouldShowRationale;

    public PermissionDenied(boolean shouldShowRationale) {
        this.shouldShowRationale = shouldShowRationale;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PermissionDenied)) {
            return false;
        }
        return this.shouldShowRationale == ((PermissionDenied) other).shouldShowRationale;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.shouldShowRationale);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Denied(shouldShowRationale=").append(this.shouldShowRationale).append(')').toString();
    }
}
