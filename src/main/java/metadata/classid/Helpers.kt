/*
 * Groups small helpers that hold no state of their own. They cover string and StringBuilder
 * concatenation in fixed orders, single-entry class maps, copied unmodifiable maps and simple
 * arithmetic, plus a protobuf field descriptor builder, a Compose spacer and a camera
 * cancellation. Several take their parameters in an order different from the order they append
 * them, so the output order comes from the body, not the signature.
 */
package metadata.classid

import android.net.Uri
import androidx.camera.core.CameraControl
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.descriptor.FieldDescriptor
import app.encoding2.ProtoFieldImpl
import app.mapping.MappingInfo
import app.mappingentry.MappingEntry
import app.property.FieldProperty
import app.sourcemap.MappingTable
import app.support.ProtobufField
import app.pelnomex.support.ProtobufTag
import com.google.android.gms.internal.mlkit_vision_barcode.zzfd
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import io.sentry.v1_2
import kotlin.math.sin
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import temporal.TemporalField
import java.util.Collections

object Helpers {
    fun wrapUnmodifiable(map: HashMap<Any, Any>) {
        Collections.unmodifiableMap(HashMap(map))
    }

    fun notifyWith(info: MappingInfo, table: MappingTable): Unit {
        table.register(MappingEntry(info))
    }

    fun writeBooleanField(z: Boolean, adapter: JsonAdapter<Any?>, writer: JsonWriter, s: String) {
        adapter.toJson(writer, z)
        // The value goes through the adapter first, and only then is s passed to writer.B.
        writer.B(s)
    }

    fun getBooleanFlag(field: Flags.BooleanFlagField, i: Int, s: String): Boolean {
        // A null from the flag lookup becomes an NPE naming s; for example, s = "flag" gives "flag
        // must not be null".
        return field.get(i) ?: throw NullPointerException("$s must not be null")
    }

    fun sinScale(d: Double, d1: Double, d2: Double): Double {
        // Example: d = π/2, d1 = 2, d2 = 1 gives 1*2 + 1 = 3.
        return sin(d) * d1 + d2
    }

    fun scaleOffset(f: Float, f1: Float, f2: Float, f3: Float): Float {
        // Example: f = 5, f1 = 3, f2 = 2, f3 = 1 gives (5-3)*2 + 1 = 5.
        return (f - f1) * f2 + f3
    }

    fun newClassCastException(o: Any?): ClassCastException {
        // A null o throws NullPointerException here instead of returning.
        o!!.javaClass
        return ClassCastException()
    }

    fun elementFromEnd(i: Int, list: List<Any?>): Any? {
        // i counts from 1 at the end, so i = 1 gives the last element; i must be in 1..size or the
        // index is out of bounds.
        return list[list.size - i]
    }

    fun concatInt(i: Int, s: String): String {
        // s comes first, then i: concatInt(7, "id") gives "id7".
        return StringBuilder(s).append(i).toString()
    }

    fun appendLongAndString(l: Long, s: String, builder: StringBuilder): String {
        // Appends to the caller's builder, so the builder keeps the added text after the call.
        builder.append(l)
        builder.append(s)
        return builder.toString()
    }

    fun concatUri(uri: Uri?, s: String): String {
        return StringBuilder(s).append(uri).toString()
    }

    fun concatWithDescriptor(s: String, d: TemporalField): String {
        return StringBuilder(s).append(d).toString()
    }

    fun concatTwo(s: String, s1: String): String {
        return StringBuilder(s).append(s1).toString()
    }

    fun concatThree(s: String, s1: String, s2: String): String {
        return StringBuilder(s).append(s1).append(s2).toString()
    }

    fun appendLongChar(builder: StringBuilder, l: Long, c: Char): String {
        builder.append(l)
        builder.append(c)
        return builder.toString()
    }

    fun appendIntString(builder: StringBuilder, s: String, i: Int): String {
        // i is appended before s despite the parameter order: an empty builder with s = "px" and i
        // = 4 gives "4px".
        builder.append(i)
        builder.append(s)
        return builder.toString()
    }

    fun appendTwoStrings(builder: StringBuilder, s: String, s1: String): String {
        builder.append(s)
        builder.append(s1)
        return builder.toString()
    }

    fun appendBoolString(builder: StringBuilder, z: Boolean, s: String): String {
        builder.append(z)
        builder.append(s)
        return builder.toString()
    }

    fun newBuilderIntStrings(i: Int, s: String, s1: String): StringBuilder {
        // Yields s, then i, then s1: (3, "a", "b") gives "a3b".
        return StringBuilder(s).append(i).append(s1)
    }

    fun newBuilderTwo(s: String, s1: String): StringBuilder {
        return StringBuilder().append(s).append(s1)
    }

    fun newBuilderThree(s: String, s1: String, s2: String): StringBuilder {
        return StringBuilder(s).append(s1).append(s2)
    }

    fun newBuilderWithMarker(s: String, marker: SimpleTypeMarker, s1: String): StringBuilder {
        return StringBuilder(s).append(marker).append(s1)
    }

    fun singleClassMapR(c: Class<*>, tag: ProtobufTag): HashMap<Class<*>, Any?> {
        val map = HashMap<Class<*>, Any?>()
        // Each singleClassMap function returns a new mutable map with c as its only key.
        map[c] = tag
        return map
    }

    fun singleClassMapF(c: Class<*>, field: ProtoFieldImpl): HashMap<Class<*>, Any?> {
        val map = HashMap<Class<*>, Any?>()
        map[c] = field
        return map
    }

    fun singleClassMapW(c: Class<*>, property: FieldProperty): HashMap<Class<*>, Any?> {
        val map = HashMap<Class<*>, Any?>()
        map[c] = property
        return map
    }

    fun toUnmodifiableMap(map: HashMap<Any, Any>): Map<Any, Any> {
        // Copying first means later changes to the passed map do not show through the returned
        // view.
        return Collections.unmodifiableMap(HashMap(map))
    }

    fun buildWithType(i: Int, zzfd: zzfd, builder: v1_2): FieldDescriptor {
        // builder.c is created if missing and the tag is stored under the ProtobufField class key.
        // The descriptor gets builder.b plus an unmodifiable copy of builder.c, so later changes
        // to the builder do not reach it.
        val tag = ProtobufTag(i, zzfd)
        if (builder.c == null) {
            builder.c = HashMap<Any?, Any?>()
        }
        (builder.c as HashMap<Any, Any?>)[ProtobufField::class.java] = tag
        return FieldDescriptor(
            builder.b as String?,
            if (builder.c == null) Collections.emptyMap<Any, Any>() else Collections.unmodifiableMap(
                HashMap(builder.c as HashMap<Any, Any>)
            )
        )
    }

    @Composable
    fun addSpacer(f: Float, companion: Modifier.Companion): Unit {
        Spacer(companion.height(f.dp))
    }

    fun putInt(i: Int, map: HashMap<String, Any?>, s: String): Unit {
        map[s] = i
    }

    fun failWithCancel(s: String, completer: CallbackToFutureAdapter.Completer<Any?>): Unit {
        // The future completes exceptionally with a camera cancellation that carries s as its
        // message.
        completer.setException(CameraControl.OperationCanceledException(s))
    }
}
