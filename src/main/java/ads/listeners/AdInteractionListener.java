/*
 * Extends the error callback with notifications for an ad being shown and clicked.
 */
package ads.listeners;

public interface AdInteractionListener extends AdErrorListener {
    void onAdShown();

    void onAdClicked();
}
