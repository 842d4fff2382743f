/*
 * Checked exception carrying an SdkError. Every constructor funnels into the last one, which uses
 * the error's description as the message and keeps the error in a package-visible field.
 */
package ir.tapsell.sdk;

public class SdkException extends Exception {
    SdkError error;

    public SdkException(int i, String str) {
        this(new SdkError(i, str));
    }

    public SdkException(int i, String str, Exception exc) {
        this(new SdkError(i, str), exc);
    }

    public SdkException(SdkError error) {
        this(error, null);
    }

    public SdkException(SdkError error, Exception exc) {
        super(error.describe(), exc);
        this.error = error;
    }
}
