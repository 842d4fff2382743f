/*
 * Abstract base marking this package's events as UiIntent values, adding no members.
 */
package app.categorydetail.state;

import app.errors.UiIntent;

public abstract class BaseEvent implements UiIntent {}
