/*
 * Sets a deep link's URI pattern to the custom app scheme, capturing the type and id path segments
 * as arguments.
 */
package com.pelnomex.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object AppSchemeDeepLink : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(deepLink: NavDeepLinkDslBuilder) {
        deepLink.uriPattern = "mediaapp://media.example/{type}/{id}"
    }
}
