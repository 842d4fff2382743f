/*
 * Implements MessageEncoder as one shared instance. Class initialization builds two ProtoField
 * descriptor entries numbered 1 and 2, and encode never returns normally.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import encoders.MessageEncoder;
import metadata.classid.Helpers;

public final class TwoFieldConfig implements MessageEncoder {
    /**
     * Created before the static block, because Java runs static initializers in source order.
     */
    public static final TwoFieldConfig INSTANCE = new TwoFieldConfig();

    static {
        // Both entries pair the ProtoField annotation class with ProtoFieldImpl(number,
        // zzah.DEFAULT), passed through Helpers.singleClassMapF and then Helpers.wrapUnmodifiable.
        // The second entry, for example, is ProtoFieldImpl(2, zzah.DEFAULT).
        Class<ProtoField> annotationFieldOne = ProtoField.class;
        zzah enumConstantOne = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldOne, new ProtoFieldImpl(1, enumConstantOne)));
        Class<ProtoField> annotationFieldTwo = ProtoField.class;
        zzah enumConstantTwo = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldTwo, new ProtoFieldImpl(2, enumConstantTwo)));
    }

    /**
     * Always throws.
     */
    @Override
    public final void encode(Object objOne, Object objTwo) {
        // Only objOne is passed to Helpers.newClassCastException; objTwo is ignored.
        throw Helpers.newClassCastException(objOne);
    }
}
