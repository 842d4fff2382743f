/*
 * Serializable player-mode type whose one nested variant, Vod, is a single shared instance.
 */
package com.pelnomex.app.player.player.model.mode;

import java.io.Serializable;

public abstract class PlayerMode implements Serializable {

    public static final class Vod extends PlayerMode {

        public static final Vod INSTANCE = new Vod();

        private Vod() {

        }
    }
}
