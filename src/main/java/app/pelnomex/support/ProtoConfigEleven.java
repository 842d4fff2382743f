/*
 * Object encoder whose class initializer prepares protobuf field properties for tags 1 through 11,
 * all with zzfd.DEFAULT encoding, and whose encode call never writes anything but always throws.
 */
package app.pelnomex.support;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfd;

import encoders.ObjectEncoder;
import metadata.classid.Helpers;

public final class ProtoConfigEleven implements ObjectEncoder {
    public static final ProtoConfigEleven INSTANCE = new ProtoConfigEleven();

    static {
        // Each line pairs ProtobufField.class with a ProtobufTag whose tag is the field number;
        // the whole block runs once, when the class is first initialized, such as on the first
        // read of INSTANCE.
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(1, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(2, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(3, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(4, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(5, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(6, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(7, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(8, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(9, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(10, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(11, zzfd.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Throws whatever Helpers.failureFor builds for the given value; the context is not
        // touched.
        throw Helpers.failureFor(value);
    }
}
