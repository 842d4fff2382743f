/*
 * Runs one of twenty bodies, chosen by index, against a target fixed at construction. Each branch
 * casts the target to the type it needs. Most branches forward to one call. Branch 8 collects file
 * stores for classpath directory roots and for manifest-bearing jars, parsing each jar's end of
 * central directory, optional zip64 record and central directory. Branch 15 finds or creates a
 * Koin scope for a fragment and links it to its activity's scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package androidx.savedstate

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.PreferenceUtils
import artistactions.ArtistAction
import categoryactions.CategoryAction
import collections.CollectionUtils
import com.pelnomex.app.core.mvi.MviViewModel as CoreMviViewModel
import com.pelnomex.app.player_v2.PlayerActivity
import com.pelnomex.app.player_v2.PlayerData
import com.pelnomex.app.tvlogin.screens.verify.VerifyViewModel as VerifyScreenViewModel
import com.pelnomex.app.ui_artist.ui.ArtistViewModel
import com.pelnomex.app.ui_category.category.CategoryViewModel as CategoryScreenViewModel
import com.pelnomex.app.ui_playlist.ui.PlaylistViewModel
import component.KoinAware
import app.verify.ResendCode
import fileio.FileStore
import fileio.Sources
import fileio.StoragePath
import fileio.ZipFileStore
import filters.FilterTextComposables
import fragmentscope.FragmentScopeCallback
import fragmentscope.FragmentScopes
import fragmentscope.ScopeCloseObserver
import globals.GlobalKoin
import ir.tapsell.mediation.E_2
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import org.koin.androidx.scope.ScopeFragment
import pathing.PathFactory
import playlistactions.PlaylistAction
import qualifier.ScopeQualifier
import app.di.scope.ScopeRegistry
import resourcepaths.ResourcePaths
import scope.KoinScope
import scopeowner.ActivityScopeOwner
import text.TextPrefixes
import text.TextSearch
import util.ArrayKeys
import util.ScopeIds
import app.encoding2.ThrowableUtils
import zipfiles.ClasspathScanner
import zipfiles.EndOfCentralDirectory
import zipfiles.ZipEntryHeader
import zipfiles.ZipReader

// Runs one of several zero-argument bodies, selected by index, against the captured target.
class SwitchingInvoker(
    @JvmField val target: Any?,
    @JvmField val index: Int,
) : () -> Any? {
    /**
     * The index is not range-checked: any value other than 0 to 18, negatives included, reaches
     * the else branch. A target that does not match the chosen branch's cast fails at that cast.
     */
    override fun invoke(): Any? = when (index) {
        0 -> SavedStateRegistryController.create(target as SavedStateRegistryOwner)
        1 -> FrameworkSQLiteOpenHelper.f(target as FrameworkSQLiteOpenHelper)
        2 -> WorkContinuationImpl.a(target as WorkContinuationImpl)
        // Unlike the side-effect branches, this branch returns the call's result as the invoke
        // result.
        3 -> ((target as PreferenceUtils).getLastCancelAllTimeMillis())
        4 -> WorkManagerImpl.a(target as WorkManagerImpl)
        // Side-effect branches end in Unit, so the branch value is Unit whatever the call itself
        // returns.
        5 -> {
            (target as PlayerActivity).finish()
            Unit
        }
        6 -> {
            // Only id, title and seriesId feed the key, so changes to any other PlayerData field
            // do not alter it.
            val data = target as PlayerData
            ArrayKeys.of(arrayOf<Any?>(data.id, data.title, data.seriesId))
        }
        // Returns the current item count as an Int, read at invoke time rather than at
        // construction.
        7 -> (target as FilterTextComposables).items.size
        8 -> {
            val scanner = target as ClasspathScanner
            val classLoader = scanner.classLoader
            val systemFileStore = scanner.systemFileStore
            // Only URLs whose protocol is exactly "file" are kept; every other root URL from this
            // lookup is dropped without error.
            val resources = classLoader.getResources("")
            val list = ArrayList<Pair<FileStore, StoragePath>>()
            for (url in Collections.list(resources)) {
                val pair = if (url.protocol != "file") {
                    null
                } else {
                    Pair(systemFileStore, PathFactory.fromFile(File(url.toURI())))
                }
                if (pair != null) {
                    list.add(pair)
                }
            }
            // Jar roots are found through their manifest entry, so a jar without
            // META-INF/MANIFEST.MF on the class loader is not listed.
            val manifests = classLoader.getResources("META-INF/MANIFEST.MF")
            val list2 = ArrayList<Pair<ZipFileStore, StoragePath>>()
            for (url in Collections.list(manifests)) {
                val urlStr = url.toString()
                var pair: Pair<ZipFileStore, StoragePath>? = null
                // For "jar:file:/a/b.jar!/META-INF/MANIFEST.MF", substring(4, separatorIndex)
                // strips "jar:" and stops before "!", leaving the URI "file:/a/b.jar".
                if (TextPrefixes.startsWith(urlStr, "jar:file:", false)) {
                    // The last "!" separates the jar path from the entry path. If no
                    // "!" is found, the manifest is skipped.
                    val separatorIndex = urlStr.lastIndexOf("!")
                    if (separatorIndex != -1) {
                        val zipPath = PathFactory.fromFile(File(URI.create(urlStr.substring(4, separatorIndex))))
                        // The handle is closed on both paths below: on failure before rethrowing,
                        // and on success before the pair is built.
                        val handle = systemFileStore.openReadOnly(zipPath)
                        val zipFileStore = try {
                            // The end of central directory record is at least 22 bytes long.
                            var scanOffset = handle.size() - 22
                            // A file shorter than 22 bytes makes scanOffset negative and is
                            // rejected at once.
                            if (scanOffset < 0L) {
                                throw IOException("not a zip: size=" + handle.size())
                            }
                            // The record may be followed by a comment of up to 64 KiB.
                            val stopOffset = Math.max(scanOffset - 65536L, 0L)
                            lateinit var record: EndOfCentralDirectory
                            var commentByteCount = 0
                            // Scans backwards one byte per pass, opening a fresh buffered source
                            // at each offset; the finally closes it even when a read throws.
                            while (true) {
                                val source = Sources.buffer(handle.sourceAt(scanOffset))
                                val found = try {
                                    // End of central directory signature.
                                    if (source.readIntLe() == 101010256) {
                                        val diskNumber = source.readShortLe().toInt() and 0xffff
                                        val diskWithCentralDirectory = source.readShortLe().toInt() and 0xffff
                                        val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                        // The entries on this disk must equal the total entries,
                                        // and both disk fields must be 0; anything else is treated
                                        // as a spanned archive.
                                        if (entryCount != (source.readShortLe().toInt() and 0xffff).toLong() ||
                                            diskNumber != 0 || diskWithCentralDirectory != 0
                                        ) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips the 4-byte central directory size, which this
                                        // parser does not use.
                                        source.skip(4L)
                                        // Masking with 0xffffffff reads the 32-bit offset as
                                        // unsigned, so offsets above 2 GiB do not turn negative.
                                        val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                        commentByteCount = source.readShortLe().toInt() and 0xffff
                                        record = EndOfCentralDirectory(entryCount, centralDirectoryOffset, commentByteCount)
                                        // The comment text is read and discarded; only its length
                                        // is kept in the record.
                                        source.readText(commentByteCount)
                                        true
                                    } else {
                                        false
                                    }
                                } finally {
                                    source.close()
                                }
                                if (found) {
                                    break
                                }
                                scanOffset -= 1L
                                // The error is raised only after the offset drops below
                                // stopOffset, so the floor offset itself is still checked.
                                if (scanOffset < stopOffset) {
                                    throw IOException("not a zip: end of central directory signature not found")
                                }
                            }
                            // A zip64 locator, if present, sits 20 bytes before the end of central directory record.
                            val zip64LocatorOffset = scanOffset - 20
                            // When the locator offset is 0 or less, no zip64 lookup happens and
                            // the classic record from the scan is used as is.
                            if (zip64LocatorOffset > 0L) {
                                Sources.buffer(handle.sourceAt(zip64LocatorOffset)).use { locator ->
                                    // Zip64 end of central directory locator signature.
                                    if (locator.readIntLe() == 117853008) {
                                        val diskWithZip64Record = locator.readIntLe()
                                        val zip64RecordOffset = locator.readLongLe()
                                        // The third field is the total disk count; it must be 1
                                        // and the zip64 record must sit on disk 0.
                                        if (locator.readIntLe() != 1 || diskWithZip64Record != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        Sources.buffer(handle.sourceAt(zip64RecordOffset)).use { zip64 ->
                                            // Zip64 end of central directory record signature.
                                            val signature = zip64.readIntLe()
                                            if (signature != 101075792) {
                                                throw IOException(
                                                    "bad zip: expected " + ZipReader.hex(101075792) +
                                                        " but was " + ZipReader.hex(signature)
                                                )
                                            }
                                            // Skips the 8-byte record size and the two 2-byte
                                            // version fields.
                                            zip64.skip(12L)
                                            val diskNumber = zip64.readIntLe()
                                            val diskWithCentralDirectory = zip64.readIntLe()
                                            val entryCount = zip64.readLongLe()
                                            if (entryCount != zip64.readLongLe() ||
                                                diskNumber != 0 || diskWithCentralDirectory != 0
                                            ) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // Skips the 8-byte central directory size, again
                                            // unused.
                                            zip64.skip(8L)
                                            val centralDirectoryOffset = zip64.readLongLe()
                                            // The zip64 values replace the classic record's entry
                                            // count and offset, while the comment length from the
                                            // scan is carried over.
                                            record = EndOfCentralDirectory(entryCount, centralDirectoryOffset, commentByteCount)
                                        }
                                    }
                                }
                            }
                            // Reads exactly entryCount entries in order from the central directory
                            // offset; only those that ResourcePaths.shouldKeep accepts go into the
                            // index.
                            val entries = ArrayList<ZipEntryHeader>()
                            Sources.buffer(handle.sourceAt(record.centralDirectoryOffset)).use { directory ->
                                val entryCount = record.entryCount
                                var entryIndex = 0L
                                while (entryIndex < entryCount) {
                                    val entry = ZipReader.readEntry(directory)
                                    // An entry whose local header does not lie before the central
                                    // directory rejects the whole jar.
                                    if (entry.localHeaderOffset >= record.centralDirectoryOffset) {
                                        throw IOException("bad zip: local file header offset >= central directory offset")
                                    }
                                    if (ResourcePaths.shouldKeep(entry.path)) {
                                        entries.add(entry)
                                    }
                                    entryIndex += 1L
                                }
                            }
                            ZipFileStore(zipPath, systemFileStore, ZipReader.buildIndex(entries))
                        } catch (e: Throwable) {
                            // A failure while closing is attached to the original error as
                            // suppressed, and the original is rethrown. Because nothing catches
                            // per jar, one bad jar ends the whole invoke.
                            try {
                                handle.close()
                            } catch (closeError: Throwable) {
                                ThrowableUtils.addSuppressed(e, closeError)
                            }
                            throw e
                        }
                        // A failure to close the handle after a successful read is ignored.
                        try {
                            handle.close()
                        } catch (ignored: Throwable) {
                        }
                        // Every jar is paired with the same ClasspathScanner.root path, while
                        // directory roots keep their own file paths.
                        pair = Pair(zipFileStore, ClasspathScanner.root)
                    }
                }
                if (pair != null) {
                    list2.add(pair)
                }
            }
            // Directory roots come first in the result, followed by jar roots in manifest order.
            CollectionUtils.concat(list, list2)
        }
        // initialState is called on each invoke, so each call yields a new state holder.
        9 -> mutableStateOf((target as CoreMviViewModel).initialState())
        10 -> ConnectPlan.b(target as Handshake)
        11 -> Http2Connection.t(target as Http2Connection)
        12 -> RealWebSocket.a(target as RealWebSocket)
        13 -> RealWebSocket.b(target as WebSocketWriter)
        14 -> {
            (target as VerifyScreenViewModel).onEvent(ResendCode)
            Unit
        }
        15 -> {
            var parentScope: KoinScope? = null
            val fragment = target as ScopeFragment
            val isKoinAware = fragment is KoinAware
            // A KoinAware fragment supplies its own Koin. Otherwise the global instance is used,
            // and invoke throws IllegalStateException if it is not started.
            val koin = if (isKoinAware) {
                (fragment as KoinAware).koin()
            } else {
                GlobalKoin.instance ?: throw IllegalStateException("KoinApplication has not been started")
            }
            val scopeId = ScopeIds.scopeIdOf(fragment)
            val registry = koin.scopeRegistry as ScopeRegistry
            // The scope is looked up by the fragment's scope id, so repeated invokes on one
            // fragment reuse the same scope.
            var scope = registry.scopes[scopeId] as KoinScope?
            if (scope == null) {
                val archetype = FragmentScopes.archetype
                val scopeKoin = if (isKoinAware) {
                    (fragment as KoinAware).koin()
                } else {
                    GlobalKoin.instance ?: throw IllegalStateException("KoinApplication has not been started")
                }
                // The new scope's qualifier comes from the fragment's runtime class, with the
                // fragment as its source and the shared archetype.
                scope = scopeKoin.createScope(
                    ScopeIds.scopeIdOf(fragment),
                    ScopeQualifier(fragment::class),
                    fragment,
                    archetype
                )
                scope.callbacks.add(FragmentScopeCallback())
                fragment.lifecycle.addObserver(ScopeCloseObserver(scope))
            }
            val logger = scope.koin.logger as E_2
            val activity = fragment.activity
            // A parent is sought only when the activity is an ActivityScopeOwner; a null activity
            // or any other activity type leaves parentScope null.
            val scopeOwner = if (activity is ActivityScopeOwner) activity else null
            if (scopeOwner != null) {
                parentScope = scopeOwner.a.value as KoinScope?
            }
            // Linking runs on every invoke, including when the scope already existed. A missing
            // parent is only logged, not treated as an error.
            if (parentScope != null) {
                logger.a("Link to parent activity scope: '" + parentScope.id + "'")
                scope.linkTo(parentScope)
            } else {
                logger.a(
                    "Fragment '" + fragment +
                        "' can't be linked to parent activity scope. No Parent Activity Scope found."
                )
            }
            // The branch returns the fragment's scope, whether it was found or newly created.
            scope
        }
        16 -> ShaderBrushSpan.a(target as ShaderBrushSpan)
        // Branches 17, 18 and the fallback each send one fixed action to their view model and
        // return Unit.
        17 -> {
            (target as ArtistViewModel).setEvent(ArtistAction)
            Unit
        }
        18 -> {
            (target as PlaylistViewModel).setEvent(PlaylistAction)
            Unit
        }
        else -> {
            (target as CategoryScreenViewModel).setEvent(CategoryAction)
            Unit
        }
    }
}
