/*
 * Provides single shared instances of the user configuration, the signature reader and the app
 * manifest values. Each object builds its instance on its first get() and returns that same
 * instance on every later call.
 */
package ir.dorravo

import ir.dorravo.di.Context_Provider
import ir.dorravo.di.ManifestReader_Provider
import ir.dorravo.internal.utils.common.di.Provider

object UserConfiguration_Provider : Provider<UserConfiguration> {
    private val instance by lazy { UserConfiguration() }
    override fun get() = instance
}

object Authentication_Provider : Provider<Authentication> {
    private val instance by lazy { Authentication(ManifestReader_Provider.get()) }
    override fun get() = instance
}

object AppManifest_Provider : Provider<AppManifest> {
    private val instance by lazy { AppManifest(Context_Provider.get()) }
    override fun get() = instance
}
