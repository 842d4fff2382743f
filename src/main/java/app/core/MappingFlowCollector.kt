/*
 * Adapts each value from a flow before handing it to the upstream collector, with a mode fixed at
 * construction choosing one of seven behaviours. The modes turn a geometry Size or layout
 * Constraints into a SizeConstraint, drop nulls, map search queries to their text, read a stored
 * parental control code, or admit only SMSModel values. Filtering modes just return without
 * emitting, so upstream never sees a dropped value.
 */
package app.core

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import com.pelnomex.app.ui_login.autofillOtp.SMSModel
import numbers.Rounding
import sizing.DimensionConstraint
import sizing.SizeConstraint
import sizing.UndefinedDimension

// Forwards each value to [upstream], mapped or filtered according to [mode].
class MappingFlowCollector(
    val upstream: O9.e<Any?>,
    val mode: Int
) : O9.e<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val size = value as Size
                // Size.Unspecified becomes SizeConstraint.UNSPECIFIED. A side below 0.5, or NaN
                // since any comparison with NaN is false, gives null and nothing is emitted.
                // Example: Size(0.3, 50) emits nothing, while Size(120.6, Infinity) emits width
                // Rounding.round(120.6) with height UndefinedDimension.
                val constraint =
                    if (size != Size.Unspecified) {
                        if (size.width >= 0.5 && size.height >= 0.5) {
                            val width = size.width
                            val height = size.height
                            SizeConstraint(
                                if (width.isFinite()) {
                                    DimensionConstraint(Rounding.round(size.width))
                                } else UndefinedDimension,
                                if (height.isFinite()) {
                                    DimensionConstraint(Rounding.round(size.height))
                                } else UndefinedDimension
                            )
                        } else null
                    } else SizeConstraint.UNSPECIFIED
                if (constraint != null) {
                    upstream.emit(constraint)
                }
            }

            1 -> {
                val constraints = value as Constraints
                // isZero holds when maxWidth or maxHeight is 0, so such constraints emit nothing.
                // Example: maxWidth 300 with unbounded height emits (300, UndefinedDimension); the
                // minimums are ignored.
                if (!constraints.isZero) {
                    upstream.emit(
                        SizeConstraint(
                            if (constraints.hasBoundedWidth) {
                                DimensionConstraint(constraints.maxWidth)
                            } else UndefinedDimension,
                            if (constraints.hasBoundedHeight) {
                                DimensionConstraint(constraints.maxHeight)
                            } else UndefinedDimension
                        )
                    )
                }
            }

            2 -> {
                // Any non-null value passes through unchanged.
                if (value != null) {
                    upstream.emit(value)
                }
            }

            // Emits the texts in list order; an empty list emits an empty list.
            3 -> upstream.emit((value as List<app.search.query.SearchQuery>).map { it.text })
            // -1 when no code is stored
            4 -> upstream.emit((value as Preferences).get(PreferencesKeys.intKey("ParentalControlCode")) ?: -1)
            // Values of any other type are dropped without error.
            5 -> if (value is SMSModel) {
                upstream.emit(value)
            }

            else -> {
                // Unlike mode 5, this fallback rejects bad input: null throws NullPointerException
                // and a non-SMSModel throws ClassCastException. It also catches every mode above 5
                // or below 0.
                value ?: throw NullPointerException("null cannot be cast to non-null type com.pelnomex.app.ui_login.autofillOtp.SMSModel")
                upstream.emit(value as SMSModel)
            }
        }
    }
}
