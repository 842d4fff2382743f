package app.image;

import E5.z_2;

/**
 * Adds nothing to its parent and is used only as a distinct type.
 */
public final class PlaceholderBody extends z_2 {}
