/*
 * Abstract base for objects that supply one string name via getName.
 */
package app.pelnomex.support;

public abstract class NameProvider {
    public abstract String getName();
}
