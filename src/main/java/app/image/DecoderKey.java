/*
 * Holds an EXIF orientation policy and a new f built from the requested size. Equality ignores
 * both fields, so any two DecoderKey objects are equal and share one hash code.
 */
package app.image;

import coil.decode.ExifOrientationPolicy;
import U9.f;

public final class DecoderKey {

    public final ExifOrientationPolicy orientationPolicy;

    public final f buffer;

    public DecoderKey(int bufferSize, ExifOrientationPolicy orientationPolicy) {
        this.orientationPolicy = orientationPolicy;
        // value unused; the read only triggers class initialization
        int unusedValue = U9.g_2.a;
        this.buffer = new f(bufferSize);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DecoderKey;
    }

    @Override
    public int hashCode() {
        // Uses the class's hash for all instances, which matches equals treating every DecoderKey
        // as equal.
        return DecoderKey.class.hashCode();
    }

}
