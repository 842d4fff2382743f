/*
 * One shared composable lambda, built once at class load around LambdaDispatcher selector 4;
 * ScrollableTabRowContent puts it in the tab row's divider slot.
 */
package app.detail.composables;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas2.LambdaDispatcher;

public abstract class TabRowSingletons {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(854184168, false, new LambdaDispatcher(4));
}
