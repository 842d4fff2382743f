/*
 * Profile action that asks for the login flow before parental control and carries one
 * selectedCode. It is an ActionIntent rather than a screen event, and its equality rests on the
 * code alone.
 */
package app.profile.event;

public final class OpenLoginForParentalControl extends ProfileAction {

    public final int selectedCode;

    public OpenLoginForParentalControl(final int selectedCode) {
        this.selectedCode = selectedCode;
    }

    public boolean equals(final Object other) {
        final OpenLoginForParentalControl loginForParentalControl;
        if (this != other) {

            final boolean b = other instanceof OpenLoginForParentalControl;
            if (b) {
                loginForParentalControl = (OpenLoginForParentalControl) other;
                if (this.selectedCode != loginForParentalControl.selectedCode) {
                    return false;

                }

            } else {
                return false;

            }

        }

        return true;
    }

    @Override
    public int hashCode() {
        // Returning the code as its own hash keeps equal objects hashing equal, so code 4 hashes
        // to 4.
        return this.selectedCode;
    }

    public String toString() {
        return "OpenLoginForParentalControl(selectedCode=" + this.selectedCode + ")";
    }
}
