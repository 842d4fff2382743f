package ir.dorravo.utils.common.di

/** The SDK's provider and field injector interfaces (ir.dorravo.internal.utils.common.di) under this package's names. */
typealias Provider<T> = ir.dorravo.internal.utils.common.di.Provider<T>
typealias FieldsInjector<T> = ir.dorravo.internal.utils.common.di.FieldsInjector<T>
