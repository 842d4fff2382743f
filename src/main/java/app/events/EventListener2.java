/*
 * Marker interface that adds no methods to BaseListener, only a distinct type.
 */
package app.events;

import app.listeners.BaseListener;

public interface EventListener2 extends BaseListener
{
}
