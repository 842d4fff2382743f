/*
 * Abstract base for category items; declares nothing beyond UiIntent.
 */
package app.category;

import app.errors.UiIntent;

public abstract class BaseCategoryItem implements UiIntent
{
}
