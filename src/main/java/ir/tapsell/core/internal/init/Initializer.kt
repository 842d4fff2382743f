/*
 * Starts the SDK when the Android process creates this content provider, by walking the component
 * descriptors in ComponentRegistry.initializers in two passes. The first pass loads each component
 * class by reflection, checks its dependencies against components already loaded, calls
 * preInitialize and recurses into sub-components. The second pass runs only when a CodecMarker
 * component is registered, and it runs inside execute. It calls postInitialize on each loaded
 * component between the core lifecycle's preInitComplete and postInitComplete signals. The
 * data-access methods return nothing.
 */
package ir.tapsell.core.internal.init

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log
import components.ComponentDescriptor
import components.TapsellComponentInitializer
import app.marker.CodecMarker
import ir.tapsell.core.Mediator
import ir.tapsell.core.utils.common.ConfigRetryScheduler
import app.log.LogHolder as logger
import runtime.ComponentRegistry
import support.execute

class Initializer : ContentProvider() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Components that passed preInitialize, keyed by descriptor name; dependency checks and the
     * post pass read only this map.
     */
    private val componentsByName = LinkedHashMap<String, TapsellComponentInitializer>()

    /**
     * A dependency counts only if it was pre-initialized earlier in the traversal, so descriptor
     * order matters. A missing class is reported only for "Core", and sub-components are visited
     * only when an instance was created.
     */
    @Suppress("TooGenericExceptionCaught")
    private fun preInitializeComponent(componentDescriptor: ComponentDescriptor, context: Context) {
        var instance: TapsellComponentInitializer?
        val componentType: Class<*>? = try {
            Class.forName(componentDescriptor.className)
        } catch (e: ClassNotFoundException) {
            null
        }
        if (componentType != null) {
            val name = componentDescriptor.name
            componentDescriptor.dependencies.forEach {
                if (!componentsByName.containsKey(it)) {
                    logger.warn("Initialization", "Tapsell component $name exists but cannot be initialized since it has $it as a dependency")
                    return
                }
            }
            try {
                instance = componentType.newInstance() as TapsellComponentInitializer
                instance.preInitialize(context)
                componentsByName[name] = instance
            } catch (ex: Exception) {
                logger.errorWithThrowable("Initialization", ex)
                if (logger.handlers.filterIsInstance<Mediator>().isNotEmpty()) return
                Log.e("Tapsell", "Could not initialize Tapsell", ex)
                return
            }
        } else {
            if (componentDescriptor.name == "Core") {
                logger.logError("Initialization", "Unable to find Tapsell core component, this might be " +
                        "caused by incorrect proguard configurations")
                if (logger.handlers.filterIsInstance<Mediator>().isNotEmpty()) return
                Log.e("Tapsell", "Unable to find Tapsell core component, this might be caused by incorrect proguard configurations")
            }
            instance = null
        }
        instance?.subComponents?.forEach { preInitializeComponent(it, context) }
    }

    /**
     * Descriptors never stored by the pre pass are skipped. If postInitialize fails with an
     * Exception or a linkage error, the component's sub-components are skipped too; any other
     * Error propagates.
     */
    private fun postInitializeComponent(componentDescriptor: ComponentDescriptor, context: Context) {
        var componentType = componentsByName[componentDescriptor.name]
        componentType?.run {
            try {
                postInitialize(context)
            } catch (ex: Throwable) {
                when (ex) {
                    is Exception,
                    is NoSuchMethodError,
                    is NoSuchFieldError,
                    is NoClassDefFoundError -> {
                        val msg = "Tapsell ${componentDescriptor.name} module could not initialize"
                        logger.error("Initialization", msg, ex)
                        componentType = null
                    }
                    else -> throw ex
                }
            }
        }
        componentType?.subComponents?.forEach { postInitializeComponent(it, context) }
    }

    @Suppress("TooGenericExceptionCaught")
    override fun onCreate(): Boolean {
        context?.run {
            try {
                Log.i("Tapsell", "Starting Tapsell initialization")
                // Must finish before the core lookup so every dependency and sub-component is
                // loaded before post initialization.
                ComponentRegistry.initializers.forEach { preInitializeComponent(it, this) }
                // Without a core component the post pass never runs and neither lifecycle signal
                // completes.
                ComponentRegistry.getComponent(CodecMarker::class.java)?.let { core ->
                    val servicesList = ComponentRegistry.componentsByName.keys.joinToString()
                    logger.debug("Initialization", "Tapsell pre initialization complete", "Available Services" to servicesList)
                    // preInitComplete is completed before any postInitialize call and
                    // postInitComplete only after all of them.
                    execute {
                        core.coreLifecycle.preInitComplete.complete()
                        logger.trace("Initialization", "Starting post initialization")
                        ComponentRegistry.initializers.forEach { postInitializeComponent(it, this) }
                        logger.info("Initialization", "Tapsell initialization completed")
                        core.coreLifecycle.postInitComplete.complete()
                    }
                } ?: kotlin.run {
                    logger.warn("Initialization", "Initialization will not proceed since the core component is not available")
                }
            } catch (ex: AssertionError) {
                logger.errorWithThrowable("Initialization", ex)
                // When a Mediator log handler is registered, the failure is reported only through
                // the logger, not to Logcat.
                if (logger.handlers.filterIsInstance<Mediator>().isNotEmpty()) return@run
                Log.e("Tapsell", "Initializing Tapsell failed", ex)
            } catch (ex: Exception) {
                logger.errorWithThrowable("Initialization", ex)
                if (logger.handlers.filterIsInstance<Mediator>().isNotEmpty()) return@run
                Log.e("Tapsell", "Initializing Tapsell failed", ex)
            }
        }
        // Returns true even when initialization failed, so the provider itself is still created.
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? =
        null

    /**
     * Zero rows, returned by update and delete because this provider stores no data.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = DEFAULT_VALUE

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = DEFAULT_VALUE

    override fun getType(uri: Uri): String? = null
}
