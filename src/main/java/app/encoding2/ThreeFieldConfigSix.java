/*
 * Implements MessageEncoder through a single INSTANCE. At class initialization it creates three
 * ProtoField descriptor entries with field numbers 1 through 3, and encode never returns normally.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import encoders.MessageEncoder;
import metadata.classid.Helpers;

public final class ThreeFieldConfigSix implements MessageEncoder {
    /**
     * Initialized ahead of the static block, following textual initialization order.
     */
    public static final ThreeFieldConfigSix INSTANCE = new ThreeFieldConfigSix();

    static {
        // Each of the three steps keys on the ProtoField annotation class with
        // ProtoFieldImpl(number, zzah.DEFAULT), going through Helpers.singleClassMapF and then
        // Helpers.wrapUnmodifiable. Entry 1, for example, is ProtoFieldImpl(1, zzah.DEFAULT).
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
     * Always throws.
     */
    @Override
    public final void encode(Object objOne, Object objTwo) {
        // The exception is derived from objOne; objTwo is unused.
        throw Helpers.newClassCastException(objOne);
    }
}
