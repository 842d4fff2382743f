/*
 * Implements MessageEncoder through a single INSTANCE. Class initialization creates three
 * ProtoField descriptor entries with field numbers 1, 2 and 3, and encode never returns normally.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import encoders.MessageEncoder;
import metadata.classid.Helpers;

public final class ThreeFieldConfigOne implements MessageEncoder {
    /**
     * Created before the static block below, because static initializers run in textual order.
     */
    public static final ThreeFieldConfigOne INSTANCE = new ThreeFieldConfigOne();

    static {
        // Every entry has the same shape: the ProtoField annotation class with
        // ProtoFieldImpl(number, zzah.DEFAULT), passed through Helpers.singleClassMapF and then
        // Helpers.wrapUnmodifiable. Entry 2 is ProtoFieldImpl(2, zzah.DEFAULT).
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
     * Ends in an exception on every call.
     */
    @Override
    public final void encode(Object objOne, Object objTwo) {
        // The second argument is ignored; only the first shapes the exception.
        throw Helpers.newClassCastException(objOne);
    }
}
