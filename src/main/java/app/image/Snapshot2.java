package app.image;

import E5.z_2;

import ia.m_2;

import java.io.Closeable;

/**
 * Implementations supply a source and metadata that may be null. They are released through close.
 */
public abstract class Snapshot2 implements Closeable {

    public abstract m_2 getSource();

    public abstract z_2 getMetadata();

}
