/*
 * Sets a deep link's URI pattern to the http form, with type and id as path arguments.
 */
package com.pelnomex.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object HttpDeepLink : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(deepLink: NavDeepLinkDslBuilder) {
        deepLink.uriPattern = "http://media.example/{type}/{id}"
    }
}
