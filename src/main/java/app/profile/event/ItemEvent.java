/*
 * Base type for screen events that concern a single list item.
 */
package app.profile.event;

public abstract class ItemEvent extends ScreenEvent {
}
