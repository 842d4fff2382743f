/*
 * Object encoder that builds protobuf field properties for tags 1 and 2 with zzfd.DEFAULT encoding
 * at class initialization; encode always throws.
 */
package app.pelnomex.support;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfd;

import encoders.ObjectEncoder;
import metadata.classid.Helpers;

public final class ProtoConfigTwo implements ObjectEncoder {
    public static final ProtoConfigTwo INSTANCE = new ProtoConfigTwo();

    static {
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(1, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(2, zzfd.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Throws what Helpers.failureFor returns for the value.
        throw Helpers.failureFor(value);
    }
}
