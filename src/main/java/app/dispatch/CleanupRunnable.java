/*
 * Runs one deferred single-argument call, picked by an integer selector, so one Runnable class can
 * stand in for many callbacks. The constructor stores a target object and a selector. On each
 * invocation, run() casts the target to the type its case expects and makes exactly one call. Most
 * cases pass the target to a static method or call a method on it. Case 22 instead joins a queue
 * of strings into one string and saves it to SharedPreferences while holding a lock. A target
 * whose type does not match its case throws ClassCastException when run() executes.
 */
package app.dispatch;

import app.pelnomex.support.ComponentHolder;

import jobs.BackgroundJob;

import persistence.ModuleInitializer;

import sync.Guard;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode;
import androidx.camera.lifecycle.LifecycleCameraProviderImpl;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.SilentAudioStream;
import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.room.RoomTrackingLiveData;
import androidx.room.RoomTrackingLiveData$observer$1;
import androidx.work.ListenableFutureKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.firebase.messaging.K_2;
import com.google.firebase.messaging.x;

import io.appmetrica.analytics.impl.e;
import io.appmetrica.analytics.impl.l2_2;
import io.appmetrica.analytics.impl.r1;
import io.appmetrica.analytics.impl.v0_2;

import ir.dorravo.notification.inapp.F_2;
import ir.dorravo.notification.ui.WebViewActivity;
import ir.dorravo.notification.view.l;
import ir.tapsell.clock.internal.ntp.tpsld$tpslb;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Runs one of several deferred single-argument calls, chosen by {@code type}.
 */
public final class CleanupRunnable implements Runnable {
  /**
   * Target of the call; its runtime type must match the cast used by the case that type selects.
   */
  public final Object o;
  /**
   * Selector read by run(): 0 to 28 each pick a case, and any other value, negative or too large,
   * takes the default branch.
   */
  public final int type;

  /**
   * Nothing here checks that o fits type, so a mismatch surfaces only later, on the thread that
   * executes run().
   */
  public CleanupRunnable(Object o, int type) {
    this.type = type;
    this.o = o;
  }

  @Override
  public void run() {
    // Every case ends in return, so each invocation performs exactly one call and nothing falls
    // through.
    switch (this.type) {
      case 0:
        F_2.a((F_2) this.o);
        return;
      case 1:
        // Casts the field e_2 through Guard to ModuleInitializer, then hands runGuarded a wrapper
        // around the same source built with selector 12.
        x source = (x) this.o;
        ((ModuleInitializer) (Guard) source.e_2).runGuarded(new delivery.RxFunctionWrapper(source, 12));
        return;
      case 2:
        Camera2CameraControl.d((Camera2CameraControl) this.o);
        return;
      case 3:
        Futures.g((CallbackToFutureAdapter.Completer) this.o);
        return;
      case 4:
        DualSurfaceProcessor.d((DualSurfaceProcessor) this.o);
        return;
      case 5:
        DualSurfaceProcessorNode.a((DualSurfaceProcessorNode) this.o);
        return;
      case 6:
        LifecycleCameraProviderImpl.a((LifecycleCameraProviderImpl) this.o);
        return;
      case 7:
        SilentAudioStream.a((AudioStream.AudioStreamCallback) this.o);
        return;
      case 8:
        RippleHostView.a((RippleHostView) this.o);
        return;
      case 9:
        AndroidContentCaptureManager.a((AndroidContentCaptureManager) this.o);
        return;
      case 10:
        TextInputServiceAndroid.a((TextInputServiceAndroid) this.o);
        return;
      case 11:
        Carousel.a((Carousel) this.o);
        return;
      case 12:
        DefaultAnalyticsCollector.R((DefaultAnalyticsCollector) this.o);
        return;
      case 13:
        AdsMediaSource.d((AdsMediaSource) this.o);
        return;
      case 14:
        RoomTrackingLiveData$observer$1.a((RoomTrackingLiveData) this.o);
        return;
      case 15:
        ListenableFutureKt.e((BackgroundJob) this.o);
        return;
      case 16:
        ((reactive.Disposable) this.o).dispose();
        return;
      case 17:
        ir.dorravo.notification.ui.b_2.a((WebViewActivity) this.o);
        return;
      case 18:
        l.a((l) this.o);
        return;
      case 19:
        MaterialButton.a((MaterialButton) this.o);
        return;
      case 20:
        CarouselLayoutManager.a((CarouselLayoutManager) this.o);
        return;
      case 21:
        ((MaterialBackOrchestrator) this.o).startListeningForBackCallbacksWithPriorityOverlay();
        return;
      case 22:
        ComponentHolder componentHolder = (ComponentHolder) this.o;
        // Other code that synchronizes on the same deque cannot change it mid-iteration. The write
        // also happens inside the lock, so the saved string matches the queue at one moment.
        synchronized ((ArrayDeque) componentHolder.queue) {
          StringBuilder sb = new StringBuilder();
          Iterator it = ((ArrayDeque) componentHolder.queue).iterator();
          // The separator follows every element, including the last. For example, the queue
          // ["a","b"] with separator "," is saved as "a,b,", and an empty queue is saved as "".
          while (it.hasNext()) {
            sb.append((String) it.next());
            sb.append((String) componentHolder.separator);
          }
          ((SharedPreferences) componentHolder.backing).edit().putString((String) componentHolder.key, sb.toString()).commit();
        }
        return;
      case 23:
        K_2 intentTask = (K_2) this.o;
        // getAction() can be null, and string concatenation then prints "null" in the warning.
        // Only after logging is d(null) called on the task's b field.
        Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentTask.a.getAction() + " finishing.");
        intentTask.b.d(null);
        return;
      case 24:
        ((tpsld$tpslb) this.o).invoke();
        return;
      case 25:
        ((e) this.o).a();
        return;
      case 26:
        l2_2.a((l2_2) this.o);
        return;
      case 27:
        // Here the target is treated as an Object[] and passed to static r1.a. Case 28 instead
        // calls e() on an r1 instance.
        r1.a((Object[]) this.o);
        return;
      case 28:
        ((r1) this.o).e();
        return;
      default:
        // Any selector outside 0 to 28 reaches this branch, so the target must then be a v0_2.
        v0_2 reporter = (v0_2) this.o;
        reporter.o();
        return;
    }
  }
}
