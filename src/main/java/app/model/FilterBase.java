/*
 * Abstract subclass of ContentBase that declares no members of its own.
 */
package app.model;

public abstract class FilterBase extends ContentBase {
}
