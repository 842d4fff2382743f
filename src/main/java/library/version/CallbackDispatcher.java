/*
 * Adapts a pair of captured objects to many single-method callback interfaces. The fields first
 * and second hold the captured values, and kind picks the body in methods that serve more than one
 * use. apply, b, c, g, onOptionMatched, then and the two-argument invoke never read kind. Every
 * method casts first and second without checks, so each instance must be built with the types its
 * target method expects. The largest body is apply, which loads stored transport events and merges
 * their metadata rows into them.
 */
package library.version;

import app.delegates.ProfileState2;
import app.encoding2.ConnectorEvent;

import components.Callback;
import components.ComponentDefinition;

import coroutines.AsyncResult;

import eventstore.DropRecorder;
import eventstore.EventStore;
import eventstore.MetadataEntry;
import eventstore.PersistedEvent;
import eventstore.StoreConfig;
import eventstore.StoreFunction;

import kotlin.jvm.functions.Function0;

import scheduling.Uploader;

import synchronization.GuardedWork;

import tasks.TaskCallback;
import tasks.TaskStep;

import transport.TransportEvent;
import transport.TransportTarget;
import transport.TransportTargetBuilder;
import transport.TransportTargets;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.impl.Config;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;
import androidx.work.RxWorker;
import androidx.work.WorkerKt;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.internal.s;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.w;

import io.reactivex.D_2;
import io.reactivex.F_2;
import io.sentry.B0;
import io.sentry.C2;
import io.sentry.D0;
import io.sentry.a0_2;
import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.android.core.M_2;
import io.sentry.m0_2;
import io.sentry.u1;
import io.sentry.v0_2;
import io.sentry.x1;

