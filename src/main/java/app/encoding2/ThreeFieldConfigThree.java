/*
 * Implements MessageEncoder as one shared instance. Class initialization builds three ProtoField
 * descriptor entries numbered 1 to 3, and any encode call ends by throwing.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import encoders.MessageEncoder;
import metadata.classid.Helpers;

public final class ThreeFieldConfigThree implements MessageEncoder {
    /**
     * Created before the static block, because static initializers run in the order written.
     */
    public static final ThreeFieldConfigThree INSTANCE = new ThreeFieldConfigThree();

    static {
        // The ProtoField annotation class is paired with ProtoFieldImpl(number, zzah.DEFAULT) for
        // numbers 1 to 3, and each pair goes through Helpers.singleClassMapF and then
        // Helpers.wrapUnmodifiable. The middle entry, for instance, is ProtoFieldImpl(2,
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
    }

    /**
     * Never returns normally.
     */
    @Override
    public final void encode(Object objOne, Object objTwo) {
        // Builds the thrown value from the first argument alone.
        throw Helpers.newClassCastException(objOne);
    }
}
