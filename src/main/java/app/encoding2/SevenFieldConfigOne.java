/*
 * Implements MessageEncoder as one shared instance. When the class initializes, it builds seven
 * ProtoField descriptor entries numbered 1 to 7 in ascending order, and encode always throws
 * instead of producing output. The entries differ only in their field number.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import encoders.MessageEncoder;
import metadata.classid.Helpers;

public final class SevenFieldConfigOne implements MessageEncoder {
    /**
     * Created before the static block, because Java runs static initializers in the order they
     * appear in the source.
     */
    public static final SevenFieldConfigOne INSTANCE = new SevenFieldConfigOne();

    static {
        // Each step pairs the same ProtoField annotation class with a ProtoFieldImpl holding the
        // field number and zzah.DEFAULT. It passes the pair to Helpers.singleClassMapF and hands
        // that result to Helpers.wrapUnmodifiable.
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
        // The pattern holds for every number: this fourth step uses ProtoFieldImpl(4,
        // zzah.DEFAULT).
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldFour, new ProtoFieldImpl(4, enumConstantFour)));
        Class<ProtoField> annotationFieldFive = ProtoField.class;
        zzah enumConstantFive = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldFive, new ProtoFieldImpl(5, enumConstantFive)));
        Class<ProtoField> annotationFieldSix = ProtoField.class;
        zzah enumConstantSix = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldSix, new ProtoFieldImpl(6, enumConstantSix)));
        Class<ProtoField> annotationFieldSeven = ProtoField.class;
        zzah enumConstantSeven = zzah.DEFAULT;
        // The last entry, numbered 7, closes the run of 1 through 7 with no gaps or repeats.
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldSeven, new ProtoFieldImpl(7, enumConstantSeven)));
    }

    /**
     * Never returns normally, whatever arguments are passed.
     */
    @Override
    public final void encode(Object objOne, Object objTwo) {
        // Builds the thrown object from objOne through Helpers.newClassCastException; objTwo is
        // never read.
        throw Helpers.newClassCastException(objOne);
    }
}
