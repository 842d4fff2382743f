/*
 * A single shared Paint with anti-aliasing and bitmap filtering turned on.
 */
package app.image;

import android.graphics.Paint;

public abstract class Paints {

    public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

}
