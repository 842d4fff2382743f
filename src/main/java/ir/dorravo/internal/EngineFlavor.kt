package ir.dorravo.internal

/** The platform the app that embeds the SDK is built with; [flavor] is its registered name. */
enum class EngineFlavor(val flavor: String) {
    ANDROID("android"),
    FLUTTER("flutter"),
    REACT_NATIVE("react_native"),
    UNITY("unity")
}
