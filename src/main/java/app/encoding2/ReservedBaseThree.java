/*
 * Declares an abstract class with no members; it cannot be instantiated itself.
 */
package app.encoding2;

public abstract class ReservedBaseThree {}
