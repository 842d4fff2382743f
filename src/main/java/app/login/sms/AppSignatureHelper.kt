/*
 * Reads the app's own signing certificates from the package manager. It turns each certificate
 * into one hash string, keeping the order in which the package manager returns them.
 */
package app.login.sms

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/** The app's SMS Retriever hashes: 11 characters per signing certificate, from package name and signature. */
class AppSignatureHelper(private val context: Context) {

    /**
     * This value is recomputed on every read. When the package manager returns no signatures, the
     * result is an empty list.
     */
    val signatures: List<String>
        get() {
            val packageName = context.packageName
            @Suppress("DEPRECATION")
            val packageSignatures = context.packageManager
                .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures.orEmpty()
            return packageSignatures.map { hash(packageName, it.toCharsString()) }
        }

    private fun hash(packageName: String, signature: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update("$packageName $signature".toByteArray(StandardCharsets.UTF_8))
        // Only the first 9 of SHA-256's 32 bytes are kept. Those 9 bytes encode to 12 Base64
        // characters, and the substring keeps the first 11 of them.
        val hashBytes = digest.digest().copyOfRange(0, 9)
        return Base64.encodeToString(hashBytes, Base64.NO_PADDING or Base64.NO_WRAP).substring(0, 11)
    }
}
