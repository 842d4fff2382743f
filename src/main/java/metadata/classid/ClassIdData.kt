/*
 * Pairs a ClassId with its ClassData, but equality and hash use only classId, so a hash set keeps
 * one entry per ClassId whatever data it holds.
 */
package metadata.classid

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData

class ClassIdData(val classId: ClassId, val classData: ClassData) {
    override fun equals(other: Any?): Boolean {
        if (other is ClassIdData && this.classId == other.classId) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return classId.hashCode()
    }
}
