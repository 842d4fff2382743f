/*
 * Sets a deep link's URI pattern to the https form, with type and id as path arguments.
 */
package com.pelnomex.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object HttpsDeepLink : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(deepLink: NavDeepLinkDslBuilder) {
        deepLink.uriPattern = "https://media.example/{type}/{id}"
    }
}
