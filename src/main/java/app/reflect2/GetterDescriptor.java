package app.reflect2;

import functions.ZeroArgFunction;

/**
 * Getter type returned by PropertyWithDelegate.getGetter; adds no members of its own.
 */
public interface GetterDescriptor extends GetterFlags, ZeroArgFunction {
}
