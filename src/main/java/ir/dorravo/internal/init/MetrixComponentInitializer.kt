package ir.dorravo.internal.init

import android.content.Context

/** Marker of a module's component, as registered in MetrixInternals. */
interface MetrixModuleComponent

/** Thrown when a module needs another module's component that is not registered (its start failed). */
class ComponentNotAvailableException(componentName: String) :
    Exception("Unable to obtain the $componentName component, its initialization has probably failed")

/** Starts one SDK module: [preInitialize] registers its component, [postInitialize] runs once every module has. */
abstract class MetrixComponentInitializer {
    abstract fun preInitialize(context: Context)
    abstract fun postInitialize(context: Context)
}
