/*
 * Implements MessageEncoder as one shared instance. Its class initialization builds ten ProtoField
 * descriptor entries, numbered 1 through 10 in ascending order. Every entry has the same shape and
 * differs only in its field number. The encode method throws on every call instead of writing
 * output, so this type never produces encoded data through encode.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import encoders.MessageEncoder;
import metadata.classid.Helpers;

public final class TenFieldConfig implements MessageEncoder {
    /**
     * Created before the static block, because Java runs static initializers in the order they
     * appear. The instance therefore exists before any of the ten descriptor entries are built.
     */
    public static final TenFieldConfig INSTANCE = new TenFieldConfig();

    static {
        // Each step pairs the same ProtoField annotation class with a ProtoFieldImpl holding the
        // field number and zzah.DEFAULT. It passes the pair to Helpers.singleClassMapF and then to
        // Helpers.wrapUnmodifiable.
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
        // The pattern holds step by step: the fourth entry is ProtoFieldImpl(4, zzah.DEFAULT).
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldFour, new ProtoFieldImpl(4, enumConstantFour)));
        Class<ProtoField> annotationFieldFive = ProtoField.class;
        zzah enumConstantFive = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldFive, new ProtoFieldImpl(5, enumConstantFive)));
        Class<ProtoField> annotationFieldSix = ProtoField.class;
        zzah enumConstantSix = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldSix, new ProtoFieldImpl(6, enumConstantSix)));
        Class<ProtoField> annotationFieldSeven = ProtoField.class;
        zzah enumConstantSeven = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldSeven, new ProtoFieldImpl(7, enumConstantSeven)));
        Class<ProtoField> annotationFieldEight = ProtoField.class;
        zzah enumConstantEight = zzah.DEFAULT;
        // Entry 8 likewise uses ProtoFieldImpl(8, zzah.DEFAULT).
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldEight, new ProtoFieldImpl(8, enumConstantEight)));
        Class<ProtoField> annotationFieldNine = ProtoField.class;
        zzah enumConstantNine = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldNine, new ProtoFieldImpl(9, enumConstantNine)));
        Class<ProtoField> annotationFieldTen = ProtoField.class;
        zzah enumConstantTen = zzah.DEFAULT;
        // The tenth entry is the only two-digit field number here and closes the run 1 to 10 with
        // no gaps or repeats.
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldTen, new ProtoFieldImpl(10, enumConstantTen)));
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
