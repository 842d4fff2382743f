/*
 * Adapts one delegate object to many callback interfaces from Android, media3, CameraX, Material,
 * OkHttp, WorkManager, Gson and analytics libraries, so each use needs only this one class. Each
 * instance holds a delegate and an int code, both set once in the constructor. Every callback
 * method casts the delegate to the single type it expects and forwards its own arguments to a
 * static helper or instance method. Methods with several targets switch on the code to pick one,
 * while the rest ignore it. A delegate whose type does not match the callback that is invoked
 * fails with ClassCastException only at call time.
 */
package app.notification;

import access.AccessChecker;

import app.encoding.DispatchLambda;

import app.koin.modules.ModuleLambda;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.camera.lifecycle.LifecycleCameraProvider;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.compose.runtime.State;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.common.collect.ImmutableList;
import com.google.firebase.messaging.I_2;
import com.google.firebase.messaging.K_2;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.h;

import factory.ObjectFactory;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.J2_2;
import io.appmetrica.analytics.impl.h6_2;
import io.appmetrica.analytics.impl.k2_2;
import io.sentry.B2_2;
import io.sentry.C2;
import io.sentry.F2_2;
import io.sentry.H2_2;
import io.sentry.M2_2;
import io.sentry.k;

import ir.dorravo.notification.push.S;
import ir.dorravo.notification.push.T_2;
import ir.dorravo.notification.push.U_2;
import ir.dorravo.notification.push.X_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ScheduledFuture;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

import reflection.ReflectionSupport;

import tasks.TaskCompletionListener;

public final class DelegatingCallbacks implements ObjectFactory, ActivityResultCallback, Function, CallbackToFutureAdapter.Resolver, InputConnectionCompat.OnCommitContentListener, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter, ReorderingBufferQueue.OutputConsumer, Consumer, SupportSQLiteOpenHelper.Factory, AccessibilityViewCommand, MaterialShapeDrawable.OnCornerSizeChangeListener, CanvasCompat.CanvasOperation, TaskCompletionListener, h, EventListener.Factory, FunctionWithThrowable, ActivationBarrierCallback, H2_2 {
    /**
     * Object every callback forwards to. Because each method casts it to one fixed type, an
     * instance is usable only through the callbacks whose cast matches the delegate it was built
     * with.
     */
    public final Object delegate;
    /**
     * Branch code read only by apply, c, accept, run and onComplete. Any value that matches no
     * case in those switches falls through to that switch's default branch.
     */
    public final int useVisible;

    @Override // io.sentry.H2_2
    public void b(F2_2 transaction) {
        k spanListener;
        C2 owner = (C2) this.delegate;
        spanListener = owner.q;
        // q may be null, in which case the transaction goes straight to the finish checks.
        if (spanListener != null) {
            spanListener.a(transaction);
        }
        B2_2 finishState = owner.f;
        M2_2 options = owner.r;
        // With r.g null, o() is never reached: s(f.b, null) runs only if f.a is set, and otherwise
        // nothing happens.
        if (options.g == null) {
            if (finishState.a) {
                owner.s(finishState.b, null);
                return;
            }
            return;
        }
        // When r.f is set, every span in c_2 must have f true or a non-null b. For example, with
        // two spans where the second has f false and b null, the method returns at that span and
        // o() is not called.
        if (options.f) {
            ListIterator it = owner.c_2.listIterator();
            while (it.hasNext()) {
                F2_2 span = (F2_2) it.next();
                if (!span.f && span.b == null) {
                    return;
                }
            }
        }
        // Reached when r.g is non-null and either r.f is off or no pending span was found.
        owner.o();
    }

    @Override // io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
    public void onWaitFinished() {
        h6_2.a((h6_2) this.delegate);
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        switch (this.useVisible) {
            case 0:
                return X_2.a((S) this.delegate, obj);
            case 1:
                return X_2.b((T_2) this.delegate, obj);
            case 2:
                return X_2.c((U_2) this.delegate, obj);
            // Taken for code 3 and for any unlisted code. It requires the argument to be a
            // UsageStatsManager, so any other input throws ClassCastException.
            default:
                return J2_2.c((k2_2) this.delegate, (UsageStatsManager) obj);
            case 4:
                return LifecycleCameraProvider.Companion.b((DispatchLambda) this.delegate, obj);
            case 5:
                return ((ProcessCameraProvider.Companion) null).a((ModuleLambda) this.delegate, obj);
        }
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return AudioSource.a((AudioSource) this.delegate, completer);
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // The boolean result is the listener's answer to whether the committed content was handled
        // by the stored view.
        return InputConnectionCompat.a((View) this.delegate, inputContentInfoCompat, i, bundle);
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flagSet) {
        // Called after each pass over the listener set. It passes the stored player, the listener
        // and the flags of the events just sent.
        SimpleBasePlayer.s((SimpleBasePlayer) this.delegate, (Player.Listener) obj, flagSet);
    }

