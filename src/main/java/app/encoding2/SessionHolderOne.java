/*
 * Holds one mutable static reference of type e, shared by every caller.
 */
package app.encoding2;

import ir.tapsell.session.e;

public abstract class SessionHolderOne {
    /**
     * Starts as null until some code assigns it.
     */
    public static e session;
}
