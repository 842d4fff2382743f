/*
 * Abstract base marking this package's actions as ActionIntent values, adding no members.
 */
package app.categorydetail.state;

import app.errors.ActionIntent;

public abstract class BaseAction implements ActionIntent {}
