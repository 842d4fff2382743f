/*
 * A stateless class with one shared INSTANCE created at class load.
 */
package json.writer;

public final class NoOpHolder {
    public static final NoOpHolder INSTANCE = new NoOpHolder();
}
