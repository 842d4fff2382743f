/*
 * Keeps a single mutable static reference of type f, shared by all callers.
 */
package app.encoding2;

import ir.tapsell.session.f;

public abstract class SessionHolderTwo {
    /**
     * Holds null until something assigns it, since it has no initializer.
     */
    public static f session;
}
