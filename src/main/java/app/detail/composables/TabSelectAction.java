/*
 * Click handler that passes the stored tab to onSelect and returns Unit; both kind branches do the
 * same, so kind does not change the result.
 */
package app.detail.composables;

import com.pelnomex.app.selvoro.detail.composables.ContentDetailTab;

import kotlin.Unit;

public final class TabSelectAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final ContentDetailTab tab;

    public TabSelectAction(kotlin.jvm.functions.Function1 onSelect, ContentDetailTab contentDetailTab, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.tab = contentDetailTab;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A null onSelect is not caught at construction and only fails here, when the
                // handler is invoked.
                this.onSelect.invoke(this.tab);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.tab);
                return Unit.INSTANCE;
        }
    }
}
