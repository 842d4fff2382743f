/*
 * Draws one row of the home screen's lazy list. From the item scope, the row index, the composer
 * and the change flags, it looks up the row model at that index. Depending on the model's runtime
 * type it shows a genres strip, a horizontal movie row or a slider. The callbacks passed to those
 * composables are kept in the composition and rebuilt only when the view model or the values they
 * capture change. Every row drawn through one instance shares the same view model and callback
 * fields.
 */
package home2;

import app.categorydetail.state.ListItemLambda;

import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.slider.HomeGenresKt;
import app.ui.slider.HomeHorizontalListKt;

import com.pelnomex.app.ui_home.HomeViewModel;
import com.pelnomex.app.ui_home.sections.HomeSliderKt;

import java.util.List;

import kotlin.Unit;

public final class HomeItemRenderer implements Function4 {
    public final List items;
    public final HomeViewModel home;
    public final Function2 onItemClick;
    public final Function2 onItemLongClick;
    public final Function1 itemDecorator;
    public final Function1 itemFooter;

    /**
     * Arguments are stored crosswise: the fourth goes to onItemLongClick and the sixth to
     * itemDecorator.
     */
    public HomeItemRenderer(List list, HomeViewModel homeViewModel, Function2 onItemClick, Function2 composableContent, Context context, Function1 onItemLongClick, Function1 itemFooter) {
        this.items = list;
        this.home = homeViewModel;
        this.onItemClick = onItemClick;
        this.onItemLongClick = composableContent;
        this.itemDecorator = onItemLongClick;
        this.itemFooter = itemFooter;
    }

