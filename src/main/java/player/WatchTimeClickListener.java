package player;

import android.view.View;

import com.pelnomex.app.player.player.view.WatchTimeDialogFragment;

import kotlin.jvm.functions.Function0;

/** Click on one of the watch-time dialog's buttons: 0 starts over, 1 goes on from the saved position; the dialog closes. */
public final class WatchTimeClickListener implements View.OnClickListener {
    public final WatchTimeDialogFragment dialog;
    public final int kind;

    public WatchTimeClickListener(WatchTimeDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Function0 action = kind == 0 ? dialog.startOverAction : dialog.startCurrentPositionAction;
        if (action != null) {
            action.invoke();
        }
        dialog.dismiss();
    }
}
