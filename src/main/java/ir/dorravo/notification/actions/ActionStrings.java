package ir.dorravo.notification.actions;


public abstract class ActionStrings {

    /**
     * Builds param in a StringBuilder of the given capacity; nullCheckMessage (the text a null check
     * would report) is not used, and nothing is null-checked.
     */
    public static String getString(int capacity, String param, String nullCheckMessage) {
        return new StringBuilder(capacity).append(param).toString();
    }
}
