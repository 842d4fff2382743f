/*
 * Builds a table from each ReportOpenFrom constant's ordinal to a fixed case number from 1 to 11,
 * for switching over that enum.
 */
package app.analytics4;

import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom;

public abstract class ReportOpenFromMap {
    /**
     * Indexed by ordinal. A slot that is never assigned below stays 0, which matches none of the
     * case numbers 1 to 11.
     */
    public static final int[] $SwitchMap$com$pelnomex$app$analytics$metrix$discovery$ReportOpenFrom;

    static {
        // Sized from values() at class initialisation, so every runtime ordinal fits. Homepage
        // maps to 1 and Unknown to 11.
        int[] table = new int[ReportOpenFrom.values().length];
        // Each assignment has its own try block, so a constant missing at runtime
        // (NoSuchFieldError) leaves only its own slot at 0 while the rest still fill.
        try {
            table[ReportOpenFrom.Homepage.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[ReportOpenFrom.ContinueWatching.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[ReportOpenFrom.Playlist.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[ReportOpenFrom.Search.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[ReportOpenFrom.Category.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[ReportOpenFrom.Genre.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[ReportOpenFrom.CategoryGenreMenu.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[ReportOpenFrom.Recommendation.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[ReportOpenFrom.History.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[ReportOpenFrom.Artist.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            table[ReportOpenFrom.Unknown.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        // The table is published only after all slots have been attempted.
        $SwitchMap$com$pelnomex$app$analytics$metrix$discovery$ReportOpenFrom = table;
    }
}
