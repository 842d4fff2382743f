/*
 * A final class with only a private constructor, so it cannot be instantiated.
 */
package ir.dorravo.lifecycle;

public final class AppDrawables {
    private AppDrawables() {}
}
