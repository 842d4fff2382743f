/*
 * Base type for profile events that implement ActionIntent rather than UiIntent.
 */
package app.profile.event;

import app.errors.ActionIntent;

public abstract class ProfileAction implements ActionIntent {
}
