/*
 * A Function1 over a fixed list: it takes a numeric index, reads that list position and returns
 * null whatever the kind. Every branch performs the same read, so the call's visible outcome is
 * either null or an exception for an unusable index.
 */
package app.categorydetail.state;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class IndexedListLookup implements Function1 {
    public final int kind;
    /**
     * The list is stored by reference as passed in, so later changes to it are seen by each call.
     */
    public final ArrayList list;

    public IndexedListLookup(ArrayList list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    // Every kind reads the element at the given index; the element itself is not returned.
    @Override
    public final Object invoke(Object index) {
        switch (kind) {
            case 0:
                {
                    // The index must be a Number and is narrowed with intValue, so 2L and 2.0 both
                    // read position 2. An index below zero or at least the list size throws
                    // IndexOutOfBoundsException; for example, 3 on a three-element list.
                    int position = ((Number) index).intValue();
                    list.get(position);
                    break;
                }
            case 1:
                {
                    int position = ((Number) index).intValue();
                    list.get(position);
                    break;
                }
            case 2:
                {
                    int position = ((Number) index).intValue();
                    list.get(position);
                    break;
                }
            case 3:
                {
                    int position = ((Number) index).intValue();
                    list.get(position);
                    break;
                }
            case 4:
                {
                    int position = ((Number) index).intValue();
                    list.get(position);
                    break;
                }
            case 5:
                {
                    int position = ((Number) index).intValue();
                    list.get(position);
                    break;
                }
            case 6:
                {
                    int position = ((Number) index).intValue();
                    list.get(position);
                    break;
                }
            case 7:
                {
                    int position = ((Number) index).intValue();
                    list.get(position);
                    break;
                }
            case 8:
                {
                    int position = ((Number) index).intValue();
                    list.get(position);
                    break;
                }
            case 9:
                {
                    int position = ((Number) index).intValue();
                    list.get(position);
                    break;
                }
            default:
                {
                    int position = ((Number) index).intValue();
                    list.get(position);
                    break;
                }
        }
        // Callers get null for every kind and for any index that does not throw.
        return null;
    }
}
