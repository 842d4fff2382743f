/*
 * Object encoder that sets up protobuf field properties for tags 1 through 3 with zzfd.DEFAULT
 * encoding at class initialization; encode always fails.
 */
package app.pelnomex.support;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfd;

import encoders.ObjectEncoder;
import metadata.classid.Helpers;

public final class ProtoConfigThreeD implements ObjectEncoder {
    public static final ProtoConfigThreeD INSTANCE = new ProtoConfigThreeD();

    static {
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(1, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(2, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(3, zzfd.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Throws whatever Helpers.failureFor makes from the value and writes nothing.
        throw Helpers.failureFor(value);
    }
}
