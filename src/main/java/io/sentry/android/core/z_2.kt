/*
 * Gives one object several callback roles: the constructor stores a kind code in a and two targets
 * in b and c, and each interface method casts those targets and acts on them. Only c() switches on
 * a, and its else branch takes every code except 3. a() copies trace, key, release, environment,
 * replay and org values from the scope and options into a still-mutable baggage, then freezes it.
 * The other methods post the feedback dialog, end a scope's transaction when it matches the stored
 * one, register a transaction callback, or forward to network and advertising helpers.
 */
package io.sentry.android.core

import android.app.Activity
import android.app.Application

import io.sentry.G1_2
import io.sentry.SentryOptions
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.s1
import io.sentry.u1
import io.sentry.x1

import ir.dorravo.notification.utils.HttpUtils
import ir.tapsell.sdk.core.TapsellAdvertisingIdProvider
import ir.tapsell.sdk.h1_2

import java.lang.ref.Reference
import java.lang.ref.WeakReference

import scopes.TransactionCallback

import app.pelnomex.support.ComponentHolder

/**
 * Shared callback implementation; [a] selects the variant where several exist,
 * [b] and [c] hold its two targets.
 */
class z_2(first: Any?, second: Any?, kind: Int) :
    w0_2, x1, u1, s1, io.reactivex.H_2<Any?>, TapsellAdvertisingIdProvider.AdvertisingIdListener {

    @JvmField
    val a: Int = kind

    @JvmField
    val b: Any? = first

    @JvmField
    val c: Any? = second

    override fun a(propagationContext: ComponentHolder) {
        val scope = b as io.sentry.a0_2
        val options = c as SentryOptions
        val baggage = propagationContext.baggage as io.sentry.c
        // Only a mutable baggage is filled in, and it is frozen afterwards.
        if (baggage.f) {
            val current: ComponentHolder = scope.A()
            val replayId: io.sentry.protocol.w = scope.j()
            baggage.d("sentry-trace_id", (current.traceId as io.sentry.protocol.w).a())
            baggage.d("sentry-public_key", options.retrieveParsedDsn().b)
            baggage.d("sentry-release", options.getRelease())
            baggage.d("sentry-environment", options.getEnvironment())
            // The replay id is added only when it differs from the io.sentry.protocol.w.b value.
            if (!io.sentry.protocol.w.b.equals(replayId)) {
                baggage.d("sentry-replay_id", replayId.a())
            }
            baggage.d("sentry-org_id", options.getEffectiveOrgId())
            // Transaction and sampled are written as null, and c is cleared while the baggage is
            // still mutable, just before it is frozen.
            baggage.d("sentry-transaction", null)
            if (baggage.f) {
                baggage.c = null
            }
            baggage.d("sentry-sampled", null)
            baggage.f = false
        }
    }

    override fun b() {
        val dialog = b as D0
        val activityReference: Reference<*> = c as WeakReference<*>
        // When i.f() on the feedback options is true, nothing is posted.
        if (!G1_2.b().getOptions().getFeedbackOptions().i.f()) {
            val activity = activityReference.get() as Activity?
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                activity.runOnUiThread(androidx.media3.ui.k(dialog, activity, 22))
            }
        }
    }

    override fun c(transaction: io.sentry.m0_2?) {
        when (a) {
            3 -> {
                val gestures = b as io.sentry.android.core.internal.gestures.f
                val scope = c as io.sentry.a0_2
                // Kind 3 matches the transaction by identity, while the else branch below uses
                // equals; scope.v() runs only on a match.
                if (transaction === gestures.e) {
                    scope.v()
                }
            }
            else -> {
                val listener = b as SentryNavigationListener
                val scope = c as io.sentry.a0_2
                if (transaction == listener.f) {
                    scope.v()
                }
            }
        }
    }

    override fun d(emitter: io.reactivex.F_2<Any?>) {
        HttpUtils.a(b as HttpUtils, c as String, emitter)
    }

    /**
     * Registers a TransactionCallback built from the gestures object, the scope and the
     * transaction held in c.
     */
    override fun g(scope: io.sentry.a0_2) {
        val gestures = b as io.sentry.android.core.internal.gestures.f
        val transaction = c as io.sentry.m0_2?
        scope.G(TransactionCallback(gestures, 16, scope, transaction))
    }

    /**
     * Passes the Application and the string held in c to h1_2.c.
     */
    override fun onAdIdTermination() {
        h1_2.c(b as Application, c as String)
    }
}
