/*
 * Two composable lambda singletons, created once at class load, each with a fixed key and wrapping
 * its own content lambda.
 */
package ui.events;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.di.factories.ModuleLambda;

public abstract class ComposableContents {
    /**
     * The integer is the group key, and false creates the lambda untracked.
     */
    public static final ComposableLambda splashContent = ComposableLambdaKt.composableLambdaInstance(-254261777, false, new r3.ComposableLambdaHolder(2));
    public static final ComposableLambda previewContent = ComposableLambdaKt.composableLambdaInstance(525307544, false, new ModuleLambda(7));
}
