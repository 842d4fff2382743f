/*
 * Runs one of many zero-argument actions, each instance pairing a target object with an integer
 * tag. Invoking it casts the target to the type that tag expects, runs the matching action and
 * returns its result. A few tags carry inline logic, such as closing a scope, sending a support or
 * comments event, or opening a store page. The rest forward the target to a static helper on the
 * cast type. Instances share no state, and a target of the wrong type for its tag fails with a
 * ClassCastException only when invoked.
 */
package app.core

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallerLauncher
import androidx.camera.core.featuregroup.GroupableFeature
import androidx.camera.video.internal.workaround.DefaultEncoderProfilesProvider
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.internal.NavDestinationImpl
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.PassthroughConnectionPool
import com.pelnomex.app.MainActivity
import com.pelnomex.app.ui_profile.screens.support.SupportViewState.Tab
import java.util.concurrent.Callable
import coil.compose.AsyncImagePainter
import scopes.KoinScope
import registry.ScopeRegistry
import app.lifecycle.ScopeChild
import com.pelnomex.app.ui_profile.screens.scanner.ScannerViewModel
import app.toolbar.SliderData
import app.ui.support.SupportViewModel
import app.ui.support.TabClickEvent
import com.pelnomex.app.selvoro.comments.CommentsViewModel
import app.selvoro.comments.CommentsEvent
import app.compose.lambdas2.DetailActionLambda
import app.koin.modules.PolymorphicSerializerContext
import descriptors.DescriptorKind
import shared.DescriptorFactory
import serialutil.DescriptorUtils
import app.reflect2.TypeDescriptor

// Runs the action selected by [tag] on [target].
class ActionDispatcher(val target: Any, val tag: Int) : () -> Any? {
    /**
     * The when is the whole body, so a branch's last expression is what invoke returns; branches
     * ending in Unit return Unit instead of whatever the call before it produced.
     */
    override operator fun invoke() = when (tag) {
        0 -> (target as AsyncImagePainter).n.value
        1 -> coil.decode.a_2.a(target as coil.decode.a_2)
        2 -> {
            // Closing a scope logs its id, empties its callback list, marks it closed, drops its
            // source and parameter stack, and only then removes it from the registry, so the scope
            // leaves the registry already emptied and marked closed.
            val scope = target as KoinScope
            val holder = scope.holder
            (holder.logger as ir.tapsell.mediation.E_2).a("|- (-) Scope - id:'${scope.id}'")
            val callbacks = scope.callbacks
            for (callback in callbacks) {
                // close callbacks are only null-checked here
                (callback as ScopeChild).javaClass
            }
            // Clearing after the loop means a second close of the same scope finds no callbacks to
            // visit.
            callbacks.clear()
            scope.closed = true
            scope.source = null
            // The safe calls skip the clear when there is no stack or its get() yields null; the
            // field is set to null either way.
            scope.parameterStack?.get()?.clear()
            scope.parameterStack = null
            (holder.scopeRegistry as ScopeRegistry).deleteScope(scope)
            Unit
        }
        3 -> {
            (target as ScannerViewModel).viewState().value.content.payload
        }
        // Returns the item count, 0 for an empty list.
        4 -> (target as SliderData).items.size
        // Sends an FAQ tab click to the support view model.
        5 -> {
            (target as SupportViewModel).onEvent(TabClickEvent(Tab.FAQ))
            Unit
        }
        // Returns the target itself, unchanged.
        6 -> target
        7 -> {
            kotlin.jvm.internal.j_2.k(target as Array<Any?>)
        }

        // Each run returns a fresh iterator over the target.
        8 -> (target as Iterable<*>).iterator()
        9 -> {
            (target as CommentsViewModel).onEvent(CommentsEvent)
            Unit
        }

        // Tags 10 and 11 run the same lambda.
        10, 11 -> {
            (target as DetailActionLambda)()
            Unit
        }

        12 -> {
            val serializer = target as PolymorphicSerializerContext
            // The descriptor gets the polymorphic serial name, POLYMORPHIC kind and an empty array
            // argument, and its lambda returns this same context; it is then passed on with the
            // context's base class.
            val descriptor = DescriptorFactory.build("kotlinx.serialization.Polymorphic", DescriptorKind.POLYMORPHIC, arrayOf(), { serializer })
            X9.b_2(descriptor, serializer.baseClass)
        }

        // Reads the classifier of the first element: an empty list throws
        // IndexOutOfBoundsException, and a first element of another type throws
        // ClassCastException.
        13 -> {
            ((target as ArrayList<*>)[0] as TypeDescriptor).classifier
        }

        14 -> {
            val descriptor = target as X9.h
            // Hashes the descriptor together with its own type parameters.
            DescriptorUtils.hashOf(descriptor, descriptor.typeParameters)
        }

        15 -> {
            // Opens this app's page in a store: the store app's launch intent serves only to check
            // that the store app is installed, and that check picks between the store's own URI
            // scheme and its web page.
            val app = target as com.pelnomex.app.MainActivity
            // The !! throws NullPointerException if the activity has no package manager; a null
            // launch intent means the store app is not installed.
            val bazaarIntent = app.packageManager!!.getLaunchIntentForPackage("com.farsitel.bazaar.tv")
            val intentToMarket =
                if (bazaarIntent != null) {
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("bazaar://details?id=com.pelnomex.app.tv")
                    ).apply {
                        // Pinning the package keeps any other handler of this scheme from being
                        // chosen.
                        setPackage("com.farsitel.bazaar.tv")
                    }
                } else {
                    // Without the store app, the web page goes to whichever app handles https
                    // links.
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://cafebazaar.ir/app/com.pelnomex.app.tv")
                    )
                }
            // A failed start is swallowed, so the branch returns Unit just as on success.
            try {
                app.startActivity(intentToMarket)
            } catch (e: ActivityNotFoundException) {
                // no app can open the store link; nothing to do
            }
        }
        16 -> {
            // Tags 16 to 28 and the else branch each forward the target to a static helper on its
            // cast type and return that helper's result; else catches 29 and every other tag,
            // negatives included.
            ActivityResultCallerLauncher.a(target as ActivityResultCallerLauncher)
        }

        17 -> {
            GroupableFeature.a(target as GroupableFeature)
        }

        18 -> {
            DefaultEncoderProfilesProvider.a(target as DefaultEncoderProfilesProvider)
        }

        19 -> {
            TextAnnotatedStringNode.d(target as TextAnnotatedStringNode)
        }

        20 -> {
            TextStringSimpleNode.a(target as TextStringSimpleNode)
        }

        21 -> {
            AndroidRippleIndicationInstance.b(target as AndroidRippleIndicationInstance)
        }

        22 -> {
            AndroidRippleNode.a(target as AndroidRippleNode)
        }

        23 -> {
            SnapshotStateObserver.b(target as SnapshotStateObserver)
        }

        24 -> {
            NavBackStackEntry.a(target as NavBackStackEntry)
        }

        25 -> {
            NavHostFragment.g(target as NavHostFragment)
        }

        26 -> {
            // This tag expects a String target rather than an instance of the helper's class.
            NavDestinationImpl.b(target as String)
        }

        27 -> {
            // Any Callable is accepted as the target.
            RoomDatabase.b(target as Callable<*>)
        }

        28 -> {
            SharedSQLiteStatement.a(target as SharedSQLiteStatement)
        }

        else -> PassthroughConnectionPool.f(target as PassthroughConnectionPool)
    }
}
