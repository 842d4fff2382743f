/*
 * Serializer that reads and writes CategoryDetailScreen as a six-element structure: two Int base
 * values, id, title, content type and openFrom. The descriptor fixes the order and optionality of
 * the elements, and childSerializers, deserialize and serialize all use the same indices 0 to 5.
 * The non-primitive serializers for indices 4 and 5 are read lazily from
 * CategoryDetailScreen.childSerializers. Decoding records which elements were present in a bitmask
 * and passes it to the screen's constructor with the values. Encoding calls
 * NavDestination.writeSelf first and then writes elements 2 to 5.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package app.navigation

import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import com.pelnomex.app.domains.category_detail.model.CategoryDetailContentType
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object CategoryDetailSerializerObject : GeneratedSerializer<CategoryDetailScreen> {

    /**
     * The second addElement argument marks an element as optional. Here those are
     * bottomNavigationTitle, bottomNavigationIcon and openFrom, while id, title and type are
     * required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.pelnomex.app.navigation.MobileScreens.CategoryDetail",
        this,
        6,
    ).apply {
        addElement("bottomNavigationTitle", true)
        addElement("bottomNavigationIcon", true)
        addElement("id", false)
        addElement("title", false)
        addElement("type", false)
        addElement("openFrom", true)
    }

    /**
     * Returns one serializer per element index, in descriptor order. Index 5 is wrapped with
     * nullable because openFrom can hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = CategoryDetailScreen.childSerializers
        val intSerializer = Int.serializer()
        val stringSerializer = String.serializer()
        return arrayOf(
            intSerializer,
            intSerializer,
            stringSerializer,
            stringSerializer,
            serializers[4].value,
            (serializers[5].value as KSerializer<ReportOpenFrom>).nullable,
        )
    }

    override fun deserialize(decoder: Decoder): CategoryDetailScreen {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        val serializers = CategoryDetailScreen.childSerializers
        var bottomNavigationTitle: Int
        var bottomNavigationIcon: Int
        var id: String?
        var title: String?
        var type: CategoryDetailContentType?
        var openFrom: ReportOpenFrom?
        var seen: Int
        // Formats that decode strictly in order read all six elements by index. The mask is then
        // 63, which has every bit from 0 to 5 set.
        if (composite.decodeSequentially()) {
            bottomNavigationTitle = composite.decodeIntElement(descriptor, 0)
            bottomNavigationIcon = composite.decodeIntElement(descriptor, 1)
            id = composite.decodeStringElement(descriptor, 2)
            title = composite.decodeStringElement(descriptor, 3)
            type = composite.decodeSerializableElement(
                descriptor, 4,
                serializers[4].value as DeserializationStrategy<CategoryDetailContentType>,
                null,
            )
            openFrom = composite.decodeNullableSerializableElement(
                descriptor, 5,
                serializers[5].value as DeserializationStrategy<ReportOpenFrom?>,
                null,
            )
            seen = 63
        } else {
            // Otherwise elements arrive in any order until DECODE_DONE, and each index i sets bit
            // 1 shl i. For example, input with only id, title and type gives seen = 4 or 8 or 16 =
            // 28, and the base Ints stay 0.
            var reading = true
            bottomNavigationTitle = 0
            bottomNavigationIcon = 0
            id = null
            title = null
            type = null
            openFrom = null
            seen = 0
            while (reading) {
                // Any index outside 0 to 5 ends decoding with UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        bottomNavigationTitle = composite.decodeIntElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        bottomNavigationIcon = composite.decodeIntElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        id = composite.decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        title = composite.decodeStringElement(descriptor, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        // The current value is passed as the previous value of the element so the
                        // decoder can build on it if the key repeats. The sequential path passes
                        // null instead.
                        type = composite.decodeSerializableElement(
                            descriptor, 4,
                            serializers[4].value as DeserializationStrategy<CategoryDetailContentType>,
                            type,
                        )
                        seen = seen or 16
                    }
                    5 -> {
                        openFrom = composite.decodeNullableSerializableElement(
                            descriptor, 5,
                            serializers[5].value as DeserializationStrategy<ReportOpenFrom?>,
                            openFrom,
                        )
                        seen = seen or 32
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure must come after every element read.
        composite.endStructure(descriptor)
        // This method does not check that id, title and type were read. They may still be null
        // here and are passed on together with seen, which records which elements were present.
        return CategoryDetailScreen(seen, bottomNavigationTitle, bottomNavigationIcon, id, title, type, openFrom)
    }

    override fun serialize(encoder: Encoder, value: CategoryDetailScreen) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // writeSelf is called before indices 2 to 5 are written, on the same composite encoder and
        // descriptor.
        NavDestination.writeSelf(value, composite, descriptor)
        val serializers = CategoryDetailScreen.childSerializers
        val id = value.id
        val openFrom = value.openFrom
        composite.encodeStringElement(descriptor, 2, id)
        composite.encodeStringElement(descriptor, 3, value.title)
        composite.encodeSerializableElement(
            descriptor, 4,
            serializers[4].value as SerializationStrategy<CategoryDetailContentType>,
            value.type,
        )
        // A null openFrom is omitted unless shouldEncodeElementDefault returns true for index 5. A
        // non-null value is always written.
        if (composite.shouldEncodeElementDefault(descriptor, 5) || openFrom != null) {
            composite.encodeNullableSerializableElement(
                descriptor, 5,
                serializers[5].value as SerializationStrategy<ReportOpenFrom>,
                openFrom,
            )
        }
        // Must follow all element writes so the structure is closed.
        composite.endStructure(descriptor)
    }
}
