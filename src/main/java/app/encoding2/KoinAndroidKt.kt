/*
 * Resolves Application or Context from a Koin scope without a qualifier; when Koin has no such
 * definition, it rethrows MissingAndroidContextException telling the caller to register
 * androidContext().
 */
package app.encoding2

import android.app.Application
import android.content.Context
import org.koin.core.scope.Scope as KoinScope
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.error.NoDefinitionFoundException

internal inline fun KoinScope.resolveApplication(): Application =
    try {
        get(Application::class, qualifier = null)
    } catch (e: NoDefinitionFoundException) {
        // The NoDefinitionFoundException is not attached as cause, so only this message reaches
        // the caller.
        throw MissingAndroidContextException(
            "Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration."
        )
    }

internal inline fun KoinScope.resolveContext(): Context =
    try {
        get(Context::class, qualifier = null)
    } catch (e: NoDefinitionFoundException) {
        throw MissingAndroidContextException(
            "Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration."
        )
    }
