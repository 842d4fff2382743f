/*
 * Wraps an existing SerialDescriptor so it can appear under another serial name, forwarding every
 * other property and element lookup to original on each access. The file-level suppression is what
 * lets toString call the library's internal toStringImpl helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package X9

import kotlinx.serialization.internal.toStringImpl
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

// Delegates everything to the original descriptor except the serial name.
class m_2(override val serialName: String, val original: SerialDescriptor) :
    SerialDescriptor {
    override val isInline: Boolean
        get() = original.isInline

    override val isNullable: Boolean
        get() = original.isNullable

    override fun getElementIndex(name: String): Int {
        return original.getElementIndex(name)
    }

    override fun getElementName(index: Int): String {
        return original.getElementName(index)
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        return original.getElementAnnotations(index)
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return original.getElementDescriptor(index)
    }

    override fun isElementOptional(index: Int): Boolean {
        return original.isElementOptional(index)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is m_2) return false
        // Both the name and the wrapped descriptor must match, so an m_2 never equals a descriptor
        // of another class, even its own original.
        return this.serialName == other.serialName && original == other.original
    }

    override fun toString(): String = toStringImpl()

    /**
     * Uses the same two fields as equals; for example, name hash 5 and original hash 2 give 31*5+2
     * = 157, and Int overflow wraps.
     */
    override fun hashCode(): Int {
        return 31 * this.serialName.hashCode() + this.original.hashCode()
    }

    override val kind: SerialKind
        get() = original.kind

    override val elementsCount: Int
        get() = original.elementsCount

    override val annotations: List<Annotation>
        get() = original.annotations
}
