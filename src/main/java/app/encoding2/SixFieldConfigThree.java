/*
 * Implements MessageEncoder as one shared instance. Its static initializer builds six ProtoField
 * descriptor entries numbered 1 to 6, all with zzah.DEFAULT, and encode always throws. The field
 * number is the only thing that changes between entries.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import encoders.MessageEncoder;
import metadata.classid.Helpers;

public final class SixFieldConfigThree implements MessageEncoder {
    /**
     * Assigned before the static block executes, because static initializers run in textual order.
     */
    public static final SixFieldConfigThree INSTANCE = new SixFieldConfigThree();

    static {
        // Every entry keys on the ProtoField annotation class and holds a ProtoFieldImpl of the
        // field number and zzah.DEFAULT. Each is wrapped by Helpers.singleClassMapF and then by
        // Helpers.wrapUnmodifiable.
        Class<ProtoField> annotationFieldOne = ProtoField.class;
        zzah enumConstantOne = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldOne, new ProtoFieldImpl(1, enumConstantOne)));
        Class<ProtoField> annotationFieldTwo = ProtoField.class;
        zzah enumConstantTwo = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldTwo, new ProtoFieldImpl(2, enumConstantTwo)));
        Class<ProtoField> annotationFieldThree = ProtoField.class;
        zzah enumConstantThree = zzah.DEFAULT;
        // The third entry, for example, is ProtoFieldImpl(3, zzah.DEFAULT).
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldThree, new ProtoFieldImpl(3, enumConstantThree)));
        Class<ProtoField> annotationFieldFour = ProtoField.class;
        zzah enumConstantFour = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldFour, new ProtoFieldImpl(4, enumConstantFour)));
        Class<ProtoField> annotationFieldFive = ProtoField.class;
        zzah enumConstantFive = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldFive, new ProtoFieldImpl(5, enumConstantFive)));
        Class<ProtoField> annotationFieldSix = ProtoField.class;
        zzah enumConstantSix = zzah.DEFAULT;
        // Entry 6 ends the sequence, giving field numbers 1 through 6 with none repeated.
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldSix, new ProtoFieldImpl(6, enumConstantSix)));
    }

    /**
     * Never completes normally.
     */
    @Override
    public final void encode(Object objOne, Object objTwo) {
        // Throws what Helpers.newClassCastException builds from the first argument; the second is
        // not read.
        throw Helpers.newClassCastException(objOne);
    }
}
