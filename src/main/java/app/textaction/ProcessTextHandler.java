/*
 * Adapts the process-text item click handler from ProcessTextApi23Impl to a five-argument Kotlin
 * function. It casts each argument and forwards the call.
 */
package app.textaction;

import kotlin.jvm.functions.Function5;

import android.content.Context;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl;
import androidx.compose.ui.text.TextRange;

public final class ProcessTextHandler implements Function5 {
    @Override
    public final Object invoke(Object context, Object resolveInfo, Object flag, Object text, Object range) {
        // A wrongly typed argument throws ClassCastException before the handler runs.
        return ProcessTextApi23Impl.INSTANCE.getOnClickProcessTextItem().invoke((Context) context, (ResolveInfo) resolveInfo, (Boolean) flag, (CharSequence) text, (TextRange) range);
    }
}
