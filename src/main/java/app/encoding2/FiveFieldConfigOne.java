/*
 * Implements MessageEncoder as a single shared instance. Class initialization builds five
 * ProtoField descriptor entries, numbered 1 to 5, and encode never returns normally.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import encoders.MessageEncoder;
import metadata.classid.Helpers;

public final class FiveFieldConfigOne implements MessageEncoder {
    /**
     * Created before the static block runs, since Java runs static initializers in source order.
     */
    public static final FiveFieldConfigOne INSTANCE = new FiveFieldConfigOne();

    static {
        // Each entry pairs the same ProtoField annotation class with a ProtoFieldImpl holding the
        // field number and zzah.DEFAULT, then passes the pair through Helpers.singleClassMapF and
        // Helpers.wrapUnmodifiable. For example, the third entry is built from ProtoFieldImpl(3,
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
        Class<ProtoField> annotationFieldFive = ProtoField.class;
        zzah enumConstantFive = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldFive, new ProtoFieldImpl(5, enumConstantFive)));
    }

    /**
     * Always ends by throwing.
     */
    @Override
    public final void encode(Object objOne, Object objTwo) {
        // The throwable comes from Helpers.newClassCastException applied to the first argument.
        // The second argument is not read.
        throw Helpers.newClassCastException(objOne);
    }
}
