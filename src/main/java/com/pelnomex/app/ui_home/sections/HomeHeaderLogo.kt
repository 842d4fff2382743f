/*
 * Draws the app logo with no content description, so accessibility services skip it. Being an
 * extension on LazyItemScope, it can only be called inside a lazy list item.
 */
package com.pelnomex.app.ui_home.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelnomex.app.R

@Composable
fun LazyItemScope.HomeHeaderLogo() {
        // Padding comes before height, so the image is 28dp tall and the whole item takes 44dp.
        Image(
            painter = painterResource(R.drawable.logo_pelnomex),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .height(28.dp)
        )
}
