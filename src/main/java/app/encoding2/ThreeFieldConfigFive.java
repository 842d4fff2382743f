/*
 * Implements MessageEncoder through a single INSTANCE. Its static initializer creates three
 * ProtoField descriptor entries with field numbers 1 through 3, and encode always throws.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import encoders.MessageEncoder;
import metadata.classid.Helpers;

public final class ThreeFieldConfigFive implements MessageEncoder {
    /**
     * Assigned before the static block executes, following textual initialization order.
     */
    public static final ThreeFieldConfigFive INSTANCE = new ThreeFieldConfigFive();

    static {
        // The same ProtoField annotation class keys every entry, each holding a ProtoFieldImpl of
        // the number and zzah.DEFAULT, wrapped by Helpers.singleClassMapF and then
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
     * Never completes normally.
     */
    @Override
    public final void encode(Object objOne, Object objTwo) {
        // objTwo is not read; only objOne reaches Helpers.newClassCastException.
        throw Helpers.newClassCastException(objOne);
    }
}
