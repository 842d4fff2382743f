/*
 * Holder pairing a ComponentHolder built with argument 11 and a ready flag that the constructor
 * always sets to true.
 */
package view.state;

import app.pelnomex.support.ComponentHolder;

public final class ViewStateHolder {
    public final ComponentHolder lock = new ComponentHolder(11);
    public final boolean ready;

    public ViewStateHolder() {
        ready = true;
    }
}