    @Override // okhttp3.EventListener.Factory
    public EventListener create(Call call) {
        // The same stored listener is combined with each new call, so one factory instance serves
        // every call it is asked for.
        return _UtilJvmKt.b((EventListener) this.delegate, call);
    }

    @Override
    public Object c() {
        Class cls;
        int i = this.useVisible;
        Object obj = this.delegate;
        switch (i) {
            case 23:
                Constructor constructor = (Constructor) obj;
                try {
                    // Passing null as the argument array is accepted for a constructor with no
                    // parameters and means no arguments.
                    return constructor.newInstance(null);
                } catch (IllegalAccessException e) {
                    AccessChecker accessChecker = ReflectionSupport.accessChecker;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                } catch (InstantiationException e2) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describeConstructor(constructor) + "' with no args", e2);
                } catch (InvocationTargetException e3) {
                    // The cause is unwrapped so the reported failure is the exception the
                    // constructor itself threw, not the reflective wrapper.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describeConstructor(constructor) + "' with no args", e3.getCause());
                }
            default:
                cls = (Class) obj;
                try {
                    // The instance is allocated without running a constructor, so its fields start
                    // at default values. Any failure, including lack of support for this
                    // allocation, is rethrown with advice on how to supply the instance another
                    // way.
                    return UnsafeAllocator.INSTANCE.newInstance(cls);
                } catch (Exception e4) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e4);
                }
        }
    }

    @Override // androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
    public long timeUsToTargetTime(long j) {
        // Maps a time in microseconds to a sample number from the stream metadata, so the binary
        // search compares sample numbers rather than times.
        return ((FlacStreamMetadata) this.delegate).getSampleNumber(j);
    }

    @Override // androidx.media3.container.ReorderingBufferQueue.OutputConsumer
    public void consume(long j, ParsableByteArray data) {
        // Receives each buffered item in timestamp order and passes it, with its timestamp, to the
        // stored extractor.
        FragmentedMp4Extractor.c((FragmentedMp4Extractor) this.delegate, j, data);
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        switch (this.useVisible) {
            case 13:
                SubtitleExtractor.a((SubtitleExtractor) this.delegate, (CuesWithTiming) obj);
                return;
            default:
                CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
                ((ImmutableList.Builder) this.delegate).add(cuesWithTiming);
                return;
        }
    }

    @Override // androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return ((WorkDatabase.Companion) null).a((Context) this.delegate, configuration);
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.delegate, definition);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // Forwards the activity result together with the stored State.
        ActivityResultRegistryKt.a((State) this.delegate, obj);
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public void run(Canvas canvas) {
        switch (this.useVisible) {
            case 18:
                MaskableFrameLayout.b((MaskableFrameLayout) this.delegate, canvas);
                return;
            default:
                NavigationView.a((NavigationView) this.delegate, canvas);
                return;
        }
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        // Builds track info for one renderer index and group from the stored parameters and the
        // per-track support flags in the array.
        return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.delegate, i, trackGroup, iArr);
    }

    @Override // com.google.android.material.shape.MaterialShapeDrawable.OnCornerSizeChangeListener
    public void onCornerSizeChange(float f) {
        // Forwards each corner size change to the stored button.
        MaterialButton.b((MaterialButton) this.delegate, f);
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // The boolean result reports whether the stored drag handle handled the accessibility
        // action.
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.delegate, view, commandArguments);
    }

    /**
     * The code must match both the delegate's type and the callback that will be used. For
     * example, (scheduledFuture, 22) works only through onComplete.
     */
    public DelegatingCallbacks(Object obj, int i) {
        this.useVisible = i;
        this.delegate = obj;
    }

    @Override
    public void onComplete(Task task) {
        switch (this.useVisible) {
            case 20:
                I_2.b((Intent) this.delegate);
                return;
            case 21:
                ((K_2) this.delegate).b.d(null);
                return;
            default:
                ((ScheduledFuture) this.delegate).cancel(false);
                return;
        }
    }
}
