/*
 * Serves as one function object for many unrelated jobs, with the constructor's integer choosing
 * which branch of invoke runs. Some branches fill a Koin Module with bean definitions whose
 * builder lambdas are other function objects chosen by their own integers. Others draw a fading
 * overlay, add shimmer rows to a lazy list, or turn network entities into UI and domain models.
 * Instances keep no state beyond the variant, so a single instance can be called again and again.
 * The caller must pass the argument type that the chosen branch casts to; any other type throws
 * ClassCastException.
 */
package modules

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import artist.ArtistData
import artist.ArtistMovieData
import artist.Loader
import app.callbacks.SuspendHandler
import category.CategoryRepository
import com.pelnomex.app.api_pelnomex.entity.Favorites
import com.pelnomex.app.api_pelnomex.entity.FilterItemsDto
import com.pelnomex.app.api_pelnomex.entity.IssueReportResponse
import com.pelnomex.app.api_pelnomex.entity.Person
import com.pelnomex.app.api_pelnomex.entity.SearchResult
import com.pelnomex.app.api_pelnomex.movie_detail.model.series.downloadLinks.DownloadEpisodeLink
import com.pelnomex.app.api_pelnomex.movie_detail.rate.SetRateResponse
import com.pelnomex.app.api_pelnomex.profile.getProfile.GetProfileModel
import com.pelnomex.app.api_pelnomex.tvLogin.model.GenerateTvToken
import com.pelnomex.app.core.network.NetworkMonitor
import com.pelnomex.app.core.utils.AppVersionStore
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.app.data.feature.categoryDetail.CategoryRepositoryImpl
import com.pelnomex.app.domains.artist.usecase.GetArtistUseCase
import com.pelnomex.app.domains.playlist.usecase.GetPlaylistUseCase
import com.pelnomex.app.tvlogin.TvLoginViewModel
import com.pelnomex.app.tvlogin.screens.mainScreen.MainLoginViewModel
import com.pelnomex.app.tvlogin.screens.verify.VerifyViewModel
import com.pelnomex.app.ui_artist.ui.ArtistViewModel
import com.pelnomex.app.ui_home.HomeViewModel
import com.pelnomex.app.ui_login.LoginViewModel
import com.pelnomex.app.ui_login.enter_number.EnterNumberViewModel
import com.pelnomex.app.ui_login.verification_code.VerificationViewModel
import com.pelnomex.app.ui_playlist.ui.PlaylistViewModel
import com.pelnomex.app_tv.tv_category.ui.CategoryViewModel
import com.pelnomex.app_tv.tv_category_detail.ui.TvCategoryDetailViewModel
import app.player.state.DefinitionLambda
import app.domain.DomainDownloadItem
import app.domain.DomainDownloadList
import app.di.factories.ModuleLambda
import home.HomeDataFetcher
import kotlin.reflect.KClass
import login.LoginRepository
import app.model.CategoryFilterData
import app.model.CategoryItemModel
import model.CategoryItemsResult
import app.model.CountryFilterItem
import rate.NavController2
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import app.di.scope.ScopeRegistry
import app.playlist.ItemLoader
import shimmer.ShimmerComposables
import startup.SplashViewModel
import support.ModuleSupport
import app.ui.theme2.PelnomexTheme
import tvhome.model.HomeScreenViewModel
import utils.FavoritesMapper

/**
 * Shared function object whose behaviour is chosen by [variant]: Koin module
 * declarations, drawing and lazy-row lambdas, and API-to-model mappers.
 */
@OptIn(KoinInternalApi::class)
class ModuleLambdas(val variant: Int) : Function1<Any?, Any?> {

    /**
     * Builds an instance fixed to variant 15, so invoke maps a FilterItemsDto into
     * CategoryFilterData.
     */
    constructor(repository: CategoryRepositoryImpl) : this(15)

