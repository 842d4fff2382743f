/*
 * Abstract base for the UI events in this package, typing them as UiIntent values.
 */
package app.event;

import app.errors.UiIntent;

public abstract class UiEvent implements UiIntent {
}
