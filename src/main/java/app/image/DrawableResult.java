/*
 * Pairs a BitmapDrawable with a flag that tells whether it came from cache, and gives the pair
 * value equality over both fields.
 */
package app.image;

import android.graphics.drawable.BitmapDrawable;

public final class DrawableResult {

    public final boolean isCached;

    public final BitmapDrawable drawable;

    public DrawableResult(BitmapDrawable drawable, boolean isCached) {
        this.drawable = drawable;
        this.isCached = isCached;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrawableResult)) {
            return false;
        }
        DrawableResult result = (DrawableResult) other;
        // drawable must be non-null on both sides, because equals and hashCode call into it
        // without a check.
        return drawable.equals(result.drawable) && isCached == result.isCached;
    }

    @Override
    public int hashCode() {
        int result = drawable.hashCode();
        // Combines the fields with the usual multiplier of 31: the drawable's hash times 31, plus
        // 1231 for true or 1237 for false.
        return 31 * result + Boolean.hashCode(isCached);
    }

}
