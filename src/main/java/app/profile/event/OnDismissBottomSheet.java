/*
 * Stateless screen event for closing the bottom sheet, shared through a single INSTANCE.
 */
package app.profile.event;

public final class OnDismissBottomSheet extends ScreenEvent {

    public static final OnDismissBottomSheet INSTANCE = new OnDismissBottomSheet();

    public boolean equals(final Object other) {
        if (this != other) {

            // Any OnDismissBottomSheet counts as equal, so even a second instance matches
            // INSTANCE, and the fixed hash keeps this consistent.
            final boolean b = other instanceof OnDismissBottomSheet;
            if (!b) {
                return false;

            }

        }

        return true;
    }

    @Override
    public int hashCode() {
        return -345480118;
    }

    public String toString() {
        return "OnDismissBottomSheet";
    }


}
