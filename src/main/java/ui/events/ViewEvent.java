/*
 * Abstract base making its subclasses action intents, with no members of its own.
 */
package ui.events;

import app.errors.ActionIntent;

public abstract class ViewEvent
implements ActionIntent {
}
