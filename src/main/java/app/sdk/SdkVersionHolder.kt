package app.sdk

/** The platform's SDK level, read once from android.os.Build.VERSION; null off Android. */
object SdkVersionHolder {
    @JvmField
    val SDK_VERSION_CACHE: Int? =
        try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }
}
