package ir.dorravo.internal.utils.common.di

/** Supplies one instance of [T]; the generated *_Provider objects implement it. */
interface Provider<T> {
    fun get(): T
}

/** Fills the injectable fields of an object created outside the graph (workers). */
interface FieldsInjector<T> {
    fun injectFields(instance: T)
}
