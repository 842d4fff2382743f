/*
 * Lists three error kinds: unknown, no connection and unauthorized.
 */
package com.pelnomex.app.player.player.presenter;

public enum MediaPlayerPresenter$ErrorType {

    UNKNOWN,
    NO_CONNECTION,
    UNAUTHORIZED;

    private MediaPlayerPresenter$ErrorType() {
    }
}
