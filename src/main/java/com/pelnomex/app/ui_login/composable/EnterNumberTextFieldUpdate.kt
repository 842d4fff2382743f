/*
 * Wraps EnterNumberTextField in a callable class that captures its arguments at construction and
 * forwards them unchanged, in the same order, when invoked inside composition.
 */
package com.pelnomex.app.ui_login.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp

/**
 * Unlike EnterNumberTextFieldContent, this class takes no passwordVisible state. keyboardType is
 * passed straight through.
 */
internal class EnterNumberTextFieldUpdate (private val modifier: Modifier,
                                 private val value: String,
                                 private val label: String,
                                 private val horizontalPadding: Dp,
                                 private val error: EnterNumberError,
                                 private val enabled: Boolean,
                                 private val keyboardType: KeyboardType, // for text with character | number|...
                                 private val onValueChange: (String) -> Unit,
                                 private val onImeAction: () -> Unit ) {


         /**
          * Must be called from a composable scope, since it emits UI through EnterNumberTextField.
          */
         @Composable
         operator fun invoke() {
             EnterNumberTextField(modifier,
                 value,label,horizontalPadding,error,enabled,keyboardType,
                 onValueChange,onImeAction)
         }
}
