/*
 * Turns one byte into two lowercase hex digits, e.g. 10 becomes 0a and -1 becomes ff.
 */
package com.pelnomex.app.data.utils

object Md5ByteFormatter : (Byte) -> String {
    override fun invoke(byte: Byte): String {
        return String.format("%02x", byte)
    }
}
