package ir.tapsell.sentry

import android.net.Uri
import ir.tapsell.core.LazyValue
import ir.tapsell.core.utils.StringCacheFallback
import ir.tapsell.core.utils.TransformerAdapter
import ir.tapsell.core.utils.UriCacheFallback
import runtime.Refreshable
import app.di.scope.ConfigSource

/**
 * Exposes the Sentry endpoints read from config; refresh behaviour comes entirely from
 * ConfigSource.
 */
internal class SentryConfig(val config: ConfigSource) : Refreshable {

    val baseUrl: Uri by LazyValue(BaseUrlGetter(this), BaseUrlTransformer, UriCacheFallback)

    val dsn: String by LazyValue(DsnGetter(this), TransformerAdapter(DsnTransformer(this)), StringCacheFallback)

    val envelopUrl: String by LazyValue(
        EnvelopUrlGetter(this),
        TransformerAdapter(EnvelopUrlTransformer(this)),
        StringCacheFallback,
    )

    /**
     * Both calls delegate to the shared ConfigSource.
     */
    override fun addCallback(callback: () -> Unit) = config.addCallback(callback)

    override fun refresh() = config.refresh()
}
