/*
 * Wraps HeaderContent in a full-width card with 24dp padding, 16dp rounded corners and a fixed
 * background color, passing the enabled flag, click callback and header data through unchanged.
 */
package app.parental.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pelnomex.app.ui_profile.screens.profile.composable.HeaderContent

@Composable
fun accountHeader(headerData: HeaderData, enabled:Boolean, onAccountClick: (String?, String?, String?) -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = Color(0xFF3F3A67)
    ) {
        // Arguments go in HeaderContent's order (enabled, callback, data), which differs from this
        // function's parameter order.
        HeaderContent(enabled, onAccountClick, headerData)
    }
}
