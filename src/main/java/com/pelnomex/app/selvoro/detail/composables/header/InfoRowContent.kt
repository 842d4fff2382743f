/*
 * Forwards its eight captured values to InfoRow unchanged, so a row's arguments are fixed once and
 * the row is composed later through invoke.
 */
package com.pelnomex.app.selvoro.detail.composables.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * isVisible stays nullable and is handed on as is; no default is picked here when it is null.
 */
internal class InfoRowContent(
    private val modifier: Modifier,
    private val isHighlighted: Boolean,
    private val label: String,
    private val value: String,
    private val subtitle: String,
    private val isVisible: Boolean?,
    private val prefix: String,
    private val suffix: String
) : Lambda<Unit>(2), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        InfoRow(
            modifier = modifier,
            isHighlighted = isHighlighted,
            label = label,
            value = value,
            subtitle = subtitle,
            isVisible = isVisible,
            prefix = prefix,
            suffix = suffix
        )
    }
}
