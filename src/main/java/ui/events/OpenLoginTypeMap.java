/*
 * Maps OpenLoginType ordinals to case numbers: 1 for Profile, 2 for Program and 3 for Playlist.
 * The table is filled once at class load, and unlisted ordinals stay 0.
 */
package ui.events;

import com.pelnomex.app.ui_login.OpenLoginType;

public abstract class OpenLoginTypeMap {
    public static final int[] $SwitchMap$com$pelnomex$app$ui_login$OpenLoginType;

    static {
        int[] map = new int[OpenLoginType.values().length];
        // Each entry is guarded on its own, so a missing constant only leaves its own slot at 0.
        try {
            map[OpenLoginType.Profile.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[OpenLoginType.Program.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[OpenLoginType.Playlist.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelnomex$app$ui_login$OpenLoginType = map;
    }
}
