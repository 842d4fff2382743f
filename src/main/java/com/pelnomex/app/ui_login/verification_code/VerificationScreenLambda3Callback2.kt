/*
 * Empty callback that the preview passes to VerificationScreen as its sixth argument, so invoking
 * it does nothing.
 */
package com.pelnomex.app.ui_login.verification_code

internal val VerificationScreenLambda3Callback2: () -> Unit = {}
