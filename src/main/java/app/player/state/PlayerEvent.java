/*
 * Abstract base for player intents that adds nothing beyond UiIntent.
 */
package app.player.state;

import app.errors.UiIntent;

public abstract class PlayerEvent implements UiIntent {
}
