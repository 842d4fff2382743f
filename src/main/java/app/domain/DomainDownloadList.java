/*
 * Wraps a list of download items, with equality and hashing taken straight from the list.
 */
package app.domain;

import java.util.ArrayList;

import text.TextHelper;

public final class DomainDownloadList {
    public final ArrayList<DomainDownloadItem> items;

    public DomainDownloadList(ArrayList<DomainDownloadItem> items) {
        // Keeps the caller's list reference, so later changes to that list show through in equals,
        // hashCode and toString.
        this.items = items;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DomainDownloadList) {
                DomainDownloadList list = (DomainDownloadList) o;
                if (items.equals(list.items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return items.hashCode();
    }

    @Override
    public final String toString() {
        return TextHelper.wrap("DomainDownloadList(items=", ")", items);
    }
}
