/*
 * Wraps the login code string as a value type without extra allocation.
 */
package com.pelnomex.app.api_pelnomex.tvLogin.model

@JvmInline
value class GenerateCodeResponse (val code: String)
