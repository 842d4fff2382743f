/*
 * Event asking for the next page and carrying the current list. Equality and hashing follow the
 * list's contents, so two events holding equal lists are equal even when they are distinct
 * objects.
 */
package app.categorydetail.state;

import app.format.TextWrap;

import java.util.ArrayList;

public final class NextPage extends BaseEvent {
    public final ArrayList currentData;

    public NextPage(ArrayList currentData) {
        this.currentData = currentData;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NextPage) {
                NextPage nextPage = (NextPage) other;
                // A null currentData throws here and in hashCode, since the list is dereferenced
                // without a check.
                if (currentData.equals(nextPage.currentData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return currentData.hashCode();
    }

    @Override
    public final String toString() {
        return TextWrap.wrap("NextPage(currentData=", ")", currentData);
    }
}
