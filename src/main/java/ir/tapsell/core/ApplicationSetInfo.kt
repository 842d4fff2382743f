/*
 * Value holder for an optional scope and id. Two instances are equal only when both fields match,
 * and nulls are compared like any other value.
 */
package ir.tapsell.core

class ApplicationSetInfo(
    val scope: Int?,
    val id: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ApplicationSetInfo) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (scope != other.scope) {
            return false
        }
        return true
    }

    /**
     * A null field counts as 0, so a null id with scope 5 hashes to 5.
     */
    override fun hashCode(): Int = (id?.hashCode() ?: 0) * 31 + (scope?.hashCode() ?: 0)

    override fun toString(): String = "ApplicationSetInfo(id=$id, scope=$scope)"
}