import ir.dorravo.analytics.UserIdListener;
import ir.dorravo.analytics.webbridge.MetrixBridgeInstance;
import ir.dorravo.notification.messaging.fcm.n_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class CallbackDispatcher implements Callback, UserIdListener, ir.dorravo.attribution.UserIdListener, GuardedWork, StoreFunction, TaskCallback, io.reactivex.e, Config.OptionMatcher, ProfileState2, ListenerSet.Event, ListenerSet.IterationFinishedEvent, CallbackToFutureAdapter.Resolver, TaskStep, v0_2, u1, x1 {

    // Selects which callback body runs
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Stores a as first and b as second; the other constructor takes its string as the second
     * parameter but stores it in first.
     */
    public CallbackDispatcher(Object a, Object b, int kind) {
        this.kind = kind;
        this.first = a;
        this.second = b;
    }

    /**
     * Expects a SQLiteDatabase and returns an ArrayList of PersistedEvent. It loads up to
     * loadBatchSize events for the target, tops up from the same backend at other priorities, and
     * then rebuilds each event that has metadata rows.
     */
    @Override
    public Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.first;
        TransportTarget target = (TransportTarget) this.second;
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) obj;
        StoreConfig config = eventStore.config;

        // The first load asks for the full batch size for the target's own priority.
        ArrayList events = eventStore.loadEvents(sqLiteDatabase, target, config.loadBatchSize);
        // Priorities are visited in enum order, skipping the target's own, and each pass asks only
        // for the slots still free. For example, with loadBatchSize 50 and 30 events loaded, the
        // next priority is asked for 20, and once 50 are held the loop stops.
        for (Priority priority : Priority.values()) {
            if (priority != target.priority) {
                int i = config.loadBatchSize - events.size();
                if (i <= 0) {
                    break;
                }
                TransportTargetBuilder builder = TransportTargets.builder();
                String str = target.backendName;
                // A missing backend name or priority throws NullPointerException, so no target is
                // built without them.
                if (str == null) {
                    throw new NullPointerException("Null backendName");
                }
                builder.backendName = str;
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                builder.priority = priority;
                // Extras are carried over, so the top-up target differs from the original only in
                // priority.
                builder.extras = target.extras;

                events.addAll(eventStore.loadEvents(sqLiteDatabase, builder.build(), i));

            }
        }
        HashMap map = new HashMap();
        // Builds a clause such as event_id IN (3,7,9) from the ids of all loaded events.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int j = 0; j < events.size(); j++) {
            sb.append(((PersistedEvent) events.get(j)).id);
            // A comma follows every id except the last.
            if (j < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // The ids are written straight into the clause, which is why selectionArgs is null; each
        // row yields the event id, the name and the value.
        Cursor cursorQuery = sqLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (cursorQuery.moveToNext()) {
                long eventId = cursorQuery.getLong(0);
                // Rows are grouped into one set per event id; the long id is boxed to a Long key,
                // which matches the containsKey lookup below.
                Set set = (Set) map.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    map.put(eventId, set);
                }
                set.add(new MetadataEntry(cursorQuery.getString(1), cursorQuery.getString(2)));
            }
        } finally {
            // Runs in finally, so the cursor is closed even when reading a row throws.
            cursorQuery.close();
        }
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
            long eventId = persistedEvent.id;
            // Events with no metadata rows stay in the list unchanged.
            if (!map.containsKey(eventId)) {
                continue;
            } else {
                // Every metadata pair is added to a builder made from the stored event. The
                // rebuilt event then replaces the list entry in place through listIterator.set,
                // keeping the same id and target.
                s eventBuilder = persistedEvent.event.toBuilder();
                for (MetadataEntry entry : (Set<MetadataEntry>) map.get(eventId)) {
                    eventBuilder.c(entry.name, entry.value);
                }
                TransportTarget eventTarget = persistedEvent.target;
                TransportEvent rebuiltEvent = eventBuilder.d();
                listIterator.set(new PersistedEvent(eventId, eventTarget, rebuiltEvent));
            }
        }
        return events;
    }

    /**
     * Kinds 22 and 23 pass first, second and the completer to CoroutineAdapterKt.a and RxWorker.c.
     * Any other kind casts first to Executor and second to Function0 for WorkerKt.c. The future
     * adapter uses the returned object as a debug label for the future.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 22:
                return CoroutineAdapterKt.a((AsyncResult) first, second, completer);
            case 23:
                return RxWorker.c((RxWorker) first, (D_2) second, completer);
            default:
                return WorkerKt.c((Executor) first, (Function0) second, completer);
        }

    }

    /**
     * Reads one number through reader and narrows it where possible. For example, 3.0 gives
     * Integer 3 and 3.5 gives Double 3.5. A value such as 1e10 casts to Integer.MAX_VALUE, which
     * differs from it, so it stays a Double.
     */
    @Override
    public Object b() {

        B0 deserializer = (B0) first;
        D0 reader = (D0) second;
        // getClass here only forces a null check on first.
        deserializer.getClass();
        double dNextDouble = reader.nextDouble();
        int i = (int) dNextDouble;
        // Whole numbers come back as Integer, others as Double
        if (i == dNextDouble) {
            return Integer.valueOf(i);
        }
        return Double.valueOf(dNextDouble);

    }

    /**
     * Calls listener.v only when the given value is the very object stored in first; identity
     * decides, not equals.
     */
    @Override
    public void c(m0_2 value) {
        C2 expected = (C2) first;
        a0_2 listener = (a0_2) second;
        expected.getClass();
        if (value == expected) {
            listener.v();
        }
    }

    /**
     * Kind 0 builds a LibraryVersion named by first, with a version string read from the Context
     * in the container and chosen by the extractor's field a. Any other kind runs the component's
     * factory inside a trace section named by first.
     */
    @Override
    public Object create(ConnectorEvent container) {
        switch (this.kind) {
            case 0:
                String str = (String) first;
                M_2 extractor = (M_2) second;
                Context context = (Context) container.get(Context.class);
                String str2;
                // Case 15 gives targetSdkVersion, 16 gives minSdkVersion and 17 gives a device
                // type. Any other value gives the installer package name passed through
                // FirebaseCommonRegistrar.a. Missing data yields an empty string rather than null,
                // which LibraryVersion accepts, since it throws only on a null version.
                switch (extractor.a) {
                    case 15:
                        ApplicationInfo applicationInfo =
                                context.getApplicationInfo();
                        str2 = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                        break;
                    case 16:
                        ApplicationInfo applicationInfo2 =
                                context.getApplicationInfo();
                        str2 = applicationInfo2 != null ? String.valueOf(applicationInfo2.minSdkVersion) : "";
                        break;
                    case 17:
                        int i = Build.VERSION.SDK_INT;
                        // Features are checked in a fixed order, so a device that reports both
                        // television and watch is tagged tv. The embedded feature is only checked
                        // on API 26 and later; otherwise the result is empty.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            str2 = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            str2 = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            str2 = "auto";
                        } else if (i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            str2 = "";
                        } else {
                            str2 = "embedded";
                        }
                        break;
                    default:
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        str2 = installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
                        break;
                }
                return new LibraryVersion(str, str2);
            default:
                String str3 = (String) first;
                ComponentDefinition definition = (ComponentDefinition) second;
                try {
                    // endSection runs in finally, so begin and end stay paired even when the
                    // factory throws.
                    Trace.beginSection(str3);
                    return definition.factory.create(container);
                }
                finally {
                    Trace.endSection();
                }
        }
    }

    /**
     * Kind 4 deletes the given event ids from the events table in a single statement. Any other
     * kind records one dropped-event count per map entry with reason INVALID_PAYLOD. Both branches
     * return null.
     */
    @Override
    public Object execute() {
        Uploader uploader = null;
        switch (this.kind) {
            case 4:
                uploader = (Uploader) first;
                Iterable ids = (Iterable) second;
                EventStore store = (EventStore) (uploader.eventStore);
                store.getClass();
                // An empty id collection skips the statement, so no DELETE is compiled.
                if (ids.iterator().hasNext()) {
                    // The id text from EventStore.toIdList is appended directly after the IN
                    // keyword.
                    String str = "DELETE FROM events WHERE _id in " + EventStore.toIdList(ids);
                    store.getDatabase().compileStatement(str).execute();
                }
                return null;
            default:
                uploader = (Uploader) first;
                HashMap droppedCounts = (HashMap) second;
                // Keys are read as Strings and values as Integer counts; each entry becomes one
                // recordLogEventDropped call on the uploader's healthRecorder.
                for (Map.Entry entry : (Set<Map.Entry>) droppedCounts.entrySet()) {
                    DropRecorder recorder = uploader.healthRecorder;
                    ((EventStore) recorder).recordLogEventDropped(((Integer) entry.getValue()).intValue(), LogEventDropped$Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;


        }

    }

    /**
     * Passes scope.G a new io.sentry.android.core.d built from the stored integration, the given
     * scope and the stored transaction.
     */
    @Override
    public void g(a0_2 scope) {
        ActivityLifecycleIntegration integration = (ActivityLifecycleIntegration) first;
        m0_2 transaction = (m0_2) second;
        int i = ActivityLifecycleIntegration.v;
        scope.G(new io.sentry.android.core.d(integration, scope, transaction));
    }

    /**
     * Each kind forwards the saved event time in first, that kind's payload in second and the
     * listener given as o to one static DefaultAnalyticsCollector method. Any kind not listed
     * takes the CueGroup branch.
     */
    @Override
    public void invoke(Object o) {
        switch (this.kind) {
            case 11:
                DefaultAnalyticsCollector.I(
                        (AnalyticsListener.EventTime) first,
                        (PlaybackParameters) second,
                        (AnalyticsListener) o
                );
                break;
            case 12:
                DefaultAnalyticsCollector.a(
                        (AnalyticsListener.EventTime) first,
                        (TrackSelectionParameters) second,
                        (AnalyticsListener) o
                );
                break;
            case 13:
                DefaultAnalyticsCollector.d0(
                        (AnalyticsListener.EventTime) first,
                        (Player.Commands) second,
                        (AnalyticsListener) o
                );
                break;
            case 15:
                DefaultAnalyticsCollector.h(
                        (AnalyticsListener.EventTime) first,
                        (AudioAttributes) second,
                        (AnalyticsListener) o
                );
                break;
            case 16:
                DefaultAnalyticsCollector.E(
                        (AnalyticsListener.EventTime) first,
                        (Metadata) second,
                        (AnalyticsListener) o
                );
                break;
            case 17:
                DefaultAnalyticsCollector.v(
                        (AnalyticsListener.EventTime) first,
                        (Tracks) second,
                        (AnalyticsListener) o
                );
                break;
            case 18:
                DefaultAnalyticsCollector.M(
                        (AnalyticsListener.EventTime) first,
                        (List) second,
                        (AnalyticsListener) o
                );
                break;
            case 19:
                DefaultAnalyticsCollector.w(
                        (AnalyticsListener.EventTime) first,
                        (DeviceInfo) second,
                        (AnalyticsListener) o
                );
                break;
            case 20:
                DefaultAnalyticsCollector.o(
                        (AnalyticsListener.EventTime) first,
                        (VideoSize) second,
                        (AnalyticsListener) o
                );
                break;
            default:
                DefaultAnalyticsCollector.l0(
                        (AnalyticsListener.EventTime) first,
                        (CueGroup) second,
                        (AnalyticsListener) o
                );
                break;

        }
    }

    /**
     * Kind 7 passes first, second and the finished task to n_2.a. Any other kind ignores the task
     * and hands the stored Intent to receiver.a.
     */
    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            case 7:
                F_2 emitter = (F_2) first;
                n_2 tokenSource = (n_2) second;
                n_2.a(emitter, tokenSource, task);
                break;
            default:

                com.google.firebase.messaging.i_2 receiver = (com.google.firebase.messaging.i_2) first;
                Intent intent = (Intent) second;
                receiver.a(intent);

        }

    }

    /**
     * Passes the builder, the config and the matched option to CaptureRequestOptions.Builder.a and
     * returns its boolean result as is.
     */
    @Override
    public boolean onOptionMatched(Config.Option option) {
        CaptureRequestOptions.Builder builder = (CaptureRequestOptions.Builder) first;
        Config config = (Config) second;
        return CaptureRequestOptions.Builder.a(builder, config, option);

    }

    /**
     * Kind 2 goes to the analytics web bridge and any other kind to the attribution web bridge.
     * Each bridge gets the string stored in first and the received id. These instances come from
     * the constructor that puts the string in first.
     */
    @Override
    public void onUserIdReceived(String str) {
        switch (this.kind) {
            case 2:
                MetrixBridgeInstance bridge = (MetrixBridgeInstance) second;
                MetrixBridgeInstance.a(bridge, (String) first, str);
                break;
            default:
                ir.dorravo.attribution.webbridge.MetrixBridgeInstance bridge2 = (ir.dorravo.attribution.webbridge.MetrixBridgeInstance) second;
                ir.dorravo.attribution.webbridge.MetrixBridgeInstance.a(bridge2, (String) first, str);
        }
    }

    /**
     * Removes the entry keyed by first from requests.b and returns the task unchanged.
     */
    @Override
    public Object then(Task task) {
        w requests = (w) second;
        String str = (String) first;
        // The removal runs while holding the monitor of requests, so it is serialized with other
        // code that synchronizes on that same object.
        synchronized (requests)
        {
            requests.b.remove(str);
        }

        return task;
    }

    /**
     * The argument order is reversed against storage: the String goes into first and obj into
     * second.
     */
    public CallbackDispatcher(Object obj, String str, int kind) {
        this.kind = kind;
        this.second = obj;
        this.first = str;
    }

    /**
     * Passes the collector, the player, the listener and the flag set to
     * DefaultAnalyticsCollector.A; kind is not read.
     */
    @Override
    public void invoke(Object o, FlagSet set) {
        DefaultAnalyticsCollector.A((DefaultAnalyticsCollector) first, (Player) second, (AnalyticsListener) o, set);
    }

}
