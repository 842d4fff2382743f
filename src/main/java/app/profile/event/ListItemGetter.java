package app.profile.event;

import java.util.List;

/**
 * Legge l'elemento all'indice ricevuto; ogni variante si comporta allo stesso modo.
 */
public final class ListItemGetter implements kotlin.jvm.functions.Function1 {

    public final int variant;
    public final List items;

    public ListItemGetter(final List items, final int variant) {
        this.variant = variant;
        this.items = items;
    }

    @Override
    public Object invoke(final Object p0) {
        // intValue truncates fractional numbers. An index outside the list makes get throw.
        final int i = ((Number) p0).intValue();
        this.items.get(i);
        return null;
    }
}
