/*
 * Lazily creates one AppManifest from the provided Context and returns that same cached instance
 * on every later get().
 */
package ir.dorravo.notification

import ir.dorravo.AppManifest as NotificationParams
import ir.dorravo.notification.di.Context_Provider
import ir.dorravo.utils.common.di.Provider

internal object AppManifest_Provider : Provider<NotificationParams> {
  private lateinit var instance: NotificationParams

  override fun get(): NotificationParams {
    if (!::instance.isInitialized) {
      instance = NotificationParams(Context_Provider.get())
    }
    return instance
  }
}
