/*
 * Implements MessageEncoder through a single INSTANCE. At class initialization it creates six
 * ProtoField descriptor entries with field numbers 1 through 6, and any encode call ends by
 * throwing. The entries share one shape and vary only in number.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import encoders.MessageEncoder;
import metadata.classid.Helpers;

public final class SixFieldConfigTwo implements MessageEncoder {
    /**
     * Created ahead of the static block, since Java runs static initializers in source order.
     */
    public static final SixFieldConfigTwo INSTANCE = new SixFieldConfigTwo();

    static {
        // Pairs the ProtoField annotation class with ProtoFieldImpl(number, zzah.DEFAULT), then
        // passes the pair through Helpers.singleClassMapF and Helpers.wrapUnmodifiable, in that
        // order.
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
        // The fourth entry uses ProtoFieldImpl(4, zzah.DEFAULT), matching the pattern.
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldFour, new ProtoFieldImpl(4, enumConstantFour)));
        Class<ProtoField> annotationFieldFive = ProtoField.class;
        zzah enumConstantFive = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldFive, new ProtoFieldImpl(5, enumConstantFive)));
        Class<ProtoField> annotationFieldSix = ProtoField.class;
        zzah enumConstantSix = zzah.DEFAULT;
        // The sixth and last entry finishes the run 1 to 6 with no gaps.
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldSix, new ProtoFieldImpl(6, enumConstantSix)));
    }

    /**
     * Always throws, whatever the arguments.
     */
    @Override
    public final void encode(Object objOne, Object objTwo) {
        // The exception comes from objOne alone; objTwo plays no part.
        throw Helpers.newClassCastException(objOne);
    }
}
