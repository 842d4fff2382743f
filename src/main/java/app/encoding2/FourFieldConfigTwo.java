/*
 * Implements MessageEncoder through a single INSTANCE. Its static initializer creates four
 * ProtoField descriptor entries with field numbers 1 through 4, and encode always throws.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import encoders.MessageEncoder;
import metadata.classid.Helpers;

public final class FourFieldConfigTwo implements MessageEncoder {
    /**
     * Assigned before the static block below executes, following textual initialization order.
     */
    public static final FourFieldConfigTwo INSTANCE = new FourFieldConfigTwo();

    static {
        // Each entry keys on the same ProtoField annotation class. Its value is a ProtoFieldImpl
        // of the field number and zzah.DEFAULT, wrapped by Helpers.singleClassMapF and then
        // Helpers.wrapUnmodifiable; the first entry, for example, is ProtoFieldImpl(1,
        // zzah.DEFAULT).
        Class<ProtoField> annotationFieldOne = ProtoField.class;
        zzah enumConstantOne = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldOne, new ProtoFieldImpl(1, enumConstantOne)));
        Class<ProtoField> annotationFieldTwo = ProtoField.class;
        zzah enumConstantTwo = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldTwo, new ProtoFieldImpl(2, enumConstantTwo)));
        Class<ProtoField> annotationFieldThree = ProtoField.class;
        zzah enumConstantThree = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldThree, new ProtoFieldImpl(3, enumConstantThree)));
        Class<ProtoField> annotationFieldFour = ProtoField.class;
        zzah enumConstantFour = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldFour, new ProtoFieldImpl(4, enumConstantFour)));
    }

    /**
     * Never completes normally.
     */
    @Override
    public final void encode(Object objOne, Object objTwo) {
        // The exception is built from objOne only; objTwo is unused here.
        throw Helpers.newClassCastException(objOne);
    }
}
