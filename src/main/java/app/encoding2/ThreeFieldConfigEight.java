/*
 * Implements MessageEncoder as one shared instance. Class initialization builds three ProtoField
 * descriptor entries numbered 1 to 3, and encode never returns normally.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import encoders.MessageEncoder;
import metadata.classid.Helpers;

public final class ThreeFieldConfigEight implements MessageEncoder {
    /**
     * Created before the static block, since static initializers run in source order.
     */
    public static final ThreeFieldConfigEight INSTANCE = new ThreeFieldConfigEight();

    static {
        // Each entry pairs the ProtoField annotation class with ProtoFieldImpl(number,
        // zzah.DEFAULT), then passes it through Helpers.singleClassMapF and
        // Helpers.wrapUnmodifiable. For example, entry 2 is ProtoFieldImpl(2, zzah.DEFAULT).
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
     * Always ends by throwing.
     */
    @Override
    public final void encode(Object objOne, Object objTwo) {
        // Uses only the first argument to build the exception.
        throw Helpers.newClassCastException(objOne);
    }
}
