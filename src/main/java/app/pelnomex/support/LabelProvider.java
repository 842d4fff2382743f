/*
 * Abstract base for objects that supply one string label via getLabel.
 */
package app.pelnomex.support;

public abstract class LabelProvider {
    public abstract String getLabel();
}
