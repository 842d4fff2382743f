/*
 * Wraps a composable call and its captured arguments as a Function2 taking a Composer and a
 * changed-flags value, so the call can be re-run later with a fresh Composer. A kind code picks
 * which call invoke makes: category detail screen, section content, filter sheet, a
 * ComposableLambdaImpl, home screen, error view or verify screen. Six untyped slots hold that
 * call's arguments. Constructors place arguments into slots in differing orders, and each invoke
 * branch reads them back in the matching order, so both must change together.
 */
package app.categorydetail.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.pelnomex.app.core.compose.feedback.ErrorStateIcon;
import com.pelnomex.app.domains.category_detail.model.CategoryDetailContentType;
import com.pelnomex.app.ui_category_detail.detail.CategoryDetailScreenKt;
import com.pelnomex.app.ui_category_detail.detail.CategoryDetailViewModel;
import com.pelnomex.app.ui_home.HomeScreenLayout;
import com.pelnomex.app.ui_home.HomeViewModel;
import com.pelnomex.app.tvlogin.screens.verify.VerifyScreenKt;
import com.pelnomex.app.tvlogin.screens.verify.VerifyViewModel;
import com.pelnomex.app.ui_search_filter.filter.composable.FilterBottomSheetType;

import app.ui.compose.FilterSheets;
import app.ui.theme.ErrorStateViewKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import model.SectionModel;
import sections.SectionContentKt;

import kotlin.Unit;

import java.util.List;

public final class ComposeDispatch implements Function2 {
    /**
     * Selects the branch in invoke. Values of 6 and up, and negatives, run the verify screen
     * branch.
     */
    public final int kind;
    public final Object data;
    public final Object value;
    public final Object lambda;
    public final Object score;
    public final Object extra;
    public final Object title;
    /**
     * Holds the caller's changed-flags word, captured when the call was built. Most branches set
     * bit 0, which Compose uses to force recomposition, before passing it through
     * updateChangedFlags; for example, 6 becomes 7.
     */
    public final int changedBits;

