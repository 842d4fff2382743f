/*
 * Writes an event's errorCode as protobuf field 1 through an encoder context; the descriptor is
 * built once, when the class loads.
 */
package app.pelnomex.support;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfd;

import encoders.EncoderContext;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import metadata.classid.Helpers;

import java.io.IOException;
import java.util.HashMap;

public final class ErrorCodeEncoder implements ObjectEncoder {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
    public static final FieldDescriptor errorCodeDescriptor;

    static {
        // Tag 1 with zzfd.DEFAULT encoding, made unmodifiable and used as the descriptor's
        // properties.
        HashMap properties = Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(1, zzfd.DEFAULT));
        errorCodeDescriptor = new FieldDescriptor("errorCode", Helpers.unmodifiable(properties));
    }

    /**
     * Expects an ErrorCodeEvent and an EncoderContext; other types throw ClassCastException.
     */
    @Override
    public final void encode(Object value, Object context) throws IOException {
        ((EncoderContext) context).add(errorCodeDescriptor, ((ErrorCodeEvent) value).errorCode);
    }
}
