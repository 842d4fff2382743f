/*
 * A Closeable contract for objects that yield a BufferedSource and ImageSource metadata. Each
 * subclass decides how both are produced and what closing releases.
 */
package app.image;

import coil.decode.ImageSource;

import okio.BufferedSource;

import java.io.Closeable;

public abstract class Snapshot2 implements Closeable {

    public abstract BufferedSource getSource();

    public abstract ImageSource.Metadata getMetadata();

}
