/*
 * Implements MessageEncoder through a single INSTANCE. It builds one ProtoField descriptor with
 * field number 1 at class initialization, and encode never returns normally.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import encoders.MessageEncoder;
import metadata.classid.Helpers;

public final class OneFieldConfigTwo implements MessageEncoder {
    /**
     * Assigned ahead of the static block, following textual initialization order.
     */
    public static final OneFieldConfigTwo INSTANCE = new OneFieldConfigTwo();

    static {
        Class<ProtoField> annotationField = ProtoField.class;
        zzah enumConstant = zzah.DEFAULT;
        // The single entry is ProtoFieldImpl(1, zzah.DEFAULT), keyed by the ProtoField annotation
        // class and passed through Helpers.singleClassMapF and then Helpers.wrapUnmodifiable.
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationField, new ProtoFieldImpl(1, enumConstant)));
    }

    /**
     * Throws what Helpers.newClassCastException makes from objOne; objTwo is ignored.
     */
    @Override
    public final void encode(Object objOne, Object objTwo) {
        throw Helpers.newClassCastException(objOne);
    }
}
