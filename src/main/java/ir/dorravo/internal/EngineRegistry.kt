/*
 * Records which engine flavor the SDK runs under; the first registration wins.
 */
package ir.dorravo.internal

internal class EngineRegistry {
    private var engine: EngineFlavor? = null

    /**
     * Reports ANDROID while nothing is registered.
     */
    internal fun getEngineFlavor(): String = (engine ?: EngineFlavor.ANDROID).flavor

    // region: public
    fun registerEngine(engine: EngineFlavor) {
        // A later call never replaces an engine that is already set.
        this.engine = this.engine ?: engine
    }

    fun registerEngine(flavor: String) {
        // Once an engine is set, the string is ignored without any check, so even an unknown
        // flavor does not throw. Before that, an unmatched string throws IllegalArgumentException.
        val engine = engine ?: EngineFlavor.values().firstOrNull { it.flavor == flavor } ?: throw IllegalArgumentException()
        this.engine = engine
    }
    // endregion

}
