/*
 * Runs one deferred call with up to three arguments, picked by an integer id. Three constructors
 * fill the same fields in different layouts. The general one stores o, o2 and o3 as given. The
 * scheduler one fixes id 1 and stores scheduler, context and event. The String one puts the string
 * in o3, the target in o and the extra in o2. run() casts the fields to the types its case needs
 * and makes one call. Case 1 finds a backend by name, decorates the event and schedules it through
 * the scheduler's guard. Case 15 handles an intent and signals completion even when handling
 * throws.
 */
package app.dispatch;

import app.startup.StartupHandler;

import events.BackendContext;
import events.TransportEvent;

import backends.TransportBackend;

import delivery.DefaultBackend;

import scheduling.EventScheduler;
import scheduling.WaterfallCallback;

import persistence.ModuleInitializer;

import tasks.CompletionSignal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.camera.core.ImageProcessor;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.InternalImageProcessor;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.BufferedAudioStream;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.work.WorkerParameters;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.WorkerWrapper;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import io.appmetrica.analytics.AppMetricaConfig;
import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig;
import io.appmetrica.analytics.impl.I0_2;
import io.appmetrica.analytics.impl.a0_2;
import io.appmetrica.analytics.impl.r1;
import io.appmetrica.analytics.plugins.PluginErrorDetails;

import ir.dorravo.attribution.AttributionData;
import ir.dorravo.attribution.G_2;
import ir.dorravo.notification.inapp.F_2;
import ir.dorravo.notification.inapp.l;
import ir.dorravo.notification.utils.ViewUtilsKt;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Runs one of several deferred calls, chosen by {@code id}.
 */
public final class ForwardingRunnable implements Runnable {
  /**
   * Values 0 to 19 each select a case, and any other value takes the default branch.
   */
  public final int id;
  /**
   * Usually the receiver of the call; case 19 is an exception and reads it as the AttributionData
   * argument.
   */
  public final Object o;
  public final Object o2;
  public final Object o3;

  public ForwardingRunnable(Object o, int id, Object o2, Object o3) {
    this.id = id;
    this.o = o;
    this.o2 = o2;
    this.o3 = o3;
  }

  /**
   * Fixes id to 1, so run() takes the event-scheduling branch with the context in o2 and the event
   * in o3.
   */
  public ForwardingRunnable(EventScheduler scheduler, BackendContext context, StartupHandler startupHandler, TransportEvent event) {
    this.id = 1;
    this.o = scheduler;
    this.o2 = context;
    this.o3 = event;
  }

  /**
   * The string goes into o3, where cases 0 and 16, case 19 and the default branch read their
   * String argument.
   */
  public ForwardingRunnable(int id, String value, Object target, Object extra) {
    this.id = id;
    this.o = target;
    this.o2 = extra;
    this.o3 = value;
  }

