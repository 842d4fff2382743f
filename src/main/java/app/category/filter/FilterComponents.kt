/*
 * Stateless Compose filter sheet that draws the values it is given and sends every user action to
 * a caller's callback, so the caller owns all filter state. MainFilterView stacks a countries row,
 * a type picker, two switches and the Reset and Apply buttons inside SheetSurface. SectionLabel
 * and SwitchOption use the same text styling, so labels look the same across rows.
 */
package app.category.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chips.surface as SheetSurface
import app.chips.SheetSwitch
import app.ui.theme2.AppTheme
import com.pelnomex.app.domains.category_detail.model.FilterType

val PrimaryColor    = Color(0xFFEDECF1)
val SecondaryColor  = Color(0xFF363240)
val BackgroundColor = Color(0xFFEDECF1)

val OptionShape = RoundedCornerShape(8.dp)

/**
 * The caller must feed each callback's result back through the parameters, because nothing here
 * remembers a selection between recompositions.
 */
@Composable
fun MainFilterView(
    selectedCountries: List<String>,
    selectedType: FilterType,
    dubbedEnabled: Boolean,
    subtitleEnabled: Boolean,
    onCountryClick: () -> Unit,
    onTypeSelect: (FilterType) -> Unit,
    onDubbedChange: (Boolean) -> Unit,
    onSubtitleChange: (Boolean) -> Unit,
    onApplyClick: () -> Unit,
    onResetClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    SheetSurface {
        Column {
            Row(
                modifier = Modifier.clickable(onClick = onCountryClick),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // joinToString uses its default ", " separator, so ["A", "B"] shows as "A, B", and
                // an empty list shows an empty label that can still be tapped.
                SectionLabel(selectedCountries.joinToString())
            }
            Row {
                // One tappable label per FilterType constant, in declaration order, showing the
                // constant's name. Only the constant equal to selectedType is drawn in
                // PrimaryColor.
                FilterType.values().forEach { type ->
                    Text(
                        text = type.name,
                        color = if (type == selectedType) PrimaryColor else SecondaryColor,
                        modifier = Modifier.clickable { onTypeSelect(type) }
                    )
                }
            }
            SwitchOption("Dubbed", dubbedEnabled, onDubbedChange, Modifier)
            SwitchOption("Subtitle", subtitleEnabled, onSubtitleChange, Modifier)
            // Reset is placed before Apply, and each button only calls its callback.
            Row {
                Button(onClick = onResetClick) { Text("Reset") }
                Button(onClick = onApplyClick) { Text("Apply") }
            }
        }
    }
}

@Composable
fun SectionLabel(text: String) {
    androidx.compose.material.Text(
        text = text,
        color = PrimaryColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppTheme.appFontFamily
    )
}

/**
 * The modifier argument is passed to the switch only, and the row always uses a plain Modifier.
 */
@Composable
fun SwitchOption(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier
) {

    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        androidx.compose.material.Text(
            text = text,
            color = PrimaryColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppTheme.appFontFamily
        )

        // The 8.dp spacer keeps the label and the switch apart inside the start-aligned row.
        Spacer(modifier = Modifier.width(8.dp))

        SheetSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier
        )
    }
}
