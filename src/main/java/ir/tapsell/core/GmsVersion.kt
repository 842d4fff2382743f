package ir.tapsell.core

/** The installed Google Play services version. */
data class GmsVersion(val versionCode: Long)
