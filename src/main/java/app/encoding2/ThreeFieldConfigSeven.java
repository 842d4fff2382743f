/*
 * Implements MessageEncoder as one shared instance. Its static initializer builds three ProtoField
 * descriptor entries numbered 1 to 3, and encode always throws.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import encoders.MessageEncoder;
import metadata.classid.Helpers;

public final class ThreeFieldConfigSeven implements MessageEncoder {
    /**
     * Assigned before the static block, since Java runs static initializers in source order.
     */
    public static final ThreeFieldConfigSeven INSTANCE = new ThreeFieldConfigSeven();

    static {
        // Pairs the ProtoField annotation class with a ProtoFieldImpl of the field number and
        // zzah.DEFAULT, then wraps the pair with Helpers.singleClassMapF and
        // Helpers.wrapUnmodifiable in turn. The last entry is ProtoFieldImpl(3, zzah.DEFAULT).
        Class<ProtoField> annotationFieldOne = ProtoField.class;
        zzah enumConstantOne = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldOne, new ProtoFieldImpl(1, enumConstantOne)));
        Class<ProtoField> annotationFieldTwo = ProtoField.class;
        zzah enumConstantTwo = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldTwo, new ProtoFieldImpl(2, enumConstantTwo)));
        Class<ProtoField> annotationFieldThree = ProtoField.class;
        zzah enumConstantThree = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldThree, new ProtoFieldImpl(3, enumConstantThree)));
    }

    /**
     * Never completes normally.
     */
    @Override
    public final void encode(Object objOne, Object objTwo) {
        // Passes only objOne to Helpers.newClassCastException.
        throw Helpers.newClassCastException(objOne);
    }
}
