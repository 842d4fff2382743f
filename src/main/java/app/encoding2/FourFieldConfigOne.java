/*
 * Implements MessageEncoder as one shared instance. Class initialization builds four ProtoField
 * descriptor entries numbered 1 to 4, and encode never returns normally.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import encoders.MessageEncoder;
import metadata.classid.Helpers;

public final class FourFieldConfigOne implements MessageEncoder {
    /**
     * Created before the static block, since Java runs static initializers in source order.
     */
    public static final FourFieldConfigOne INSTANCE = new FourFieldConfigOne();

    static {
        // For each number, the ProtoField annotation class is paired with ProtoFieldImpl(number,
        // zzah.DEFAULT) and passed through Helpers.singleClassMapF, then Helpers.wrapUnmodifiable.
        // Entry 4, for instance, uses ProtoFieldImpl(4, zzah.DEFAULT).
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
     * Always ends by throwing.
     */
    @Override
    public final void encode(Object objOne, Object objTwo) {
        // Throws what Helpers.newClassCastException builds from the first argument; the second is
        // not read.
        throw Helpers.newClassCastException(objOne);
    }
}
