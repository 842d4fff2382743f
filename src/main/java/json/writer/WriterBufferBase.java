/*
 * Gives each buffer its own new ScopeRegistry. Both constructor branches do the same, so kind does
 * not change what is built.
 */
package json.writer;

import collections.ScopeRegistry;

public abstract class WriterBufferBase {
    public final ScopeRegistry buffer;
    public int depth;

    public WriterBufferBase(int kind) {
        switch (kind) {
            case 1:
                buffer = new ScopeRegistry();
                return;
            default:
                buffer = new ScopeRegistry();
                return;
        }
    }
}
