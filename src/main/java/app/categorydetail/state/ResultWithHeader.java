/*
 * Loaded state pairing a result list with toolbar header data. Two results are equal only when
 * both the lists and the headers are equal.
 */
package app.categorydetail.state;

import support.LoadState;
import app.toolbar.ToolbarData;

import java.util.ArrayList;

public final class ResultWithHeader extends LoadState {
    public final ArrayList data;
    public final ToolbarData header;

    public ResultWithHeader(ArrayList data, ToolbarData header) {
        this.data = data;
        this.header = header;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ResultWithHeader) {
                ResultWithHeader resultWithHeader = (ResultWithHeader) other;
                if (data.equals(resultWithHeader.data) && header.equals(resultWithHeader.header)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the list hash plus the hash of the header's title; for example, a
        // list hash of 2 and a title hash of 5 give 67. A null header or title throws.
        int dataHash = data.hashCode() * 31;
        return header.getTitle().hashCode() + dataHash;
    }

    @Override
    public final String toString() {
        return "Result(data=" + data + ", header=" + header + ")";
    }
}
