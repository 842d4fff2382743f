/*
 * Object encoder that prepares protobuf field properties for tags 1 to 5, each with zzfd.DEFAULT
 * encoding, when the class initializes; its encode method always throws.
 */
package app.pelnomex.support;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfd;

import encoders.ObjectEncoder;
import metadata.classid.Helpers;

public final class ProtoConfigFive implements ObjectEncoder {
    public static final ProtoConfigFive INSTANCE = new ProtoConfigFive();

    static {
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(1, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(2, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(3, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(4, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(5, zzfd.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Ends every call with the throwable Helpers.failureFor returns for the value, leaving the
        // context untouched.
        throw Helpers.failureFor(value);
    }
}
