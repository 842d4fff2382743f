/*
 * Read-only view of a frame: label, format, corner points, crop rectangle, rotation.
 */
package app.frame;

import android.graphics.Point;
import android.graphics.Rect;

public interface FrameInfo {

    String getLabel();

    int getFormat();

    Point[] getCorners();

    Rect getCropRect();

    int getRotation();
}
