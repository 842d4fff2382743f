/*
 * Maps VerificationError ordinals to case numbers, 1 for Invalid and 2 for Network, built at class
 * load; any other ordinal stays 0.
 */
package ui.events;

import com.pelnomex.app.ui_login.composable.VerificationError;

public abstract class VerificationErrorMap {
    public static final int[] $SwitchMap$com$pelnomex$app$ui_login$composable$VerificationError;

    static {
        int[] map = new int[VerificationError.values().length];
        // Each entry is guarded on its own, so a missing constant leaves only its own slot at 0.
        try {
            map[VerificationError.Invalid.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[VerificationError.Network.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelnomex$app$ui_login$composable$VerificationError = map;
    }
}
