package app.delegates

import app.reflect2.PropertyDescriptor2

/**
 * Observable property abstract class that implements the [PropertyDelegate] interface.
 *
 * @param T The type of the property.
 *
 * @param initialValue The initial value of the property.
 *
 * @property beforeChange Callback that is invoked before the property value is changed.
 * @property afterChange Callback that is invoked after the property value is changed.
 */
abstract class ObservableProperty<T>(initialValue: T) : PropertyDelegate {

    /**
     * Read and written untyped through PropertyDelegate. setValue casts incoming values back to T
     * without a check.
     */
    private var value: T = initialValue

    /**
     * Returning false or throwing exception will abort property changing.
     * The default implementation unconditionally returns true without throwing.
     */
    open fun beforeChange(
        property: PropertyDescriptor2,
        oldValue: T,
        newValue: T
    ): Boolean = true

    /**
     * Runs only after beforeChange has allowed the change and the new value has been stored.
     */
    open fun afterChange(
        property: PropertyDescriptor2,
        oldValue: T,
        newValue: T
    ) {
    }

    override fun getValue(
        thisRef: Any?,
        property: PropertyDescriptor2
    ): Any? {
        return value
    }

    override fun setValue(
        thisRef: Any?,
        property: PropertyDescriptor2,
        value: Any?
    ) {
        val oldValue = this.value
        // The cast is unchecked. A false result leaves the old value in place and skips
        // afterChange.
        if (!beforeChange(property, oldValue, value as T)) return
        this.value = value
        // By now the new value is already stored, so reads made from inside this callback return
        // it.
        afterChange(property, oldValue, value)
    }
    override fun toString(): String = "ObservableProperty(value=$value)"
}
