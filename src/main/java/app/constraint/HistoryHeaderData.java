/*
 * An equality-only header value: every instance equals every other, so the constant hash code
 * keeps the equals contract.
 */
package app.constraint;

public final class HistoryHeaderData {

    @Override
    public String toString() {
        return "HistoryHeaderData(title=ادامه تماشا)";
    }

    @Override
    public int hashCode() {
        return -1231625760;
    }

    @Override
    public boolean equals( Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof HistoryHeaderData;
    }
}
