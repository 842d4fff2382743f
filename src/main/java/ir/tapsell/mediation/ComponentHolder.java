/*
 * Implements several unrelated callbacks in one class, choosing behaviour per instance from kind
 * and two untyped slots, primary and secondary. What each slot must hold depends on the method
 * called: a Context and discovery config for registrar lookup, a TimeUnit and Scheduler for
 * timestamping, an AppSetClient for the app set ID fetch, and observers plus a filter or
 * AtomicReference for the Completable callbacks. Casts are unchecked, so an instance must be built
 * with the slot contents the invoked method expects, or a ClassCastException follows.
 */
package ir.tapsell.mediation;

import app.encoding2.ErrorGuard;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.util.Log;

import apicall.CallBuilder;
import apicall.Calls;
import appset.AppSetClient;
import calls.AppSetIdCall;
import completable.ErrorCompletion;
import continuations.TaskContinuation;
import discovery.DiscoveryConfig;
import disposables.Disposable;
import features.AppSetFeatures;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import gms.AvailabilityChecker;
import registrars.RegistrarEntry;
import schedulers.TimedValue;
import tasks.PendingRequest;
import tasks.TaskCompleteListener;
import tasks.TaskExecutors;
import tasks.TaskImpl;
import tasks.TaskResults;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.sentry.v1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.LazyKt;

// kind selects which role an instance plays; primary and secondary hold that role's state
public final class ComponentHolder implements TaskCompleteListener, Function, CompletableObserver {
    public final Object primary;
    public final Object secondary;
    public final int kind;

