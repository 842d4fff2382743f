/*
 * Supplies the player activity's composable content as two nested levels sharing one class. Tag 0
 * wraps everything in the app theme, passing a remembered tag 1 instance built from the same data
 * and activity as the theme's content. Tag 1 draws the player screen from the held data, with a
 * callback built from the activity and remembered across recompositions. Both levels skip their
 * group when the composer reports nothing changed, and open and close a trace event only while
 * tracing is on.
 */
package app.player.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.theme2.AppTheme;

import com.pelnomex.app.player_v2.PlayerActivity;
import com.pelnomex.app.player_v2.PlayerData;
import com.pelnomex.app.player_v2.PlayerScreenContent;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PlayerContentLambda implements Function2 {
    public final int type;
    public final PlayerData playerData;
    public final PlayerActivity activity;

    public PlayerContentLambda(PlayerData playerData, PlayerActivity playerActivity, int i) {
        this.type = i;
        this.playerData = playerData;
        this.activity = playerActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        PlayerData data = this.playerData;
        PlayerActivity activity = this.activity;
        switch (this.type) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                int stable = PlayerActivity.$stable;
                // When the low two bits of changed equal 2 the first argument is false and the
                // composer may skip; changed=2 passes false and 0, while changed=3 passes true and
                // 1.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1598093234, changed, -1, "com.pelnomex.app.player_v2.PlayerActivity.onCreate.<anonymous> (PlayerActivity.kt:51)");
                    }
                    // rememberComposableLambda keeps the tag 1 content across recompositions under
                    // key -1515222496, the same key the tag 1 branch uses for its trace event.
                    AppTheme.appTheme((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1515222496, true, new PlayerContentLambda(data, activity, 1), composer, 54), composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping still moves the composer past this group, so the slots that follow
                    // stay aligned.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                int stable = PlayerActivity.$stable;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1515222496, changed, -1, "com.pelnomex.app.player_v2.PlayerActivity.onCreate.<anonymous>.<anonymous> (PlayerActivity.kt:52)");
                    }
                    // The callback is rebuilt only when the activity instance differs from last
                    // time or nothing is stored yet; otherwise the stored instance is reused, so
                    // the screen receives the same callback object.
                    boolean changedInstance = composer.changedInstance(activity);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new androidx.savedstate.a_2(activity, 5);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    PlayerScreenContent.PlayerScreen(data, null, null, null, (Function0) rememberedValue, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
