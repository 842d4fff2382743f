/*
 * Implements MessageEncoder through one shared instance. Its static initializer builds five
 * ProtoField descriptor entries with field numbers 1 through 5, and encode always throws instead
 * of writing anything.
 */
package app.encoding2;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import encoders.MessageEncoder;
import metadata.classid.Helpers;

public final class FiveFieldConfigThree implements MessageEncoder {
    /**
     * Assigned before the static block below executes, because static initializers run in textual
     * order.
     */
    public static final FiveFieldConfigThree INSTANCE = new FiveFieldConfigThree();

    static {
        // All five entries use the same ProtoField annotation class as key. Each value is a
        // ProtoFieldImpl of the field number and zzah.DEFAULT, wrapped first by
        // Helpers.singleClassMapF and then by Helpers.wrapUnmodifiable. Entry 5, for instance, is
        // ProtoFieldImpl(5, zzah.DEFAULT).
        Class<ProtoField> annotationFieldOne = ProtoField.class;
        zzah enumConstantOne = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldOne, new ProtoFieldImpl(1, enumConstantOne)));
        Class<ProtoField> annotationFieldTwo = ProtoField.class;
        zzah enumConstantTwo = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldTwo, new ProtoFieldImpl(2, enumConstantTwo)));
        Class<ProtoField> annotationFieldThree = ProtoField.class;
        zzah enumConstantThree = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldThree, new ProtoFieldImpl(3, enumConstantThree)));
        Class<ProtoField> annotationFieldFour = ProtoField.class;
        zzah enumConstantFour = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldFour, new ProtoFieldImpl(4, enumConstantFour)));
        Class<ProtoField> annotationFieldFive = ProtoField.class;
        zzah enumConstantFive = zzah.DEFAULT;
        Helpers.wrapUnmodifiable(Helpers.singleClassMapF(annotationFieldFive, new ProtoFieldImpl(5, enumConstantFive)));
    }

    /**
     * Never completes normally, whatever the arguments.
     */
    @Override
    public final void encode(Object objOne, Object objTwo) {
        // Builds the thrown object from objOne alone. objTwo plays no part.
        throw Helpers.newClassCastException(objOne);
    }
}