    /**
     * Lists component registrars declared as meta-data on the service named by
     * config.serviceClass; flag 128 is GET_META_DATA. A missing PackageManager, missing service
     * info or unknown component only logs a warning, leaving bundle null and yielding an empty
     * list instead of an exception.
     */
    public ArrayList discoverRegistrars() {
        ArrayList registrars = new ArrayList();
        DiscoveryConfig config = (DiscoveryConfig) this.secondary;
        Context context = (Context) this.primary;
        Class cls = config.serviceClass;
        BaseBundle bundle = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
            } else {
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, (Class<?>) cls), 128);
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", cls + " has no service info.");
                } else {
                    bundle = serviceInfo.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ComponentDiscovery", "Application info not found.");
        }
        List registrarNames;
        if (bundle == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
            registrarNames = Collections.EMPTY_LIST;
        } else {
            List names = new ArrayList();
            registrarNames = names;
            for (String key : bundle.keySet()) {
                // Keeps keys whose value is the registrar marker and which start with the
                // 31-character prefix; substring(31) strips it, so
                // com.google.firebase.components:x.y.FooRegistrar yields x.y.FooRegistrar.
                if ("com.google.firebase.components.ComponentRegistrar".equals(bundle.get(key)) && key.startsWith("com.google.firebase.components:")) {
                    names.add(key.substring(31));
                }
            }
        }

        Iterator it = registrarNames.iterator();
        while (it.hasNext()) {
            String registrarName = (String) it.next();
            registrars.add(new RegistrarEntry(registrarName, 1));
        }
        return registrars;
    }

    @Override
    public Object apply(Object value) {
        // Pairs the incoming value with the scheduler's current time in the unit from primary, and
        // keeps that unit in the result.
        TimeUnit timeUnit = (TimeUnit) primary;
        return new TimedValue(value, ((Scheduler) secondary).now(timeUnit), timeUnit);
    }

    /**
     * Only a 0 from the availability check against minimum version 212800000 lets the read call go
     * ahead; any other value fails the task at once with an ApiException. Either task is then
     * continued on the default executor through TaskContinuation, and that continuation is
     * returned.
     */
    public Task fetchAppSetId() {
        Task task;
        AppSetClient client = (AppSetClient) this.primary;
        if (client.availability.checkAvailability(212800000, client.context) == 0) {
            CallBuilder requestData = Calls.builder();
            requestData.features = new Feature[]{AppSetFeatures.DEFAULT};
            requestData.runner = new AppSetIdCall(client);
            requestData.autoResolve = false;
            requestData.methodKey = 27601;
            task = client.doRead(requestData.build());
        } else {
            task = TaskResults.forException(new ApiException(new Status(17, null, null, null)));
        }
        TaskContinuation abTestsFetcher = new TaskContinuation(this, 3);
        TaskImpl taskImpl = (TaskImpl) task;
        return taskImpl.continueWith(TaskExecutors.DEFAULT, abTestsFetcher);
    }

    /**
     * When the task finishes, drops the PendingRequest in primary from the map held by secondary,
     * so finished requests do not stay in it.
     */
    @Override
    public void onComplete(Task task) {
        ((Map) ((v1_2) this.secondary).c).remove((PendingRequest) this.primary);
    }

    /**
     * Kind 6 passes the error straight to the observer in secondary. Other kinds test it with the
     * predicate in secondary's ErrorCompletion: a match completes primary normally, a miss
     * forwards the error, and a predicate that throws is handed to ErrorGuard.throwIfFatal and
     * then reported with the original error as a CompositeException.
     */
    @Override
    public void onError(Throwable error) {
        switch (kind) {
            case 6 -> ((CompletableObserver) secondary).onError(error);
            default -> {
                CompletableObserver downstream = (CompletableObserver) this.primary;
                boolean matches;
                try {
                    matches = ((Predicate) ((ErrorCompletion) this.secondary).predicate).test(error);
                } catch (Throwable filterError) {
                    ErrorGuard.throwIfFatal(filterError);
                    downstream.onError(new CompositeException(error, filterError));
                    return;
                }
                if (matches) {
                    downstream.onComplete();
                } else {
                    downstream.onError(error);
                }
            }
        }
    }

    /**
     * Kind 6 stores the disposable in primary's AtomicReference through DisposableHelper.replace,
     * which swaps it without disposing the previous one; other kinds forward it to the observer in
     * primary.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        switch (kind) {
            case 6 -> DisposableHelper.replace((AtomicReference) this.primary, disposable);
            default -> ((CompletableObserver) this.primary).onSubscribe(disposable);
        }
    }

    /**
     * Kind 5 builds an AppSetClient and shares one instance created from the application context,
     * with the class lock stopping two threads from each creating one. Any other kind keeps the
     * context and defers work to a lazy value built from a LazyInitializer on first access.
     */
    public ComponentHolder(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 5 -> {
                AvailabilityChecker checker = AvailabilityChecker.INSTANCE;
                this.primary = new AppSetClient(context, checker);
                com.google.android.gms.internal.appset.b_2 instance;
                synchronized (com.google.android.gms.internal.appset.b_2.class) {
                    if (com.google.android.gms.internal.appset.b_2.d == null) {
                        com.google.android.gms.internal.appset.b_2.d = new com.google.android.gms.internal.appset.b_2(context.getApplicationContext());
                    }
                    instance = com.google.android.gms.internal.appset.b_2.d;
                }
                this.secondary = instance;
            }
            default -> {
                this.primary = context;
                this.secondary = LazyKt.lazy(new LazyInitializer(this));
            }
        }

    }

    /**
     * Takes secondary before primary, so the argument order is the reverse of the field order.
     */
    public ComponentHolder(Object secondary, Object primary, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * The first argument becomes kind, the second primary and the fourth secondary.
     */
    public ComponentHolder(int databaseVersion, Object version, boolean result, Object ins) {
        this.kind = databaseVersion;
        this.primary = version;
        this.secondary = ins;
    }

    /**
     * Kind 6 completes the observer in secondary; every other kind completes the one in primary,
     * matching where onError sends errors.
     */
    @Override
    public void onComplete() {
        switch (kind) {
            case 6 -> ((CompletableObserver) secondary).onComplete();
            default -> ((CompletableObserver) this.primary).onComplete();
        }
    }
}
