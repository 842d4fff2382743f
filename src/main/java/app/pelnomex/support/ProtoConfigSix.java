/*
 * Object encoder that prepares protobuf field properties for tags 1 through 6, each using
 * zzfd.DEFAULT encoding, once when the class is initialized; its encode method never succeeds.
 */
package app.pelnomex.support;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfd;

import encoders.ObjectEncoder;
import metadata.classid.Helpers;

public final class ProtoConfigSix implements ObjectEncoder {
    public static final ProtoConfigSix INSTANCE = new ProtoConfigSix();

    static {
        // Tags run in order from 1 to 6, one property set per tag.
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(1, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(2, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(3, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(4, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(5, zzfd.DEFAULT)));
        Helpers.buildProperties(Helpers.propertiesOf(ProtobufField.class, new ProtobufTag(6, zzfd.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Throws what Helpers.failureFor returns for the value; the context stays untouched.
        throw Helpers.failureFor(value);
    }
}
