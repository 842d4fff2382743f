/*
 * Zero-argument callback bound to a HomeViewModel, whose behaviour is picked by kind. A kind of 0
 * sends HomeItemAction to the view model and returns Unit. Any other value returns Koin parameters
 * built from the bottom-sheet item's id and type.
 */
package home2;

import org.koin.core.parameter.ParametersHolderKt;

import app.ui.home.HomeItemAction;
import app.ui.home.HomeViewState;

import com.pelnomex.app.ui_home.HomeViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class HomeActionInvoker implements Function0 {
    public final int kind;
    public final HomeViewModel receiver;

    public HomeActionInvoker(HomeViewModel homeViewModel, int i) {
        this.kind = i;
        this.receiver = homeViewModel;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HomeViewModel homeViewModel = this.receiver;
        switch (this.kind) {
            case 0:
                // Dereferences the receiver, so a null view model fails here with
                // NullPointerException before handleAction runs.
                homeViewModel.getClass();
                homeViewModel.handleAction(HomeItemAction.INSTANCE);
                return Unit.INSTANCE;
            default:
                Object[] contentMetadataArr = new Object[2];
                // The state is read once for each value, so the id and the type come from separate
                // reads. Consumers receive them in array order: id first, then type.
                contentMetadataArr[0] = ((HomeViewState) homeViewModel.getState().getValue()).getBottomSheetItemId();
                contentMetadataArr[1] = ((HomeViewState) homeViewModel.getState().getValue()).getBottomSheetItemType();
                return ParametersHolderKt.parametersOf(contentMetadataArr);
        }
    }
}
