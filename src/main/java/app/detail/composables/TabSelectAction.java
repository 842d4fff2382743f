package app.detail.composables;

import com.pelnomex.app.selvoro.detail.composables.ContentDetailTab;

import kotlin.Unit;

/**
 * Click callback for a single tab. It reports its captured tab to onSelect.
 */
public final class TabSelectAction implements X8.a_2 {
    public final int kind;
    public final X8.l onSelect;
    public final ContentDetailTab tab;

    public TabSelectAction(X8.l onSelect, ContentDetailTab contentDetailTab, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.tab = contentDetailTab;
    }

    @Override
    public final Object invoke() {
        // Every kind forwards the same tab, so the value of kind does not change what onSelect
        // receives.
        switch (this.kind) {
            case 0:
                this.onSelect.invoke(this.tab);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.tab);
                return Unit.INSTANCE;
        }
    }
}
