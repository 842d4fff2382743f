/*
 * Routes a callback of three nullable strings to one of two navigation destinations on the given
 * NavHostController. The destination is chosen by the variant fixed at construction, which
 * defaults to 1.
 */
package app.navigation2

import androidx.navigation.NavHostController
import app.navigation.CommentsScreen
import app.navigation.ProfileDetail

class NavigationCallback(
    val navController: NavHostController,
    private val variant: Int = 1
) : (String?, String?, String?) -> Unit {
    override fun invoke(p1: String?, p2: String?, p3: String?) {
        // Variant 0 opens the comments screen, any other the profile detail.
        when (variant) {
            0 -> {
                // This branch requires all three arguments, and any null throws
                // NullPointerException before navigation happens.
                val id = p1!!
                val name = p2!!
                val data = p3!!
                navController.navigate(CommentsScreen(id, name, data))
            }
            else -> {
                // This branch accepts nulls and substitutes empty strings, mapping the arguments
                // by position to fullName, email and number.
                val userName = p1 ?: ""
                val targetId = p2 ?: ""
                val jobData = p3 ?: ""
                navController.navigate(ProfileDetail(
                    fullName = userName,
                    email = targetId,
                    number = jobData
                ))
            }
        }
    }
}
