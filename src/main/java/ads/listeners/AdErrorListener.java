/*
 * Callback contract through which an ad reports a failure as a message string.
 */
package ads.listeners;

public interface AdErrorListener {
    void onAdError(String message);
}
