package ir.dorravo.notification.inapp;

public enum InAppPlacement {
    TOP_BANNER, // Display message on the top of the screen as a banner
    BOTTOM_BANNER, // Display message on the bottom of the screen as a banner
    CENTER_MODAL, // Display message as a modal in the center screen
    FULL_SCREEN // Display message as a full screen
    ;

    /**
     * True only for TOP_BANNER and BOTTOM_BANNER; CENTER_MODAL and FULL_SCREEN return false.
     */
    public final boolean isBanner() {
        switch (this) {
            case TOP_BANNER:
            case BOTTOM_BANNER:
                return true;
            default:
                return false;
        }
    }


}
