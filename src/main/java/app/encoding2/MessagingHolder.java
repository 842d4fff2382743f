/*
 * Shares one messaging object through a public static field that stays null until some caller
 * assigns it.
 */
package app.encoding2;

public abstract class MessagingHolder {
    public static com.google.firebase.messaging.x messaging;
}
