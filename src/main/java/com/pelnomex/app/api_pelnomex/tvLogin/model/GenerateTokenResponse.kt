/*
 * Wraps a token string that may be null as a value type.
 */
package com.pelnomex.app.api_pelnomex.tvLogin.model

@JvmInline
value class GenerateTokenResponse (val token: String?)
