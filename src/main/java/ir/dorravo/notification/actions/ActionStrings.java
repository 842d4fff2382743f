package ir.dorravo.notification.actions;


public abstract class ActionStrings {

    /**
     * Hands all three arguments straight to StringConcat, with no null checks on param or suffix.
     */
    public static String getString(int tag, String param, String suffix) {
        return new StringBuilder(tag).append(param).toString();
    }
}
