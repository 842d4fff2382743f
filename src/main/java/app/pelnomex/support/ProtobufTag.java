/*
 * Hand-built value of the ProtobufField annotation type holding a field number and an int
 * encoding, which the encoders in this package use to describe their fields.
 */
package app.pelnomex.support;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfd;

public final class ProtobufTag implements ProtobufField {
    public final int tag;

    public final zzfd intEncoding;

    public ProtobufTag(int tag, zzfd intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override // java.lang.annotation.Annotation
    public final Class annotationType() {
        return ProtobufField.class;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Equal when both tag and intEncoding match; hashCode mixes the same two fields, so equal
        // values hash alike.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtobufField)) {
            return false;
        }
        ProtobufTag other = (ProtobufTag) ((ProtobufField) obj);
        return this.tag == other.tag && this.intEncoding.equals(other.intEncoding);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return (this.intEncoding.hashCode() ^ 2041407134) + (this.tag ^ 14552422);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The text form names the Firebase Protobuf annotation together with the tag and encoding
        // values.
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + this.intEncoding + ")";
    }
}
