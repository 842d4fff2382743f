/*
 * Implements MessageEncoder through a single INSTANCE. Its static initializer creates three
 * ProtoField descriptor entries with field numbers 1 to 3, and encode always throws instead of
 * writing output.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import encoders.MessageEncoder;
import metadata.classid.Helpers;

public final class ThreeFieldConfigTwo implements MessageEncoder {
    /**
     * Assigned before the static block runs, since Java uses source order for static initializers.
     */
    public static final ThreeFieldConfigTwo INSTANCE = new ThreeFieldConfigTwo();

    static {
        // Each entry uses the same ProtoField annotation class with a ProtoFieldImpl of the field
        // number and zzah.DEFAULT, wrapped first by Helpers.singleClassMapF and then by
        // Helpers.wrapUnmodifiable. Entry 3 is ProtoFieldImpl(3, zzah.DEFAULT).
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
     * Ends in an exception on every call.
     */
    @Override
    public final void encode(Object objOne, Object objTwo) {
        // objTwo is never read here.
        throw Helpers.newClassCastException(objOne);
    }
}
