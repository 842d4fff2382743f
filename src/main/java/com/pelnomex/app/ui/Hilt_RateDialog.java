/*
 * Base dialog fragment that wires dependency injection into RateDialog. On attach it wraps the
 * host context and fills the subclass's rateManager field from the singleton component's
 * RateManager provider. A lock-guarded lazy component manager backs that lookup, and a one-shot
 * flag stops the two onAttach overloads from injecting twice. Its view-model factory wraps the
 * default factory with one built from the activity component's view-model keys and its singleton
 * and activity-retained components.
 */
package com.pelnomex.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import di.ActivityComponentImpl;
import di.ActivityRetainedComponentImpl;
import di.FragmentComponentImpl;
import di.SingletonComponentImpl;

import compose.HomeRowComposables;

import viewmodel.HiltViewModelFactory;

import assisted.AssistedViewModelFactory;

import entrypoints.EntryPointAccessors;

import viewmodel.ViewModelFactoriesEntryPoint;

import components.GeneratedComponentManager;

import ratedialog.RateDialogEntryPoint;

import rate.RateManager;

public abstract class Hilt_RateDialog extends DialogFragment implements GeneratedComponentManager {

    public ViewComponentManager.FragmentContextWrapper componentManager;

    public boolean disableGetContextFix;

    /**
     * Only assigned while holding componentManagerLock; volatile makes the lock-free read in
     * generatedComponent safe to publish.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Flipped before the lookup, so a second inject call returns immediately.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The first null test avoids locking on every call, and the second, under the lock, keeps
        // racing threads from creating two managers.
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                    }
                }
            }
        return generatedComponentManager.generatedComponent();
        }

    public final void initComponentManager() {
        // Only the first call creates the wrapper and reads disableGetContextFix; later calls keep
        // those values, even if the fragment's context has changed.
        if (componentManager == null) {
            componentManager = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            disableGetContextFix = HomeRowComposables.shouldDisableGetContextFix(super.getContext());
            }
        }

    public final void inject() {
        if (!injected) {
            injected = true;
            // Reaches the provider through a FragmentComponentImpl cast; casting this to
            // RateDialog fails with ClassCastException for other subclasses.
            RateDialogEntryPoint entryPoint = (RateDialogEntryPoint) generatedComponent();
            RateDialog rateDialog = (RateDialog) this;
            rateDialog.rateManager = (RateManager) ((FragmentComponentImpl) entryPoint).singletonComponent.rateManagerProvider.get();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The activity component supplies the view-model keys and the two parent components for
        // the assisted factory.
        ActivityComponentImpl activityComponent = ((FragmentComponentImpl) EntryPointAccessors.fromFragment(this, ViewModelFactoriesEntryPoint.class)).activityComponent;
        ImmutableSet viewModelKeys = activityComponent.getViewModelKeys();
        ActivityRetainedComponentImpl activityRetainedComponent = activityComponent.activityRetainedComponent;
        SingletonComponentImpl singletonComponent = activityComponent.singletonComponent;
        AssistedViewModelFactory viewModelComponentBuilder = new AssistedViewModelFactory(singletonComponent, activityRetainedComponent);
        return new HiltViewModelFactory(viewModelKeys, defaultFactory, viewModelComponentBuilder);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Starts from the wrapper made at an earlier attach; if none exists, the check is skipped.
        Context parentContext = componentManager;
        boolean isContextWrapperWrapping;
        if (parentContext != null) {
            // Unwrap down to the underlying Activity
            while (parentContext instanceof ContextWrapper && !(parentContext instanceof Activity)) {
                parentContext = ((ContextWrapper) parentContext).getBaseContext();
            }
            // The unwrapped base must equal the new activity, otherwise a retained dialog
            // reattached to another activity throws.
            isContextWrapperWrapping = parentContext == activity;
        } else {
            isContextWrapperWrapping = true;
        }
        if (!isContextWrapperWrapping) {
            throw new IllegalStateException(String.format("onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                    new Object[0]));
        }
        
        initComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a context wrapping both the inflater and this fragment, so views inflated
        // here resolve through the fragment.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        // No context comparison happens here; the setup calls are safe to repeat because both
        // return early after their first run.
        super.onAttach(context);
        initComponentManager();
        inject();
    }

    @Override
    public final Context getContext() {
        // Before initComponentManager runs, disableGetContextFix is false, so a fragment with no
        // context gets null. With the flag set, the wrapper is returned instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }
}
