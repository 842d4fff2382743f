/*
 * Sets up the application process. onCreate installs analytics, activates YandexMetrica, runs
 * StartupHelper and starts a Firebase Messaging task. getWorkManagerConfiguration gives
 * WorkManager a configuration built around the injected HiltWorkerFactory. That factory lives in
 * the public workerFactory field, which must be assigned before WorkManager asks for its
 * configuration.
 */
package com.pelnomex.app;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;

import c7.d;

import com.google.firebase.messaging.FirebaseMessaging;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import base.BaseApplication;

import analytics.AppAnalytics;

import kotlin.jvm.internal.Intrinsics;

import startup.StartupHelper;

import tasks.CompletionSource;

@StabilityInferred(parameters = 0)
public final class MovistApp extends BaseApplication implements Configuration.Provider {
    public static final int STABILITY_PARAMETERS = 0;

    public HiltWorkerFactory workerFactory;

    @Override
    public final Configuration getWorkManagerConfiguration() {
        Configuration.Builder builder = new Configuration.Builder();
        HiltWorkerFactory hiltWorkerFactory = this.workerFactory;
        // An unassigned workerFactory throws an uninitialized-property exception instead of
        // building a configuration without a factory; the throw null after it only ends the
        // branch.
        if (hiltWorkerFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workerFactory");
            throw null;
        }
        Configuration build = builder.setWorkerFactory(hiltWorkerFactory).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The shared AppAnalytics instance is replaced with a new one on every onCreate call.
        AppAnalytics.instance = new AppAnalytics();
        YandexMetricaConfig build = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        // Activation comes before activity auto-tracking is enabled on this Application.
        YandexMetrica.activate(getApplicationContext(), build);
        YandexMetrica.enableActivityAutoTracking(this);
        StartupHelper.initialize(this);
        FirebaseMessaging messaging = FirebaseMessaging.c();
        // getClass forces a NullPointerException here if the messaging instance is null.
        messaging.getClass();
        CompletionSource completionSource = new CompletionSource();
        messaging.f.execute(new d(2, messaging, completionSource));
        completionSource.task.addListener(new androidx.compose.ui.graphics.colorspace.a_2(14));
    }
}
