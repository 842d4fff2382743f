/*
 * Base type for profile screen events passed to the view model as UiIntent.
 */
package app.profile.event;

import app.errors.UiIntent;

public abstract class ScreenEvent implements UiIntent {
}
