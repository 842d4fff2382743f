/*
 * Builds, once at class load, a table that maps each PlayerErrorKind ordinal to a switch case
 * number. Three kinds get cases 1 to 3.
 */
package app.network.constants;

import com.pelnomex.app.player_core.exo.PlayerErrorKind;

public abstract class PlayerErrorMapper
{
    // Maps each PlayerErrorKind ordinal to its switch case number.
    public static final int[] $SwitchMap$com$pelnomex$app$player_core$exo$PlayerErrorKind;

    static
    {
        // The array is sized to the enum's constants at run time. Kinds not listed keep 0, which
        // is distinct from cases 1 to 3.
        int[] mapping = new int[PlayerErrorKind.values().length];
        try
        {
            mapping[PlayerErrorKind.PLAYBACK_FAILED.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            mapping[PlayerErrorKind.CONTENT_UNAVAILABLE.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            mapping[PlayerErrorKind.NO_CONNECTION.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelnomex$app$player_core$exo$PlayerErrorKind = mapping;
    }
}
