/*
 * A WriterBufferBase of kind 1, exposed as one shared INSTANCE.
 */
package json.writer;

public final class ByteWriterBuffer extends WriterBufferBase {
    public static final ByteWriterBuffer INSTANCE = new ByteWriterBuffer(1);

    public ByteWriterBuffer(int kind) {
        super(kind);
    }
}
