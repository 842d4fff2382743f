/*
 * An ImageSource.Metadata subtype that carries no data of its own.
 */
package app.image;

import coil.decode.ImageSource;

public final class PlaceholderBody extends ImageSource.Metadata {}
