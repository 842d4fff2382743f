/*
 * An immutable value holding one integer title resource id. It is compared, hashed and printed by
 * that id alone.
 */
package app.ui.compose;

public final class SubmitButtonData {
    public final int titleResId;

    public SubmitButtonData(int title) {
        this.titleResId = title;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SubmitButtonData) {
                if (this.titleResId != ((SubmitButtonData) other).titleResId) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(this.titleResId);
    }

    public final String toString() {
        // The printed label is title, not the field name titleResId.
        return "SubmitButtonData(title=" + this.titleResId + ")";
    }
}
