package ir.tapsell.sentry

import android.net.Uri
import app.di.scope.ConfigSource
import utils.ChangeSignal

/**
 * Exposes the Sentry endpoints read from config, each read anew from the server's latest config:
 * its "sentryDsn" (public key, host and project of the error store), else the SDK's own store.
 */
internal class SentryConfig(val config: ConfigSource) {

    val baseUrl: Uri get() = Uri.parse(dsn)

    val dsn: String get() = config.getString("sentryDsn", "https://tapsell@sentry.mediation.example/1")

    /** The store's envelope endpoint: {scheme}://{host}/api/{project}/envelope/. */
    val envelopUrl: String
        get() = baseUrl.let { "${it.scheme}://${it.host}${if (it.port != -1) ":${it.port}" else ""}/api/${it.lastPathSegment}/envelope/" }

    /** [callback] runs after each new config from the server. */
    fun addCallback(callback: () -> Unit) = (config.changes as ChangeSignal).subscribe(callback)
}
