/*
 * Object encoder that builds protobuf field properties for tags 1 to 4 with zzfd.DEFAULT encoding
 * during class initialization, and whose encode always throws.
 */
package app.pelnomex.support;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfd;

import encoders.ObjectEncoder;
import metadata.classid.Helpers;

public final class ProtoConfigFour implements ObjectEncoder {
    public static final ProtoConfigFour INSTANCE = new ProtoConfigFour();

    static {
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(1, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(2, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(3, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(4, zzfd.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Throws the throwable Helpers.failureFor makes from the value; nothing is written.
        throw Helpers.failureFor(value);
    }
}
