/*
 * Models queued event-store writes: Save stores an event's JSON under its id, while Remove deletes
 * that id's entry.
 */
package ir.dorravo.messaging

internal sealed class PersistAction {
    internal class Save(val storedEvent: Event) : PersistAction()

    internal class Remove(val eventId: String) : PersistAction() {
        constructor(storedEvent: Event) : this(storedEvent.id)
    }
}
