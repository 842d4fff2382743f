/*
 * An immutable pair of an enabled flag and a maximum size. DEFAULT is disabled with a maximum of
 * 0.
 */
package app.image;

public final class ReadOptions {

    public static final ReadOptions DEFAULT = new ReadOptions(false, 0);

    public final boolean isEnabled;

    public final int maxSize;

    public ReadOptions(boolean isEnabled, int maxSize) {
        this.isEnabled = isEnabled;
        this.maxSize = maxSize;
    }

}
