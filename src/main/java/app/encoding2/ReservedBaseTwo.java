/*
 * Declares an empty abstract type with no fields, methods or constructors declared.
 */
package app.encoding2;

public abstract class ReservedBaseTwo {}
