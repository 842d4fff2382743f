/*
 * Implements MessageEncoder through a single INSTANCE. Class initialization creates six ProtoField
 * descriptor entries with field numbers 1 through 6, and encode never completes normally. The
 * entries differ only in their number.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import encoders.MessageEncoder;
import metadata.classid.Helpers;

public final class SixFieldConfigOne implements MessageEncoder {
    /**
     * Initialized before the static block, following Java's source-order rule for static
     * initializers.
     */
    public static final SixFieldConfigOne INSTANCE = new SixFieldConfigOne();

    static {
        // For each field number, the ProtoField annotation class is paired with
        // ProtoFieldImpl(number, zzah.DEFAULT). The pair is passed through Helpers.singleClassMapF
        // and then Helpers.wrapUnmodifiable.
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
        Class<ProtoField> annotationFieldFive = ProtoField.class;
        zzah enumConstantFive = zzah.DEFAULT;
        // Entry 5 follows the same shape, ProtoFieldImpl(5, zzah.DEFAULT).
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldFive, new ProtoFieldImpl(5, enumConstantFive)));
        Class<ProtoField> annotationFieldSix = ProtoField.class;
        zzah enumConstantSix = zzah.DEFAULT;
        // The final entry, numbered 6, completes the run of 1 to 6 with no gaps.
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldSix, new ProtoFieldImpl(6, enumConstantSix)));
    }

    /**
     * Always ends in an exception.
     */
    @Override
    public final void encode(Object objOne, Object objTwo) {
        // Only objOne goes into Helpers.newClassCastException; objTwo is ignored.
        throw Helpers.newClassCastException(objOne);
    }
}
