/*
 * Abstract UiIntent base with no members; subclasses supply all behaviour.
 */
package app.account;

import app.errors.UiIntent;

public abstract class ScreenActionBase implements UiIntent {
}
