/*
 * Abstract base that marks its subclasses as verification intents and adds no members.
 */
package ui.events;

import app.errors.UiIntent;

public abstract class TimerEventBase
implements events.VerificationIntent {
}
