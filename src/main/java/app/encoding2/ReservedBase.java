/*
 * Declares an empty abstract class, with no members, that cannot be instantiated directly.
 */
package app.encoding2;

public abstract class ReservedBase {}
