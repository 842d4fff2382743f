/*
 * Abstract ActionIntent base with no members; subclasses supply all behaviour.
 */
package app.account;

import app.errors.ActionIntent;

public abstract class ScreenStateBase implements ActionIntent {
}
