/*
 * An ImageSource.Metadata subtype that carries one fixed int size.
 */
package app.image;

import coil.decode.ImageSource;

public final class SizedBody extends ImageSource.Metadata {

    public final int size;

    public SizedBody(int size) {
        this.size = size;
    }

}
