/*
 * Navigates to the profile detail route with all three values URI-encoded as path segments; a null
 * value shows up as the text "null".
 */
package com.pelnomex.app.navigation

import android.net.Uri
import androidx.navigation.NavHostController

internal class ProfileDetailNavigation(
    private val controller: NavHostController
) : Function3<String?, String?, String?, Unit> {
    override operator fun invoke(movieUrl: String?, movieTitle: String?, movieCategory: String?) {
        controller.navigate("profileDetail/${Uri.encode(movieUrl)}/${Uri.encode(movieTitle)}/${Uri.encode(movieCategory)}")
    }
}
