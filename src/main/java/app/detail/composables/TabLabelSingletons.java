/*
 * Two shared composable lambdas, built once at class load and created untracked, wrapping
 * LambdaDispatcher with selectors 5 and 6.
 */
package app.detail.composables;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas2.LambdaDispatcher;

public abstract class TabLabelSingletons {
    public static final ComposableLambda tabTextLambda = ComposableLambdaKt.composableLambdaInstance(565133117, false, new LambdaDispatcher(5));
    public static final ComposableLambda tabIndicatorLambda = ComposableLambdaKt.composableLambdaInstance(1772607120, false, new LambdaDispatcher(6));
}
