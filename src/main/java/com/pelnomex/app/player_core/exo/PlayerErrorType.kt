/*
 * Declares four player error types: network, missing file, no permission, unknown.
 */
package com.pelnomex.app.player_core.exo

enum class PlayerErrorType {
    NETWORK,
    FILE_NOT_FOUND,
    NO_PERMISSION,
    UNKNOWN,
}
