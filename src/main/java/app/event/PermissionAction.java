/*
 * Groups permission events under ActionIntent and declares no members of its own.
 */
package app.event;

import app.errors.ActionIntent;

public abstract class PermissionAction implements ActionIntent {
}
