/*
 * A ProfileState whose kind picks how values reach a KeyValueSink. Kind 0 changes how repeated
 * values are emitted, kind 1 changes how a single TagSet is emitted, and any other case falls back
 * to the base class. Every call here passes the value first and the key second.
 */
package app.lifecycle.provider;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public final class ProfileStateVariant extends ProfileState {
    public final int kind;

    public ProfileStateVariant(String str, Class cls, boolean canRepeat, boolean isCustom, int i) {
        super(str, cls, canRepeat, isCustom);
        this.kind = i;
    }

    @Override
    public void emitRepeated(Iterator it, KeyValueSink sink) {
        switch (this.kind) {
            case 0:
                if (it.hasNext()) {
                    Object next = it.next();
                    String str = this.label;
                    if (!it.hasNext()) {
                        sink.accept(next, str);
                        break;
                    } else {
                        // Several values are passed on as one "[a,b,...]" string.
                        StringBuilder sb = new StringBuilder("[");
                        sb.append(next);
                        do {
                            sb = sb.append(',').append(it.next());
                        } while (it.hasNext());
                        sink.accept(sb.append(']').toString(), str);
                        break;
                    }
                }
                break;
            default:
                super.emitRepeated(it, sink);
                break;
        }
    }

    @Override
    public void emit(Object obj, KeyValueSink sink) {
        switch (this.kind) {
            case 1:
                // Kind 1 walks the tag table's whole-entry view in order and emits each member of
                // each entry's set under that entry's key. An entry with an empty set still emits
                // its key with a null value, and a null TagSet emits nothing.
                TagSet tags = (TagSet) obj;
                if (tags != null) {
                    EntrySetView entrySetView = tags.table.entrySet;
                    int i = 0;
                    while (i < entrySetView.end() - entrySetView.start()) {
                        if (i >= entrySetView.end() - entrySetView.start()) {
                            throw new NoSuchElementException();
                        }
                        // The position is counted from the slice start, so the loop reads only
                        // this view's slice of the shared entries array.
                        int position = entrySetView.start() + i;
                        i++;
                        Map.Entry entry = (Map.Entry) entrySetView.table.entries[position];
                        Set set = (Set) entry.getValue();
                        if (!set.isEmpty()) {
                            Iterator it = set.iterator();
                            while (it.hasNext()) {
                                sink.accept(it.next(), (String) entry.getKey());
                            }
                        } else {
                            sink.accept(null, (String) entry.getKey());
                        }
                    }
                    break;
                }
                break;
            default:
                super.emit(obj, sink);
                break;
        }
    }
}
