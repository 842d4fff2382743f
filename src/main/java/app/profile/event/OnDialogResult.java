/*
 * Screen event that carries the answer to a dialog as one boolean. It has value equality, so two
 * results with the same flag compare equal and hash alike.
 */
package app.profile.event;

public final class OnDialogResult extends ScreenEvent {

    public final boolean isLoggedOutClick;

    public OnDialogResult(final boolean isLoggedOutClick) {
        this.isLoggedOutClick = isLoggedOutClick;
    }

    public boolean equals(final Object other) {
        final OnDialogResult dialogResult;
        if (this != other) {

            label:
            {
                final boolean bl;
                if (other instanceof OnDialogResult) {
                    dialogResult = (OnDialogResult) other;

                    if (this.isLoggedOutClick == dialogResult.isLoggedOutClick) {
                        // Breaking out of the labeled block skips the false return and reaches
                        // return true.
                        break label;
                    }

                }

                bl = false;
                return bl;
            }

        }

        return true;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return this.isLoggedOutClick ? 1231 : 1237;
    }

    @Override
    public String toString() {
        return "OnDialogResult(isLoggedOutClick=" + this.isLoggedOutClick + ")";
    }
}