    @Override  // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int iIntValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int iIntValue2 = ((Number) obj4).intValue();
        int i = iIntValue2;
        // Bits 6 hold the scope's change state. When the caller left them 0, the composer is asked
        // and 4 (changed) or 2 (unchanged) is filled in.
        if ((iIntValue2 & 6) == 0) {
            i = iIntValue2 | (composer.changed(lazyItemScope) ? 4 : 2);
        }
        int i2 = i;
        // The index works the same way in bits 48: 32 if it changed, 16 if not.
        if ((iIntValue2 & 48) == 0) {
            i2 |= composer.changed(iIntValue) ? 32 : 16;
        }
        // 147 = 128 + 16 + 2 + 1. The first argument is false only when those bits read exactly
        // 146, that is bits 128, 16 and 2 set and bit 1 clear. shouldExecute makes the final
        // choice, and a false result falls through to skipToGroupEnd.
        if (composer.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i2, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // An index outside items throws here, and every element must be a
            // GoogleServicesHolder.
            GoogleServicesHolder googleServicesHolder = (GoogleServicesHolder) this.items.get(iIntValue);
            // Opens the group that the endReplaceGroup after the type branches closes; each branch
            // opens and closes its own inner group.
            composer.startReplaceGroup(278716149);
            if (googleServicesHolder instanceof GenresList) {
                composer.startReplaceGroup(-1514974355);
                GenresList genresList = (GenresList) googleServicesHolder;
                HomeViewModel homeViewModel = this.home;
                boolean zChangedInstance = composer.changedInstance(homeViewModel) | composer.changed(this.itemDecorator);
                Object objRememberedValue = composer.rememberedValue();
                // Reuses the stored lambda unless the view model instance or itemDecorator
                // changed, or nothing is stored yet.
                if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = new ListItemLambda(homeViewModel, this.itemDecorator, 2);
                    composer.updateRememberedValue(objRememberedValue);
                }
                HomeGenresKt.HomeGenres(null, 0L, genresList, (Function2) objRememberedValue, composer, 0, 3);
                composer.endReplaceGroup();
            } else {
                boolean z = googleServicesHolder instanceof MovieRowState;
                Function2 composableContent = this.onItemLongClick;
                Function2 composableContent2 = this.onItemClick;
                if (z) {
                    composer.startReplaceGroup(-1514955368);
                    MovieRowState movieRowState = (MovieRowState) googleServicesHolder;
                    HomeViewModel homeViewModel2 = this.home;
                    // The index term, case by case. With slot bits 32 (known changed) it is true.
                    // With 16, (16 ^ 48) = 32, which is not above 32, and the bits are not 32, so
                    // it is false without asking the composer. With 0, 48 > 32, so
                    // composer.changed(index) decides.
                    boolean zChanged = composer.changedInstance(homeViewModel2) | composer.changed(googleServicesHolder) | ((((i2 & 112) ^ 48) > 32 && composer.changed(iIntValue)) || (i2 & 48) == 32);
                    Function1 valueCallback = this.itemFooter;
                    boolean zChanged2 = zChanged | composer.changed(valueCallback);
                    // rememberedValue reads slots in call order, so the four remember steps in
                    // this branch must keep their order. Reordering them would hand one step's
                    // stored lambda to another.
                    Object objRememberedValue2 = composer.rememberedValue();
                    // The value callback is rebuilt whenever the view model, the row model, the
                    // index or itemFooter changes, so it captures the current row.
                    if (zChanged2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                        objRememberedValue2 = new HomeItemValueCallback(homeViewModel2, movieRowState, iIntValue, valueCallback);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    Function1 valueCallback2 = (Function1) objRememberedValue2;
                    boolean zChanged3 = composer.changedInstance(homeViewModel2) | composer.changed(composableContent2) | composer.changed(composableContent);
                    Object objRememberedValue3 = composer.rememberedValue();
                    // Rebuilt when the view model or either stored Function2 callback changes;
                    // both callbacks are captured together.
                    if (zChanged3 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                        objRememberedValue3 = new HomeItemCallback2(homeViewModel2, composableContent2, composableContent);
                        composer.updateRememberedValue(objRememberedValue3);
                    }
                    Function5 callback2 = (Function5) objRememberedValue3;
                    boolean zChangedInstance2 = composer.changedInstance(homeViewModel2);
                    Object objRememberedValue4 = composer.rememberedValue();
                    if (zChangedInstance2 || objRememberedValue4 == Composer.Companion.getEmpty()) {
                        // HomeItemContent gets kind 0 here and kind 1 in the slider branch, and
                        // both are keyed only on the view model.
                        objRememberedValue4 = new HomeItemContent(homeViewModel2, 0);
                        composer.updateRememberedValue(objRememberedValue4);
                    }
                    HomeHorizontalListKt.HomeHorizontalList(movieRowState, valueCallback2, callback2, (Function2) objRememberedValue4, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    if (!(googleServicesHolder instanceof SliderList)) {
                        // Any row type other than these three throws NoWhenBranchMatchedException
                        // after opening and closing an empty group.
                        composer.startReplaceGroup(-1515029810); composer.endReplaceGroup(); throw new kotlin.NoWhenBranchMatchedException();
                    }
                    composer.startReplaceGroup(282887787);
                    SliderList sliderList = (SliderList) googleServicesHolder;
                    HomeViewModel homeViewModel3 = this.home;
                    boolean zChanged4 = composer.changedInstance(homeViewModel3) | composer.changed(composableContent2) | composer.changed(composableContent);
                    Object objRememberedValue5 = composer.rememberedValue();
                    // Slider clicks capture both stored Function2 callbacks and are rebuilt when
                    // either of them or the view model changes.
                    if (zChanged4 || objRememberedValue5 == Composer.Companion.getEmpty()) {
                        objRememberedValue5 = new HomeSliderClick(homeViewModel3, composableContent2, composableContent);
                        composer.updateRememberedValue(objRememberedValue5);
                    }
                    Function5 clickCallback = (Function5) objRememberedValue5;
                    boolean zChangedInstance3 = composer.changedInstance(homeViewModel3);
                    Object objRememberedValue6 = composer.rememberedValue();
                    if (zChangedInstance3 || objRememberedValue6 == Composer.Companion.getEmpty()) {
                        objRememberedValue6 = new HomeItemContent(homeViewModel3, 1);
                        composer.updateRememberedValue(objRememberedValue6);
                    }
                    HomeSliderKt.HomeSlider(sliderList, clickCallback, (Function2) objRememberedValue6, composer, 0);
                    composer.endReplaceGroup();
                }
            }
            // Closes the group opened before the type test.
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the composer keeps what it already holds for this row.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
