/*
 * Calls InfoItem with a string-resource label, a value, and foreground and background colours held
 * as Long. All four captured values are passed through unchanged.
 */
package com.pelnomex.app.selvoro.detail.composables.header

import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda

internal class InfoItemContent(
    private val labelRes: Int,
    private val value: String,
    private val color: Long,
    private val backgroundColor: Long
) : Lambda<Unit>(2), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        InfoItem(labelRes = labelRes, value = value, color = color, backgroundColor = backgroundColor)
    }
}
