/*
 * Calls the title-and-value form of InfoItem with the two strings this instance was built with.
 */
package com.pelnomex.app.selvoro.detail.composables.header

import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda

internal class InfoItemTitleContent(
    private val title: String,
    private val value: String
) : Lambda<Unit>(2), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        InfoItem(title = title, value = value)
    }
}
