/*
 * Packs four different composable calls into one Function2 class. Each constructor stores its
 * arguments in shared generic fields along with a caseIndex from 0 to 3, and invoke casts the
 * fields back and calls FilterText, the context menu area, the list item or the scaffold. Which
 * field holds which argument differs per case, so each constructor's assignments must match the
 * casts in its branch. Case 0 returns Unit after forwarding updated changed flags; the other cases
 * return the callee's result and pass the incoming int on.
 */
package app.reviews;

import app.categorydetail.state.ActionDispatch;

import app.compose.lambdas2.DetailActionLambda;
import app.compose.lambdas2.DetailEventCallback;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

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

public final class ComposeContentLambda implements Function2 {
    /**
     * Set only by the constructors: 0 for FilterText, 1 for the context menu, 2 for the list item
     * and 3 for the scaffold, which reaches the default branch.
     */
    public final int caseIndex;
    /**
     * Holds a String in case 0, a ContextMenuState in case 1 and a content Function2 in cases 2
     * and 3.
     */
    public final Object firstValue;
    public final Function firstFunction;
    public final Function secondFunction;
    /**
     * Holds a Modifier in cases 0 to 2, but case 3 stores its fourth Function2 content here and
     * casts it back as a Function2.
     */
    public final Object modifierValue;
    public final boolean flag;
    public final Function thirdFunction;
    /**
     * Holds a DetailEventCallback in case 0, a content Function2 in cases 1 and 2, and the
     * WindowInsets in case 3.
     */
    public final Object lastValue;
    public final int intArgument;
    public final int changedFlags;

    /**
     * Case 1. Java requires each constructor to assign every final field, so a new case must also
     * fill all ten.
     */
    public ComposeContentLambda(ContextMenuState contextMenuState, Function0 zeroArgFunction, Function1 valueCallback, Modifier modifier, boolean flag, Function0 zeroArg, Function2 composableContent, int intArgument, int changedFlags) {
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
                // The changed argument is unboxed through Number and ignored; the captured flags
                // get bit value 1 ORed in and pass through updateChangedFlags, and FilterText
                // takes no further int.
                FilterTextComposables.FilterText(text, this.intArgument, detailEventCallback, detailActionLambda, this.flag, actionDispatch, secondEventCallback, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                ContextMenuState contextMenuState = (ContextMenuState) this.firstValue;
                Function0 zeroArg = (Function0) this.firstFunction;
                Function1 valueCallback = (Function1) this.secondFunction;
                Modifier menuModifier = (Modifier) this.modifierValue;
                Function0 secondZeroArg = (Function0) this.thirdFunction;
                Function2 menuContent = (Function2) this.lastValue;
                Composer menuComposer = (Composer) composerObject;
                // Cases 1 to 3 unbox changedObject as an Integer, so a null or non-Integer
                // argument throws before the call.
                int menuChanged = (Integer) changedObject;
                // intArgument and changedFlags go through unchanged, ahead of the composer and the
                // incoming int.
                return ContextMenuArea_androidKt.e(contextMenuState, zeroArg, valueCallback, menuModifier, this.flag, secondZeroArg, menuContent, this.intArgument, this.changedFlags, menuComposer, menuChanged);
            case 2:
                Modifier itemModifier = (Modifier) this.modifierValue;
                Function2 itemFirstContent = (Function2) this.firstValue;
                Function2 itemSecondContent = (Function2) this.firstFunction;
                Function2 itemThirdContent = (Function2) this.secondFunction;
                Function2 itemFourthContent = (Function2) this.thirdFunction;
                Function2 itemFifthContent = (Function2) this.lastValue;
                Composer itemComposer = (Composer) composerObject;
                int itemChanged = (Integer) changedObject;
                // flag sits between the second and third content arguments, matching the order the
                // case 2 constructor keeps.
                return ListItemKt.a(itemModifier, itemFirstContent, itemSecondContent, this.flag, itemThirdContent, itemFourthContent, itemFifthContent, this.intArgument, this.changedFlags, itemComposer, itemChanged);
            // Reached for caseIndex 3, the only other value any constructor assigns.
            default:
                Function2 scaffoldFirstContent = (Function2) this.firstValue;
                Function3 accountClickHandler = (Function3) this.firstFunction;
                Function2 scaffoldSecondContent = (Function2) this.secondFunction;
                Function2 scaffoldThirdContent = (Function2) this.thirdFunction;
                WindowInsets windowInsets = (WindowInsets) this.lastValue;
                Function2 scaffoldFourthContent = (Function2) this.modifierValue;
                Composer scaffoldComposer = (Composer) composerObject;
                int scaffoldChanged = (Integer) changedObject;
                // flag and intArgument lead the scaffold call, and the Function2 held in
                // modifierValue goes in after the window insets.
                return ScaffoldKt.d(this.flag, this.intArgument, scaffoldFirstContent, accountClickHandler, scaffoldSecondContent, scaffoldThirdContent, windowInsets, scaffoldFourthContent, this.changedFlags, scaffoldComposer, scaffoldChanged);
        }
    }

    /**
     * Case 2, for the list item: the modifier comes first, the five content lambdas fill
     * firstValue through lastValue, and flag follows the second one.
     */
    public ComposeContentLambda(Modifier modifier, Function2 firstContent, Function2 secondContent, boolean flag, Function2 thirdContent, Function2 fourthContent, Function2 fifthContent, int intArgument, int changedFlags) {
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

    /**
     * Case 0, for FilterText: the String goes in firstValue, and the two DetailEventCallback
     * values go in firstFunction and lastValue.
     */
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

    /**
     * Case 3, for the scaffold: the Function3 goes in firstFunction and the WindowInsets in
     * lastValue.
     */
    public ComposeContentLambda(boolean flag, int intArgument, Function2 firstContent, Function3 accountClickHandler, Function2 secondContent, Function2 thirdContent, WindowInsets windowInsets, Function2 fourthContent, int changedFlags) {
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
