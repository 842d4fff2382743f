/*
 * Provider subtype that adds no members; DoubleCheckProvider takes one as its delegate.
 */
package app.di2;

import javax.inject.Provider;

public interface InstanceProvider extends Provider {
}
