package ir.dorravo.notification.actions

import com.squareup.moshi.Moshi

internal object UrlActionAdapterFactory : (Moshi) -> UrlActionJsonAdapter {
    /**
     * Every call builds a new adapter; nothing is cached here.
     */
    override fun invoke(moshi: Moshi): UrlActionJsonAdapter {
        return UrlActionJsonAdapter(moshi)
    }
}
