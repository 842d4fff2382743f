/*
 * Cleanup for a DisposableEffect that hides the captured TextToolbar when the effect is disposed,
 * such as when it leaves composition. Every branch of dispose makes the same hide call, so kind
 * does not change what happens.
 */
package app.account;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.ui.platform.TextToolbar;

public final class TextToolbarDisposable implements DisposableEffectResult {
    public final int kind;
    public final TextToolbar toolbar;

    public TextToolbarDisposable(TextToolbar textToolbar, int i) {
        this.kind = i;
        this.toolbar = textToolbar;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // Kinds 0 to 4 and any other value all reach hide, so no kind leaves the toolbar shown.
        switch (this.kind) {
            case 0:
                this.toolbar.hide();
                return;
            case 1:
                this.toolbar.hide();
                return;
            case 2:
                this.toolbar.hide();
                return;
            case 3:
                this.toolbar.hide();
                return;
            case 4:
                this.toolbar.hide();
                return;
            default:
                this.toolbar.hide();
                return;
        }
    }
}
