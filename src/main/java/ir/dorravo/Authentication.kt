package ir.dorravo

import ir.dorravo.internal.utils.common.ManifestReader

/** The app's SDK signature (manifest meta-data "metrix_signature"), when the app has one. */
class Authentication(private val manifestReader: ManifestReader) {
    val signature: String? by lazy { manifestReader.readString("metrix_signature") }
}
