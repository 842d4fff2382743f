/*
 * Shows the logo drawable as a 32 dp image with 8 dp padding, as content of a ColumnScope.
 */
package com.pelnomex.app.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelnomex.app.R

object NavRailLogo {
    @Composable
    fun ColumnScope.Content() {
        // A null contentDescription makes accessibility services treat the image as decorative.
        Image(painter = painterResource(id = R.drawable.ic_logo), contentDescription = null, modifier = Modifier.padding(8.dp).size(32.dp))
    }
}
