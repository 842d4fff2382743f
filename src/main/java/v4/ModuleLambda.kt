/*
 * Bundles several unrelated one-argument functions and picks one by the index fixed at
 * construction. invoke casts its argument to the type the chosen branch expects and returns that
 * branch's result, or Unit for branches that only act. Three branches fill a MappingTable with
 * Koin factory definitions under the root qualifier. The other branches map, format or check their
 * argument, or return a grid span.
 */
package v4

import A9.Helpers
import com.pelnomex.app.ui_profile.password.ChangePasswordViewModel
import Ba.ScopeRegistry
import Ea.ClassNameCache
import app.ui.support.SupportViewModel
import N1.ItemLoader
import Q1.ParentalControlItem
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.pelnomex.app.api_pelnomex.entity.Profile
import com.pelnomex.app.api_pelnomex.profile.parentalControl.ParentalControlModel
import com.pelnomex.app.data.profile.ProfileRepositoryImpl
import com.pelnomex.app.domains.playlist.usecase.GetPlaylistUseCase
import com.pelnomex.app.ui_profile.screens.detail.AccountDetailViewModel
import com.pelnomex.app.ui_profile.screens.profile.ProfileViewModel
import com.pelnomex.app.ui_profile.screens.scanner.ScannerViewModel
import com.pelnomex.app_tv.tv_playlist.viewmodel.TvPlaylistViewModel
import com.pelnomex.app_tv.tv_profile.TvProfileViewModel
import app.di.factories.DefinitionLambda
import org.koin.core.definition.Kind
import va.MappingInfo
import wa.MappingEntry
import x3.ListItemContents
import app.sourcemap.MappingTable
import kotlin.reflect.KClass

/**
 * Indices 0 to 12 have their own branches; any other value, negative ones included, falls to the
 * profile module branch. An argument of the wrong type throws ClassCastException at the cast.
 */
class ModuleLambda(val index: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (index) {
        // Playlist module: three factory definitions
        0 -> {
            // In each module branch, the definitions go through module.register wrapped in
            // MappingEntry, except the last, which goes through Helpers.notifyWith. Each
            // definition pairs a class with a DefinitionLambda of its own index.
            val module = p1 as MappingTable
            val kind = Kind.Factory
            val qualifier = ScopeRegistry.rootQualifier
            module.register(MappingEntry(MappingInfo(qualifier, ItemLoader::class, DefinitionLambda(14), kind, emptyList())))
            module.register(MappingEntry(MappingInfo(qualifier, GetPlaylistUseCase::class, DefinitionLambda(15), kind, emptyList())))
            Helpers.notifyWith(MappingInfo(qualifier, TvPlaylistViewModel::class, DefinitionLambda(16), kind, emptyList()), module)
            Unit
        }
        1 -> {
            val type = p1 as KClass<*>
            ClassNameCache.getClassName(type)
        }
        2 -> {
            val profile = p1 as Profile
            // Returns the argument unchanged, only checked to be a Profile.
            profile
        }
        // Maps the parental control entries to UI items
        3 -> {
            val model = p1 as ParentalControlModel
            // Yields one item per entry in the same order; an empty data list gives an empty list.
            model.data.map { data -> ParentalControlItem(data.code, data.title) }
        }
        4 -> {
            val scope = p1 as LazyListScope
            scope.item(content = ListItemContents.content)
            Unit
        }
        // Formats a single byte as two lowercase hex digits
        5 -> {
            // Examples: 10 gives "0a", and -1 gives "ff" because a negative Byte is formatted as
            // its unsigned 8-bit value.
            String.format("%02x", p1 as Byte)
        }
        // TV profile module: one factory definition
        6 -> {
            val module = p1 as MappingTable
            val kind = Kind.Factory
            val qualifier = ScopeRegistry.rootQualifier
            Helpers.notifyWith(MappingInfo(qualifier, TvProfileViewModel::class, DefinitionLambda(18), kind, emptyList()), module)
            Unit
        }
        7 -> {
            // Only checks that the argument is a String and then returns Unit.
            p1 as String
            Unit
        }
        // Grid items spanning two columns
        8, 9, 10, 11, 12 -> {
            p1 as LazyGridItemSpanScope
            // The scope is only cast and never read, so every one of these five indices returns
            // the same span.
            GridItemSpan(2)
        }
        // Profile module: six factory definitions
        else -> {
            // This branch also catches every index not listed above, so such an index with a
            // non-MappingTable argument fails at this cast.
            val module = p1 as MappingTable
            val kind = Kind.Factory
            val qualifier = ScopeRegistry.rootQualifier
            module.register(MappingEntry(MappingInfo(qualifier, ProfileRepositoryImpl::class, DefinitionLambda(19), kind, emptyList())))
            module.register(MappingEntry(MappingInfo(qualifier, ProfileViewModel::class, DefinitionLambda(20), kind, emptyList())))
            module.register(MappingEntry(MappingInfo(qualifier, AccountDetailViewModel::class, DefinitionLambda(21), kind, emptyList())))
            module.register(MappingEntry(MappingInfo(qualifier, ChangePasswordViewModel::class, DefinitionLambda(22), kind, emptyList())))
            module.register(MappingEntry(MappingInfo(qualifier, SupportViewModel::class, DefinitionLambda(23), kind, emptyList())))
            Helpers.notifyWith(MappingInfo(qualifier, ScannerViewModel::class, DefinitionLambda(24), kind, emptyList()), module)
            Unit
        }
    }
}
