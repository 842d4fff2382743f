/*
 * Packs a target, an argument and an integer kind into one Function0 so that a single class can
 * serve many different click handlers. When invoke runs, it switches on kind, casts target and
 * argument to the types that branch expects, and calls the target. A kind that does not match its
 * argument fails with ClassCastException at invoke time, not at construction. Every branch returns
 * Unit except kind 13, which installs a module into KotlinBuiltIns once and returns null.
 */
package app.parental.ui;

import app.artist.state.ArtistMovieItem;
import app.category.filter.ChipsListData;
import app.compose.lambdas2.DetailEventCallback;
import app.compose.lambdas2.EpisodeClickHandler;
import app.detail.about.AboutPersonData;
import app.detail.composables.EpisodeItemData;
import app.downloads.DownloadItem;
import favorite.ui.FavoriteScreenItem;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import app.movie.detail.MovieDetailItemData;
import app.reviews.ReviewItemState;
import app.results.OnTypedItemClick;
import app.screen.state.ItemClick;
import app.tracks.MediaTrack;
import app.player.options.VideoOption;
import com.pelnomex.app.ui_artist.ui.ArtistViewModel;
import com.pelnomex.app.ui_playlist.ui.PlaylistViewModel;
import home2.HeaderTabItem;
import home2.TabItemContent;
import kotlin.Unit;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;

// Zero-argument function that hands its bound argument to the bound target; the kind picks
// which callback or intent the target receives.
public final class ActionAdapter implements Function0 {

    /**
     * Selects the branch in invoke. Kinds 0 through 14 each have a case; any other value, negative
     * or above 14, falls to the playlist branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The parameter order is target, argument, kind, which differs from the kind-13 constructor
     * below.
     */
    public ActionAdapter(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                ((Function3) target).invoke(((HeaderData) argument).fullName, ((HeaderData) argument).email, ((HeaderData) argument).number);
                return Unit.INSTANCE;
            case 1:
                ((Function1) target).invoke((ChipsListData) argument);
                return Unit.INSTANCE;
            case 2:
                ((Function1) target).invoke((DownloadItem) argument);
                return Unit.INSTANCE;
            // Kinds 3 and 4 run identical code and pass the whole episode item rather than one of
            // its fields.
            case 3:
                ((EpisodeClickHandler) target).invoke((EpisodeItemData) argument);
                return Unit.INSTANCE;
            case 4:
                ((EpisodeClickHandler) target).invoke((EpisodeItemData) argument);
                return Unit.INSTANCE;
            case 5:
                ((Function1) target).invoke(((AboutPersonData) argument).personId);
                return Unit.INSTANCE;
            case 6:
                ((Function1) target).invoke((app.search.chips.ChipsListData) argument);
                return Unit.INSTANCE;
            case 7:
                ((DetailEventCallback) target).invoke(((ReviewItemState) argument).id);
                return Unit.INSTANCE;
            // Kinds 7 and 8 are identical; both forward only the review id.
            case 8:
                ((DetailEventCallback) target).invoke(((ReviewItemState) argument).id);
                return Unit.INSTANCE;
            case 9:
                ((Function1) target).invoke((MediaTrack) argument);
                return Unit.INSTANCE;
            case 10:
                ((Function1) target).invoke((VideoOption) argument);
                return Unit.INSTANCE;
            case 11:
                ((Function1) target).invoke(((HeaderTabItem) argument).id);
                return Unit.INSTANCE;
            case 12:
                ((Function2) target).invoke(((TabItemContent) argument).label, ((TabItemContent) argument).item.id);
                return Unit.INSTANCE;
            case 13: {
                ModuleDescriptorImpl module = (ModuleDescriptorImpl) target;
                KotlinBuiltIns builtIns = (KotlinBuiltIns) argument;
                // Makes installation one-shot. A second invoke against the same builtIns throws
                // AssertionError naming both the existing module and the new one.
                if (builtIns.builtInsModule != null) {
                    throw new AssertionError("Built-ins module is already set: " + builtIns.builtInsModule
                            + " (attempting to reset to " + module + ")");
                }
                builtIns.builtInsModule = module;
                // Returns null rather than Unit, unlike every other branch.
                return null;
            }
            case 14: {
                MovieDetailItemData movie;
                ((ArtistViewModel) target).handleIntent(new ItemClick((movie = ((ArtistMovieItem) argument).movie).id, movie.title, movie.type));
                return Unit.INSTANCE;
            }
            default:
                ((PlaylistViewModel) target).onIntent(new OnTypedItemClick(((FavoriteScreenItem) argument).id, ((FavoriteScreenItem) argument).type, ((FavoriteScreenItem) argument).title));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind 13. The parameter order (builtIns, module) is reversed from the stored fields, so
     * module becomes target and builtIns becomes argument.
     */
    public ActionAdapter(KotlinBuiltIns builtIns, ModuleDescriptorImpl module) {
        this.kind = 13;
        this.argument = builtIns;
        this.target = module;
    }
}
