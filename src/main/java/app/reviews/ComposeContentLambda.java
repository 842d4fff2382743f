package app.reviews;

import app.categorydetail.state.ActionDispatch;

import app.compose.lambdas2.DetailActionLambda;
import app.compose.lambdas2.DetailEventCallback;

import app.functions.AccountClickHandler;
import app.functions.ComposableContent;
import app.functions.ValueCallback;
import app.functions.ZeroArgFunction;

import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material.ListItemKt;
import androidx.compose.material.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;

public final class ComposeContentLambda implements ComposableContent {
    public final int caseIndex;
    public final Object firstValue;
    public final Function firstFunction;
    public final Function secondFunction;
    public final Object modifierValue;
    public final boolean flag;
    public final Function thirdFunction;
    public final Object lastValue;
    public final int intArgument;
    public final int changedFlags;

    public ComposeContentLambda(ContextMenuState contextMenuState, ZeroArgFunction zeroArgFunction, ValueCallback valueCallback, Modifier modifier, boolean flag, ZeroArgFunction zeroArg, ComposableContent composableContent, int intArgument, int changedFlags) {
        this.caseIndex = 1;
        this.firstValue = contextMenuState;
        this.firstFunction = zeroArgFunction;
        this.secondFunction = valueCallback;
        this.modifierValue = modifier;
        this.flag = flag;
        this.thirdFunction = zeroArg;
        this.lastValue = composableContent;
        this.intArgument = intArgument;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.caseIndex) {
            case 0:
                String text = (String) this.firstValue;
                DetailEventCallback detailEventCallback = (DetailEventCallback) this.firstFunction;
                DetailActionLambda detailActionLambda = (DetailActionLambda) this.secondFunction;
                ActionDispatch actionDispatch = (ActionDispatch) this.thirdFunction;
                DetailEventCallback secondEventCallback = (DetailEventCallback) this.lastValue;
                Modifier modifier = (Modifier) this.modifierValue;
                Composer composer = (Composer) composerObject;
                ((Number) changedObject).intValue();
                FilterTextComposables.FilterText(text, this.intArgument, detailEventCallback, detailActionLambda, this.flag, actionDispatch, secondEventCallback, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                ContextMenuState contextMenuState = (ContextMenuState) this.firstValue;
                ZeroArgFunction zeroArg = (ZeroArgFunction) this.firstFunction;
                ValueCallback valueCallback = (ValueCallback) this.secondFunction;
                Modifier menuModifier = (Modifier) this.modifierValue;
                ZeroArgFunction secondZeroArg = (ZeroArgFunction) this.thirdFunction;
                ComposableContent menuContent = (ComposableContent) this.lastValue;
                Composer menuComposer = (Composer) composerObject;
                int menuChanged = (Integer) changedObject;
                return ContextMenuArea_androidKt.e(contextMenuState, zeroArg, valueCallback, menuModifier, this.flag, secondZeroArg, menuContent, this.intArgument, this.changedFlags, menuComposer, menuChanged);
            case 2:
                Modifier itemModifier = (Modifier) this.modifierValue;
                ComposableContent itemFirstContent = (ComposableContent) this.firstValue;
                ComposableContent itemSecondContent = (ComposableContent) this.firstFunction;
                ComposableContent itemThirdContent = (ComposableContent) this.secondFunction;
                ComposableContent itemFourthContent = (ComposableContent) this.thirdFunction;
                ComposableContent itemFifthContent = (ComposableContent) this.lastValue;
                Composer itemComposer = (Composer) composerObject;
                int itemChanged = (Integer) changedObject;
                return ListItemKt.a(itemModifier, itemFirstContent, itemSecondContent, this.flag, itemThirdContent, itemFourthContent, itemFifthContent, this.intArgument, this.changedFlags, itemComposer, itemChanged);
            default:
                ComposableContent scaffoldFirstContent = (ComposableContent) this.firstValue;
                AccountClickHandler accountClickHandler = (AccountClickHandler) this.firstFunction;
                ComposableContent scaffoldSecondContent = (ComposableContent) this.secondFunction;
                ComposableContent scaffoldThirdContent = (ComposableContent) this.thirdFunction;
                WindowInsets windowInsets = (WindowInsets) this.lastValue;
                ComposableContent scaffoldFourthContent = (ComposableContent) this.modifierValue;
                Composer scaffoldComposer = (Composer) composerObject;
                int scaffoldChanged = (Integer) changedObject;
                return ScaffoldKt.d(this.flag, this.intArgument, scaffoldFirstContent, accountClickHandler, scaffoldSecondContent, scaffoldThirdContent, windowInsets, scaffoldFourthContent, this.changedFlags, scaffoldComposer, scaffoldChanged);
        }
    }

    public ComposeContentLambda(Modifier modifier, ComposableContent firstContent, ComposableContent secondContent, boolean flag, ComposableContent thirdContent, ComposableContent fourthContent, ComposableContent fifthContent, int intArgument, int changedFlags) {
        this.caseIndex = 2;
        this.modifierValue = modifier;
        this.firstValue = firstContent;
        this.firstFunction = secondContent;
        this.flag = flag;
        this.secondFunction = thirdContent;
        this.thirdFunction = fourthContent;
        this.lastValue = fifthContent;
        this.intArgument = intArgument;
        this.changedFlags = changedFlags;
    }

    public ComposeContentLambda(String text, int intArgument, DetailEventCallback detailEventCallback, DetailActionLambda detailActionLambda, boolean flag, ActionDispatch actionDispatch, DetailEventCallback secondEventCallback, Modifier modifier, int changedFlags) {
        this.caseIndex = 0;
        this.firstValue = text;
        this.intArgument = intArgument;
        this.firstFunction = detailEventCallback;
        this.secondFunction = detailActionLambda;
        this.flag = flag;
        this.thirdFunction = actionDispatch;
        this.lastValue = secondEventCallback;
        this.modifierValue = modifier;
        this.changedFlags = changedFlags;
    }

    public ComposeContentLambda(boolean flag, int intArgument, ComposableContent firstContent, AccountClickHandler accountClickHandler, ComposableContent secondContent, ComposableContent thirdContent, WindowInsets windowInsets, ComposableContent fourthContent, int changedFlags) {
        this.caseIndex = 3;
        this.flag = flag;
        this.intArgument = intArgument;
        this.firstValue = firstContent;
        this.firstFunction = accountClickHandler;
        this.secondFunction = secondContent;
        this.thirdFunction = thirdContent;
        this.lastValue = windowInsets;
        this.modifierValue = fourthContent;
        this.changedFlags = changedFlags;
    }
}