    /**
     * Fixes kind 1. Modifier, text and section go to data, value and lambda; the two callbacks go
     * to score and extra; onAction goes to title.
     */
    public ComposeDispatch(Modifier modifier, String text, SectionModel section, Function1 firstCallback,
            Function1 secondCallback, Function0 onAction, int changedBits) {
        this.kind = 1;
        this.data = modifier;
        this.value = text;
        this.lambda = section;
        this.score = firstCallback;
        this.extra = secondCallback;
        this.title = onAction;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 reads content from extra and onAction from title. A caller of the
                    // generic constructor must put them there, not in the screen's parameter
                    // order.
                    CategoryDetailViewModel viewModel = (CategoryDetailViewModel) this.data;
                    String categoryId = (String) this.value;
                    String categoryName = (String) this.lambda;
                    CategoryDetailContentType contentType = (CategoryDetailContentType) this.score;
                    Function0 onAction = (Function0) this.title;
                    Function2 content = (Function2) this.extra;
                    Composer composer = (Composer) composerObject;
                    CategoryDetailScreenKt.CategoryDetailScreen(viewModel, categoryId, categoryName, contentType,
                            onAction, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Modifier modifier = (Modifier) this.data;
                    String text = (String) this.value;
                    SectionModel section = (SectionModel) this.lambda;
                    Function1 firstCallback = (Function1) this.score;
                    Function1 secondCallback = (Function1) this.extra;
                    Function0 onAction = (Function0) this.title;
                    Composer composer = (Composer) composerObject;
                    SectionContentKt.SectionContent(modifier, text, section, firstCallback, secondCallback, onAction,
                            composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Kind 2 takes its three actions from title, score and extra in that order,
                    // matching the filter-sheet constructor below.
                    List items = (List) this.data;
                    FilterBottomSheetType sheetType = (FilterBottomSheetType) this.value;
                    Function1 onSelect = (Function1) this.lambda;
                    Function0 firstAction = (Function0) this.title;
                    Function0 secondAction = (Function0) this.score;
                    Function0 thirdAction = (Function0) this.extra;
                    Composer composer = (Composer) composerObject;
                    FilterSheets.FilterBottomSheet(items, sheetType, onSelect, firstAction, secondAction, thirdAction,
                            composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ComposableLambdaImpl lambdaImpl = (ComposableLambdaImpl) this.data;
                    Composer composer = (Composer) composerObject;
                    // Kind 3 alone unboxes the incoming changed value. It hands both that value
                    // and the stored changedBits, unmodified, to ComposableLambdaImpl.h along with
                    // five stored arguments; the cast fails if changedObject is not an Integer.
                    int changed = (Integer) changedObject;
                    return ComposableLambdaImpl.h(lambdaImpl, this.value, this.lambda, this.score, this.title,
                            this.extra, this.changedBits, composer, changed);
                }
            case 4:
                {
                    // Kind 4 reads firstContent from extra rather than value, as its constructor
                    // stores it.
                    HomeViewModel viewModel = (HomeViewModel) this.data;
                    Function2 firstContent = (Function2) this.extra;
                    Function1 firstCallback = (Function1) this.value;
                    Function1 secondCallback = (Function1) this.lambda;
                    Function2 secondContent = (Function2) this.score;
                    Function7 episodeCallback = (Function7) this.title;
                    Composer composer = (Composer) composerObject;
                    HomeScreenLayout.HomeScreen(viewModel, firstContent, firstCallback, secondCallback, secondContent,
                            episodeCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    // Kind 5 passes the modifier last, after onAction, taking it from extra.
                    ErrorStateIcon icon = (ErrorStateIcon) this.data;
                    String heading = (String) this.value;
                    String message = (String) this.lambda;
                    String buttonText = (String) this.score;
                    Function0 onAction = (Function0) this.title;
                    Modifier modifier = (Modifier) this.extra;
                    Composer composer = (Composer) composerObject;
                    ErrorStateViewKt.ErrorStateView(icon, heading, message, buttonText, onAction, modifier, composer,
                            RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The default branch builds the verify screen, with the view model taken from
                    // score.
                    Modifier modifier = (Modifier) this.data;
                    String firstText = (String) this.value;
                    String secondText = (String) this.lambda;
                    VerifyViewModel viewModel = (VerifyViewModel) this.score;
                    Function0 onAction = (Function0) this.title;
                    Function1 callback = (Function1) this.extra;
                    Composer composer = (Composer) composerObject;
                    VerifyScreenKt.VerifyScreen(modifier, firstText, secondText, viewModel, onAction, callback,
                            composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes kind 4. The slot each argument lands in here must match what the kind 4 branch of
     * invoke reads.
     */
    public ComposeDispatch(HomeViewModel viewModel, Function2 firstContent, Function1 firstCallback,
            Function1 secondCallback, Function2 secondContent, Function7 episodeCallback,
            int changedBits) {
        this.kind = 4;
        this.data = viewModel;
        this.extra = firstContent;
        this.value = firstCallback;
        this.lambda = secondCallback;
        this.score = secondContent;
        this.title = episodeCallback;
        this.changedBits = changedBits;
    }

    /**
     * Generic constructor: kind comes last and slots are filled in parameter order, so each
     * argument must already be in the slot its branch reads.
     */
    public ComposeDispatch(Object data, Object value, Object lambda, Object score, Object title, Object extra,
            int changedBits, int kind) {
        this.kind = kind;
        this.data = data;
        this.value = value;
        this.lambda = lambda;
        this.score = score;
        this.title = title;
        this.extra = extra;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind 2. Title, score and extra receive the first, second and third actions.
     */
    public ComposeDispatch(List items, FilterBottomSheetType sheetType, Function1 onSelect,
            Function0 firstAction, Function0 secondAction, Function0 thirdAction, int changedBits) {
        this.kind = 2;
        this.data = items;
        this.value = sheetType;
        this.lambda = onSelect;
        this.title = firstAction;
        this.score = secondAction;
        this.extra = thirdAction;
        this.changedBits = changedBits;
    }
}
