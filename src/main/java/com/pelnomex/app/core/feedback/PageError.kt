/*
 * Names why a page failed: no connection, or any other error.
 */
package com.pelnomex.app.core.feedback

enum class PageError {
    NoConnection,
    Generic,
}
