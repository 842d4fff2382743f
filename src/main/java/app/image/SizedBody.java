package app.image;

import E5.z_2;

/**
 * Adds only an integer size to its parent type.
 */
public final class SizedBody extends z_2 {

    public final int size;

    public SizedBody(int size) {
        this.size = size;
    }

}
