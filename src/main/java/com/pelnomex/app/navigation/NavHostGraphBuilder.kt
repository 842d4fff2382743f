/*
 * Registers the app's screen routes on a navigation graph and turns route arguments into screen
 * parameters. Screens move between each other by calling navigate and popBackStack on the shared
 * NavHostController. The filter screen hands its result back by writing it into the shared
 * MutableState before popping. Category taps build a categoryDetail route, and item taps there
 * build a detail route, which deep links can also reach.
 */
package com.pelnomex.app.navigation

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.activity.e_2
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.pelnomex.app.ui_category.category.CategoryScreen
import com.pelnomex.app.ui_category_detail.detail.CategoryDetailContentType
import com.pelnomex.app.ui_category_detail.detail.CategoryDetailScreen
import com.pelnomex.app.ui_search_filter.SearchFilterModel
import com.pelnomex.app.ui_search_filter.filter.SearchFilterScreen

/**
 * Used as the builder lambda of a nav host: state is written by the filter screen, and owner is
 * only passed through to DetailScreen.
 */
internal class NavHostGraphBuilder(
    private val navController: NavHostController,
    private val context: Context,
    private val state: MutableState<SearchFilterModel?>,
    private val owner: v0.a_2
) : Function1<NavGraphBuilder, Unit> {

    override fun invoke(graph: NavGraphBuilder): Unit = with(graph) {
        composable(route = "home") { HomeScreen(navController, context) }
        composable(route = "search") { SearchScreen(navController) }
        // The filterModel argument is read back as a parcelable from the entry's arguments and
        // must be present, since the bundle and the result are both forced with !!.
        composable(
            route = "filter/{filterModel}",
            arguments = listOf(
                navArgument(name = "filterModel", builder = FilterModelArgument)
            )
        ) { backStackEntry ->
            // API 33 and up read the parcelable through a separate helper
            val model = if (Build.VERSION.SDK_INT >= 33) {
                e_2.o(backStackEntry.arguments!!)
            } else {
                @Suppress("DEPRECATION")
                backStackEntry.arguments!!.getParcelable<SearchFilterModel>("filterModel")
            }!!

            // onApply stores the chosen filter in state before popping, so the screen underneath
            // sees the new value when it shows again.
            SearchFilterScreen(
                filterModel = model as SearchFilterModel,
                onBack = { navController.popBackStack() },
                onApply = { filter ->
                    state.value = filter
                    navController.popBackStack()
                }
            )
        }

        // For id 12 and title "Drama & Comedy", the route becomes
        // categoryDetail/12/Drama%20%26%20Comedy/ALL.
        composable(route = "categories") {
            // id must not contain '/' and title is encoded, since each fills exactly one segment of
            // categoryDetail/{id}/{title}/{type}.
            CategoryScreen { id, title ->
                // A category opens with every content type
                navController.navigate("categoryDetail" + "/" + id + "/" + Uri.encode(title) + "/ALL")
            }
        }

        // All three segments arrive as strings, and type is mapped through fromCode, for example
        // "ALL" from the categories screen.
        composable(
            route = "categoryDetail/{id}/{title}/{type}",
            arguments = listOf(
                navArgument("id") { type = NavType.StringType },
                navArgument("title") { type = NavType.StringType },
                navArgument("type") { type = NavType.StringType }
            )
        ) { navBackStackEntry ->
            val contentType = CategoryDetailContentType.fromCode(navBackStackEntry.arguments!!.getString("type")!!)
            // Each argument is forced with !!, so a missing id or title throws.
            val id = navBackStackEntry.arguments!!.getString("id")!!
            val title = navBackStackEntry.arguments!!.getString("title")!!

            // A true itemType selects series and false selects movie, so series item 42 navigates
            // to detail/series/42, which matches the detail route below.
            CategoryDetailScreen(
                id = id,
                title = title,
                type = contentType,
                onBack = { navController.popBackStack() },
                onItemSelected = { itemId, itemType ->
                    navController.navigate("detail/${if (itemType) "series" else "movie"}/$itemId")
                }
            )
        }


        composable(route = "playlist") { PlaylistScreen(navController) }
        composable(route = "profile") { ProfileScreen(navController) }

        // ProfileDetailScreen receives the whole back stack entry instead of extracted arguments.
        composable(
            route = "profileDetail/{fullName}/{email}/{number}",
            arguments = listOf(
                navArgument(name = "fullName", builder = ProfileDetailFullNameArgument),
                navArgument(name = "email", builder = ProfileDetailEmailArgument),
                navArgument(name = "number", builder = ProfileDetailNumberArgument)
            )
        ) {
            ProfileDetailScreen(navController, it)
        }

        composable(route = "support") { SupportScreen(navController) }
        // This route is reached from category detail and also through three deep links.
        composable(
            route = "detail/{type}/{id}",
            arguments = listOf(
                navArgument(name = "type", builder = DetailTypeArgument),
                navArgument(name = "id", builder = DetailIdArgument)
            ),
            deepLinks = listOf(
                navDeepLink(DetailDeepLink1),
                navDeepLink(DetailDeepLink2),
                navDeepLink(DetailDeepLink3)
            )
        ) {
            DetailScreen(navController, context, owner, it)
        }

        // ArtistScreen likewise receives the back stack entry that carries id.
        composable(
            route = "artist/{id}",
            arguments = listOf(navArgument(name = "id", builder = ArtistIdArgument))
        ) {
            ArtistScreen(navController, it)
        }
    }

}
