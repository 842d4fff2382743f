/*
 * Builds a blurred, tinted glass look for header controls. glassSurface clips to a shape, adds the
 * blur node only when a backdrop is given, then paints a light tint and a dark border on the same
 * shape. GlassIconButton puts that surface on a fixed-size clickable box with a centred, tinted
 * icon.
 */
package com.pelnomex.app.selvoro.detail.composables.header

import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.BlurDefaults
import app.ui.BlurLayers

/**
 * Read once when this file's class loads; it is true on API level 31 and newer.
 */
val isApi31OrAbove: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

@Composable
fun GlassIconButton(
    @DrawableRes icon: Int,
    contentDescription: String,
    backdrop: BlurLayers?,
    onClick: () -> Unit,
    modifier: Modifier,
    size: Dp = 22.dp
) {
    Box(
        modifier = modifier
            .size(BlurDefaults.sizeLarge)
            .glassSurface(backdrop, BlurDefaults.cornerShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = contentDescription,
            modifier = Modifier.size(size),
            tint = BlurDefaults.baseColor
        )
    }
}

fun Modifier.glassSurface(
    backdrop: BlurLayers?,
    shape: Shape
): Modifier {
    val base = this
        .clip(shape)
        .then(if (backdrop != null) GlassBlurElement(backdrop) else Modifier)
        .background(BlurDefaults.tintLight)
        .border(
            width = BlurDefaults.strokeWidth,
            color = BlurDefaults.tintDark,
            shape = shape,
        )
    return base
}
