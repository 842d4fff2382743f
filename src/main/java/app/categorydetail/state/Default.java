/*
 * Single shared LoadState value with no fields of its own.
 */
package app.categorydetail.state;

import support.LoadState;

public final class Default extends LoadState {
    public static final Default INSTANCE = new Default();
}
