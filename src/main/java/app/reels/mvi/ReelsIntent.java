/*
 * Common base for reels intents, typed as a UiIntent.
 */
package app.reels.mvi;

import app.errors.UiIntent;

public abstract class ReelsIntent implements UiIntent {
}