  @Override
  public void run() {
    switch (this.id) {
      case 0:
        F_2.a((F_2) this.o, (Activity) this.o2, (String) this.o3);
        return;
      case 1:
        EventScheduler scheduler = (EventScheduler) this.o;
        BackendContext context = (BackendContext) this.o2;
        String backendName = context.backendName;
        TransportEvent event = (TransportEvent) this.o3;
        // getClass() throws NullPointerException if the scheduler is null, and because it sits
        // outside the try, that exception leaves run().
        scheduler.getClass();
        Logger logger = EventScheduler.LOGGER;
        // Exceptions from the lookup, decorate or runGuarded are caught and logged, not rethrown,
        // so run() returns normally.
        try {
          TransportBackend backend = scheduler.backendRegistry.get(backendName);
          // With no backend under that name, a warning is logged and the event is dropped without
          // being scheduled.
          if (backend == null) {
            String message = "Transport backend '" + backendName + "' is not registered";
            logger.warning(message);
            // the exception is created but not reported anywhere
            new IllegalArgumentException(message);
          } else {
            // The cast assumes every registered backend is a DefaultBackend; any other
            // implementation throws ClassCastException, which the catch below logs. The decorated
            // event, not the original, goes into a WaterfallCallback with selector 0 that runs
            // under the guard.
            TransportEvent decorated = ((DefaultBackend) backend).decorate(event);
            ((ModuleInitializer) scheduler.guard).runGuarded(new WaterfallCallback(scheduler, 0, context, decorated));
          }
        } catch (Exception e) {
          logger.warning("Error scheduling event " + e.getMessage());
        }
        return;
      case 2:
        DefaultSurfaceProcessor.m((DefaultSurfaceProcessor) this.o, (Runnable) this.o2, (Runnable) this.o3);
        return;
      case 3:
        InternalImageProcessor.b((InternalImageProcessor) this.o, (ImageProcessor.Request) this.o2, (CallbackToFutureAdapter.Completer) this.o3);
        return;
      case 4:
        SurfaceProcessorNode.a((SurfaceProcessorNode) this.o, (SurfaceEdge) this.o2, (Map.Entry) this.o3);
        return;
      case 5:
        DualSurfaceProcessor.a((DualSurfaceProcessor) this.o, (Runnable) this.o2, (Runnable) this.o3);
        return;
      case 6:
        AudioSource.b((AudioSource) this.o, (Executor) this.o2, (AudioSource.AudioSourceCallback) this.o3);
        return;
      case 7:
        BufferedAudioStream.e((BufferedAudioStream) this.o, (AudioStream.AudioStreamCallback) this.o2, (Executor) this.o3);
        return;
      case 8:
        Util.c((ListenableFuture) this.o, (SettableFuture) this.o2, (AsyncFunction) this.o3);
        return;
      case 9:
        Util.a((SettableFuture) this.o, (Runnable) this.o2, this.o3);
        return;
      case 10:
        AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) this.o, (Format) this.o2, (DecoderReuseEvaluation) this.o3);
        return;
      case 11:
        DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) this.o, (DrmSessionEventListener) this.o2, (Exception) this.o3);
        return;
      case 12:
        BasePreloadManager.c((BasePreloadManager) this.o, (PreloadException) this.o2, (MediaSource) this.o3);
        return;
      case 13:
        Processor.c((Processor) this.o, (ListenableFuture) this.o2, (WorkerWrapper) this.o3);
        return;
      case 14:
        WorkLauncherImpl.a((WorkLauncherImpl) this.o, (StartStopToken) this.o2, (WorkerParameters.RuntimeExtras) this.o3);
        return;
      case 15:
        com.google.firebase.messaging.i_2 service = (com.google.firebase.messaging.i_2) this.o;
        Intent intent = (Intent) this.o2;
        CompletionSignal signal = (CompletionSignal) this.o3;
        // getClass() throws NullPointerException at once if the service is null, before any intent
        // handling starts.
        service.getClass();
        // The finally block always calls complete(null) on the signal, even when handleIntent
        // throws. The exception still propagates out of run() afterwards.
        try {
          service.handleIntent(intent);
        } finally {
          signal.complete(null);
        }
        return;
      case 16:
        I0_2.a((I0_2) this.o, (PluginErrorDetails) this.o2, (String) this.o3);
        return;
      case 17:
        a0_2.a((a0_2) this.o, (Context) this.o2, (AppMetricaLibraryAdapterConfig) this.o3);
        return;
      case 18:
        ((r1) this.o).b((Context) this.o2, (AppMetricaConfig) this.o3);
        return;
      case 19:
        // Arguments are passed out of field order: o, then o3 as the String, then o2 as the
        // WebView.
        G_2.b((AttributionData) this.o, (String) this.o3, (WebView) this.o2);
        return;
      default:
        // Also out of field order: o3 is passed as the String before o2 as the Runnable.
        ViewUtilsKt.a((l) this.o, (String) this.o3, (Runnable) this.o2);
        return;
    }
  }
}
