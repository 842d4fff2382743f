/*
 * Provides a single shared ValueEncoder whose encode never returns normally: it throws whatever
 * Helpers.encodingFailure builds for the value. Loading the class builds two ProtoField
 * descriptors, numbered 1 and 2, and discards them.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import encoding.ValueEncoder;
import metadata.classid.Helpers;

public final class TwoTypeEncoders implements ValueEncoder {
    public static final TwoTypeEncoders INSTANCE = new TwoTypeEncoders();

    static {
        // Field descriptors are built once; the results are not kept.
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(ProtoField.class, new ProtoFieldImpl(1, zzah.DEFAULT)));
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(ProtoField.class, new ProtoFieldImpl(2, zzah.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // The context argument is ignored.
        throw Helpers.encodingFailure(value);
    }
}