    /**
     * Each call gets its result only from the variant and the argument. Module branches change the
     * passed Module and return Unit. Mapper branches return a new model or the cast argument.
     */
    override fun invoke(arg: Any?): Any? {
        // A variant with no branch of its own falls to the else branch, which maps Favorites in
        // the same way as variant 22.
        return when (variant) {
            // Registers factory definitions in the root scope, so Koin builds a new instance on
            // each resolution, with no secondary types to bind.
            0 -> {
                val module = arg as Module
                val kind = Kind.Factory
                val secondaryTypes = emptyList<KClass<*>>()
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                // indexPrimaryType records the instance factory under the type's primary key in
                // the module. This makes the type resolvable by that class.
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, HomeDataFetcher::class, definition = DefinitionLambda(11), kind = kind, secondaryTypes = secondaryTypes)))
                ModuleSupport.registerFactory(BeanDefinition(rootQualifier, HomeViewModel::class, definition = DefinitionLambda(12), kind = kind, secondaryTypes = secondaryTypes), module)
                Unit
            }
            // The same factory pattern covers three types, and each type gets its own builder
            // lambda.
            1 -> {
                val module = arg as Module
                val kind = Kind.Factory
                val secondaryTypes = emptyList<KClass<*>>()
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, SuspendHandler::class, definition = DefinitionLambda(13), kind = kind, secondaryTypes = secondaryTypes)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, CategoryRepository::class, definition = DefinitionLambda(14), kind = kind, secondaryTypes = secondaryTypes)))
                ModuleSupport.registerFactory(BeanDefinition(rootQualifier, CategoryViewModel::class, definition = DefinitionLambda(15), kind = kind, secondaryTypes = secondaryTypes), module)
                Unit
            }
            2 -> {
                val module = arg as Module
                // These four types are singletons, so within one Koin application every injection
                // shares one lazily built instance.
                val kind = Kind.Singleton
                val secondaryTypes = emptyList<KClass<*>>()
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, PelnomexPreferencesImpl::class, definition = DefinitionLambda(16), kind = kind, secondaryTypes = secondaryTypes)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, NetworkMonitor::class, definition = DefinitionLambda(17), kind = kind, secondaryTypes = secondaryTypes)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, NavController2::class, definition = DefinitionLambda(18), kind = kind, secondaryTypes = secondaryTypes)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, AppVersionStore::class, definition = DefinitionLambda(19), kind = kind, secondaryTypes = secondaryTypes)))
                // The splash view model changes back to Factory, so each request gets a fresh view
                // model instead of the shared singleton.
                val factoryKind = Kind.Factory
                ModuleSupport.registerFactory(BeanDefinition(rootQualifier, SplashViewModel::class, definition = DefinitionLambda(20), kind = factoryKind, secondaryTypes = secondaryTypes), module)
                Unit
            }
            // Draw modifier body: it paints a vertical gradient over the content's bounds.
            3 -> {
                val scope = arg as ContentDrawScope
                val color = PelnomexTheme.backgroundColor
                val colors = listOf(color.copy(alpha = 0f), color)
                // Content must be drawn first so the gradient lies on top. If the two calls
                // swapped places, the content would cover the overlay.
                scope.drawContent()
                // The gradient runs from the theme background at alpha 0 at the top to the fully
                // opaque background at the bottom. Content therefore fades into the background
                // toward its lower edge. drawRect with no size fills the whole draw area.
                scope.drawRect(Brush.verticalGradient(colors))
                Unit
            }
            // Variants 4 to 8 each add exactly one item to the lazy list. Each item uses a
            // different shimmer composable, so a caller can build five distinct placeholder rows.
            4 -> {
                val scope = arg as LazyListScope
                scope.item(content = ShimmerComposables.firstRowItem)
                Unit
            }
            5 -> {
                val scope = arg as LazyListScope
                scope.item(content = ShimmerComposables.secondRowItem)
                Unit
            }
            6 -> {
                val scope = arg as LazyListScope
                scope.item(content = ShimmerComposables.thirdRowItem)
                Unit
            }
            7 -> {
                val scope = arg as LazyListScope
                scope.item(content = ShimmerComposables.fourthRowItem)
                Unit
            }
            8 -> {
                val scope = arg as LazyListScope
                scope.item(content = ShimmerComposables.fifthRowItem)
                Unit
            }
            // Registers only the category-detail view model as a factory. Its builder lambda is
            // picked by index 21.
            9 -> {
                val module = arg as Module
                val kind = Kind.Factory
                val secondaryTypes = emptyList<KClass<*>>()
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                ModuleSupport.registerFactory(BeanDefinition(rootQualifier, TvCategoryDetailViewModel::class, definition = DefinitionLambda(21), kind = kind, secondaryTypes = secondaryTypes), module)
                Unit
            }
            // Four login-flow types are indexed directly, and the verify view model goes through
            // ModuleSupport.registerFactory.
            10 -> {
                val module = arg as Module
                val kind = Kind.Factory
                val secondaryTypes = emptyList<KClass<*>>()
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, LoginRepository::class, definition = DefinitionLambda(22), kind = kind, secondaryTypes = secondaryTypes)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, TvLoginViewModel::class, definition = DefinitionLambda(23), kind = kind, secondaryTypes = secondaryTypes)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, MainLoginViewModel::class, definition = DefinitionLambda(24), kind = kind, secondaryTypes = secondaryTypes)))
                // This type is named in full because another class with the same simple name,
                // EnterNumberViewModel, is imported for variant 13.
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, com.pelnomex.app.tvlogin.screens.enterNumber.EnterNumberViewModel::class, definition = DefinitionLambda(25), kind = kind, secondaryTypes = secondaryTypes)))
                ModuleSupport.registerFactory(BeanDefinition(rootQualifier, VerifyViewModel::class, definition = DefinitionLambda(26), kind = kind, secondaryTypes = secondaryTypes), module)
                Unit
            }
            // Only the cast runs here, so a non-String argument throws and a String yields Unit.
            11 -> {
                arg as String
                Unit
            }
            // Home-screen registrations. Unlike variants 0 to 10, the view model's builder here is
            // a ModuleLambda rather than a DefinitionLambda.
            12 -> {
                val module = arg as Module
                val kind = Kind.Factory
                val secondaryTypes = emptyList<KClass<*>>()
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, HomeDataFetcher::class, definition = DefinitionLambda(29), kind = kind, secondaryTypes = secondaryTypes)))
                ModuleSupport.registerFactory(BeanDefinition(rootQualifier, HomeScreenViewModel::class, definition = ModuleLambda(0), kind = kind, secondaryTypes = secondaryTypes), module)
                Unit
            }
            // The login repository and three login view models are registered as factories, each
            // built by the ModuleLambda of the given index.
            13 -> {
                val module = arg as Module
                val kind = Kind.Factory
                val secondaryTypes = emptyList<KClass<*>>()
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, LoginRepository::class, definition = ModuleLambda(2), kind = kind, secondaryTypes = secondaryTypes)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, LoginViewModel::class, definition = ModuleLambda(3), kind = kind, secondaryTypes = secondaryTypes)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, EnterNumberViewModel::class, definition = ModuleLambda(4), kind = kind, secondaryTypes = secondaryTypes)))
                ModuleSupport.registerFactory(BeanDefinition(rootQualifier, VerificationViewModel::class, definition = ModuleLambda(5), kind = kind, secondaryTypes = secondaryTypes), module)
                Unit
            }
            // Maps a list of search results into category items and keeps their order. An empty
            // list gives a result with an empty list, and any element that is not a SearchResult
            // throws.
            14 -> {
                val results = arg as List<*>
                CategoryItemsResult(
                    results.map {
                        val result = it as SearchResult
                        // Copies only id, title, IMDb score, poster URL and type from each result,
                        // and drops all other fields.
                        CategoryItemModel(result.id, result.title, result.imdbScore, result.posterUrl, result.type)
                    }
                )
            }
            // Each country entry becomes a CountryFilterItem from its id and value, and the third
            // argument is always false.
            15 -> {
                val dto = arg as FilterItemsDto
                CategoryFilterData(dto.country.map { CountryFilterItem(it.id, it.value, false) })
            }
            // Like variant 11, this branch only checks that the argument is a String and returns
            // Unit.
            16 -> {
                arg as String
                Unit
            }
            // Variants 17 to 19 and 24 to 26 return the argument unchanged after casting it to the
            // expected type.
            17 -> arg as Boolean
            18 -> arg as GetProfileModel
            19 -> arg as String
            // Returns just the token field of the generated TV token response.
            20 -> (arg as GenerateTvToken).token
            // Builds an artist from name, image and biography. It flattens every carousel's items
            // into one film list, ordered by carousel and then by item. For example, carousels
            // with 3 and 2 items give 5 entries.
            21 -> {
                val person = arg as Person
                // The last field is true only when the item's carousel has an objectType exactly
                // equal to "SERIES" (case-sensitive). All items in one carousel therefore share
                // the same flag.
                ArtistData(
                    person.name,
                    person.fields.image,
                    person.fields.biography,
                    person.carousels.flatMap { content ->
                        content.items.map { entry ->
                            ArtistMovieData(
                                entry.id,
                                entry.title,
                                entry.thumbnailUrl,
                                content.renderType.objectType == "SERIES"
                            )
                        }
                    }
                )
            }
            // Delegates the Favorites conversion to FavoritesMapper.
            22 -> FavoritesMapper.mapFavorites(arg as Favorites)
            // Collects the available download qualities in a fixed order: 480, 720, 1080, 1080hq,
            // bluray. Null links are skipped.
            23 -> {
                val link = arg as DownloadEpisodeLink
                val list = ArrayList<DomainDownloadItem>()
                // Each check adds one labelled entry when that quality exists. For example, if
                // only x720 and bluray are set, the list is [("720", url), ("bluray", url)].
                if (link.data.x480 != null) {
                    list.add(DomainDownloadItem("480", link.data.x480 ?: ""))
                }
                if (link.data.x720 != null) {
                    list.add(DomainDownloadItem("720", link.data.x720 ?: ""))
                }
                if (link.data.x1080p != null) {
                    list.add(DomainDownloadItem("1080", link.data.x1080p ?: ""))
                }
                if (link.data.x1080hq != null) {
                    list.add(DomainDownloadItem("1080hq", link.data.x1080hq ?: ""))
                }
                if (link.data.bluray != null) {
                    list.add(DomainDownloadItem("bluray", link.data.bluray ?: ""))
                }
                // When every quality is null, the result is a DomainDownloadList with an empty
                // list, not null.
                DomainDownloadList(list)
            }
            24 -> arg as String
            25 -> arg as SetRateResponse
            26 -> arg as IssueReportResponse
            // Artist screen wiring: a loader, the artist use case and the view model, all as
            // factories built by ModuleLambda indices 8 to 10.
            27 -> {
                val module = arg as Module
                val kind = Kind.Factory
                val secondaryTypes = emptyList<KClass<*>>()
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, Loader::class, definition = ModuleLambda(8), kind = kind, secondaryTypes = secondaryTypes)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, GetArtistUseCase::class, definition = ModuleLambda(9), kind = kind, secondaryTypes = secondaryTypes)))
                ModuleSupport.registerFactory(BeanDefinition(rootQualifier, ArtistViewModel::class, definition = ModuleLambda(10), kind = kind, secondaryTypes = secondaryTypes), module)
                Unit
            }
            // Playlist screen wiring follows the same pattern as variant 27, with an item loader,
            // the playlist use case and the view model built by ModuleLambda indices 11 to 13.
            28 -> {
                val module = arg as Module
                val kind = Kind.Factory
                val secondaryTypes = emptyList<KClass<*>>()
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ItemLoader::class, definition = ModuleLambda(11), kind = kind, secondaryTypes = secondaryTypes)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, GetPlaylistUseCase::class, definition = ModuleLambda(12), kind = kind, secondaryTypes = secondaryTypes)))
                ModuleSupport.registerFactory(BeanDefinition(rootQualifier, PlaylistViewModel::class, definition = ModuleLambda(13), kind = kind, secondaryTypes = secondaryTypes), module)
                Unit
            }
            else -> FavoritesMapper.mapFavorites(arg as Favorites)
        }
    }
}
