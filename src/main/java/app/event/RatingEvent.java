/*
 * An abstract UiEvent subtype that groups rating events and adds no members.
 */
package app.event;

public abstract class RatingEvent extends UiEvent {
}
