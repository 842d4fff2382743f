/*
 * Abstract base for result items; declares nothing beyond UiIntent.
 */
package app.results;

import app.errors.UiIntent;

public abstract class BaseResultItem implements UiIntent
{
}
