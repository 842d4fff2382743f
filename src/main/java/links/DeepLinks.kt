package links

import androidx.navigation.NavDeepLinkDslBuilder

/**
 * The title page's deep-link patterns; [kind] picks one: 20 the app's own scheme, 23 https,
 * 24 http.
 */
class DeepLinks(val kind: Int) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = when (kind) {
            20 -> "vidapp://vidapp.example/{type}/{id}"
            23 -> "https://vidapp.example/{type}/{id}"
            else -> "http://vidapp.example/{type}/{id}"
        }
    }
}
