/*
 * Home-screen row model that wraps the list of slides shown as one slider. Equality and hash code
 * rest only on that list, so two instances whose lists are equal compare equal, and a null list
 * makes both throw NullPointerException.
 */
package home2;

import java.util.ArrayList;

public final class SliderList extends GoogleServicesHolder {
    public final ArrayList<HomeSlide> items;

    public SliderList(ArrayList<HomeSlide> items) {
        this.items = items;
    }

    @Override  // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SliderList)) {
            return false;
        }
        SliderList sliderList = (SliderList) other;
        return this.items.equals(sliderList.items);
    }

    @Override  // java.lang.Object
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override  // java.lang.Object
    public final String toString() {
        return app.format.TextWrap.wrap("Slider(items=", ")", this.items);
    }
}
