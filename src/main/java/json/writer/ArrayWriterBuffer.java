/*
 * A WriterBufferBase of kind 0, with one shared DEFAULT instance built at class load.
 */
package json.writer;

public final class ArrayWriterBuffer extends WriterBufferBase {
    public static final ArrayWriterBuffer DEFAULT = new ArrayWriterBuffer(0);

    public ArrayWriterBuffer(int kind) {
        super(kind);
    }
}
