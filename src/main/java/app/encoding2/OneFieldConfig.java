/*
 * Implements MessageEncoder as one shared instance. It builds a single ProtoField descriptor,
 * numbered 1, when the class initializes, and encode always throws.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import encoders.MessageEncoder;
import metadata.classid.Helpers;

public final class OneFieldConfig implements MessageEncoder {
    /**
     * Created before the static block runs, because static initializers run in source order.
     */
    public static final OneFieldConfig INSTANCE = new OneFieldConfig();

    static {
        Class<ProtoField> annotationField = ProtoField.class;
        zzah enumConstant = zzah.DEFAULT;
        // Pairs the ProtoField annotation class with ProtoFieldImpl(1, zzah.DEFAULT) through
        // Helpers.singleClassMapF, then wraps the result with Helpers.wrapUnmodifiable.
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationField, new ProtoFieldImpl(1, enumConstant)));
    }

    /**
     * Always throws, using only the first argument.
     */
    @Override
    public final void encode(Object objOne, Object objTwo) {
        throw Helpers.newClassCastException(objOne);
    }
}
