/*
 * Base fragment that wires dependency injection into MediaPlayerFragment. When the fragment
 * attaches, it wraps the host context and then fills the subclass's repository field from the
 * singleton component's PlayerRepository provider. The component manager is built lazily under a
 * lock. The injected flag makes injection happen once, even though both onAttach overloads ask for
 * it. getContext and the layout inflater both hand out wrappers tied to this fragment. The
 * view-model factory combines the default factory with the activity component's view-model keys
 * and a builder made from the singleton and activity-retained components.
 */
package com.pelnomex.app.player.player.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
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

import player.MediaPlayerFragmentEntryPoint;

import repository.PlayerRepository;

public abstract class Hilt_MediaPlayerFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentManager;

    public boolean disableGetContextFix;

    /**
     * Assigned only inside the synchronized block; volatile so the unlocked null check in
     * generatedComponent never sees a half-built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set to true before the component lookup, so later calls to inject from either onAttach
     * overload do nothing.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked: the outer check skips the lock once the manager exists, and the inner
        // check stops two threads that both saw null from each creating one.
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
        // Runs once: both the wrapper and disableGetContextFix are fixed by whatever context the
        // fragment has on the first call and are never refreshed.
        if (componentManager == null) {
            componentManager = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            disableGetContextFix = HomeRowComposables.shouldDisableGetContextFix(super.getContext());
            }
        }

    public final void inject() {
        if (!injected) {
            injected = true;
            // Casts to FragmentComponentImpl to reach the singleton provider, and casting this to
            // MediaPlayerFragment throws ClassCastException for any other subclass.
            MediaPlayerFragmentEntryPoint entryPoint = (MediaPlayerFragmentEntryPoint) generatedComponent();
            MediaPlayerFragment mediaPlayerFragment = (MediaPlayerFragment) this;
            mediaPlayerFragment.repository = (PlayerRepository) ((FragmentComponentImpl) entryPoint).singletonComponent.playerRepositoryProvider.get();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // This default factory is passed into HiltViewModelFactory along with the keys, rather
        // than being returned directly.
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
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

        // A null wrapper means this is the first attach, so any activity is accepted.
        Context parentContext = componentManager;
        boolean isContextWrapperWrapping;
        if (parentContext != null) {
            // Unwrap down to the underlying Activity
            while (parentContext instanceof ContextWrapper && !(parentContext instanceof Activity)) {
                parentContext = ((ContextWrapper) parentContext).getBaseContext();
            }
            // After unwrapping, the base must be the very activity now attaching; a retained
            // fragment re-attached elsewhere keeps its old wrapper and throws below.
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
        // The inflater is cloned around a wrapper of itself plus this fragment, so inflated views
        // get a fragment-bound context.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        // Unlike the Activity overload, this path does not check the context; it relies on
        // initComponentManager and inject doing nothing after their first run.
        super.onAttach(context);
        initComponentManager();
        inject();
    }

    @Override
    public final Context getContext() {
        // disableGetContextFix is false until initComponentManager first runs. So a detached
        // fragment returns null unless the flag was set, in which case the existing wrapper is
        // returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }
}
