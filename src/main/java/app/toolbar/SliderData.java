/*
 * Value holder for a list of slider items; equality, hash and text all come from the list.
 * ToolbarAction kind 0 reads one item from this list by index.
 */
package app.toolbar;

import java.util.ArrayList;

import text.TextHelper;

public final class SliderData {
    public final ArrayList items;

    public SliderData(ArrayList items) {
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SliderData)) {
            return false;
        }
        SliderData sliderData = (SliderData) obj;
        return this.items.equals(sliderData.items);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return TextHelper.wrap("SliderData(items=", ")", this.items);
    }
}
