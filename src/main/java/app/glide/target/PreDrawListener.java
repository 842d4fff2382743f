/*
 * Waits for a view to reach a pre-draw pass. It then works out a target width and height from the
 * view's current size, its layout params and its padding, and passes them to every queued
 * SizeReadyCallback. Each instance weakly holds one of two size calculators, chosen by the
 * constructor: kind 0 for CustomTargetSizeCalculator and kind 1 for ViewTargetSizeCalculator. Both
 * branches run the same steps. Once a usable size is found, the listener unregisters itself from
 * the view tree observer, clears the calculator's listener field and empties its callback list.
 */
package app.glide.target;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bumptech.glide.request.target.SizeReadyCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Chooses which calculator type ref holds; only the two constructors set it, to 0 or 1.
     */
    public final int kind;
    /**
     * Weak, so this listener does not keep the calculator, or its view, from being collected.
     */
    public final WeakReference ref;

    /**
     * Kind 0 sends onPreDraw to the CustomTargetSizeCalculator branch.
     */
    public PreDrawListener(CustomTargetSizeCalculator calculator) {
        this.kind = 0;
        this.ref = new WeakReference(calculator);
    }

    /**
     * Always returns true, so the current draw goes ahead whether or not a size was found.
     */
    @Override
    public final boolean onPreDraw() {
        Integer widthParam;
        Integer heightParam;
        Integer widthParam2;
        Integer heightParam2;
        switch (this.kind) {
            case 0:
                if (Log.isLoggable("CustomViewTarget", 2)) {
                    Log.v("CustomViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                // If the calculator has been collected, nothing is done and no callback fires.
                CustomTargetSizeCalculator calculator = (CustomTargetSizeCalculator) this.ref.get();
                if (calculator != null) {
                    ArrayList callbacks = calculator.callbacks;
                    View view = calculator.view;
                    if (!callbacks.isEmpty()) {
                        // Without layout params, the requested width is passed as 0.
                        if (view.getLayoutParams() == null) {
                            widthParam = null;
                        } else {
                            widthParam = Integer.valueOf(view.getLayoutParams().width);
                        }
                        // Left and right padding are passed as one sum; for example, 8 and 12 pass
                        // 20.
                        int width = calculator.targetDimension(view.getWidth(), widthParam == null ? 0 : widthParam.intValue(), view.getPaddingRight() + view.getPaddingLeft());
                        if (view.getLayoutParams() == null) {
                            heightParam = null;
                        } else {
                            heightParam = Integer.valueOf(view.getLayoutParams().height);
                        }
                        int height = calculator.targetDimension(view.getHeight(), heightParam == null ? 0 : heightParam.intValue(), view.getPaddingBottom() + view.getPaddingTop());
                        // Each dimension must be positive or exactly Integer.MIN_VALUE. A result
                        // of 0 or any other negative value leaves the callbacks and the listener
                        // in place for a later pre-draw pass.
                        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                            // Loops over a copy, so callbacks that change the list while they are
                            // notified do not disturb the loop.
                            Iterator it = new ArrayList(callbacks).iterator();
                            while (it.hasNext()) {
                                ((SizeReadyCallback) it.next()).onSizeReady(width, height);
                            }
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            // A dead observer cannot remove listeners, so removal is skipped; the
                            // field and the list are still reset below.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(calculator.preDrawListener);
                            }
                            calculator.preDrawListener = null;
                            callbacks.clear();
                        }
                    }
                }
                return true;
            default:
                // Runs the same steps as kind 0, but for a ViewTargetSizeCalculator and under a
                // different log tag.
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                ViewTargetSizeCalculator viewCalculator = (ViewTargetSizeCalculator) this.ref.get();
                if (viewCalculator != null) {
                    ArrayList callbacks2 = viewCalculator.callbacks;
                    View view2 = viewCalculator.view;
                    if (!callbacks2.isEmpty()) {
                        if (view2.getLayoutParams() == null) {
                            widthParam2 = null;
                        } else {
                            widthParam2 = Integer.valueOf(view2.getLayoutParams().width);
                        }
                        int width2 = viewCalculator.targetDimension(view2.getWidth(), widthParam2 == null ? 0 : widthParam2.intValue(), view2.getPaddingRight() + view2.getPaddingLeft());
                        if (view2.getLayoutParams() == null) {
                            heightParam2 = null;
                        } else {
                            heightParam2 = Integer.valueOf(view2.getLayoutParams().height);
                        }
                        int height2 = viewCalculator.targetDimension(view2.getHeight(), heightParam2 == null ? 0 : heightParam2.intValue(), view2.getPaddingBottom() + view2.getPaddingTop());
                        if ((width2 > 0 || width2 == Integer.MIN_VALUE) && (height2 > 0 || height2 == Integer.MIN_VALUE)) {
                            Iterator it2 = new ArrayList(callbacks2).iterator();
                            while (it2.hasNext()) {
                                ((SizeReadyCallback) it2.next()).onSizeReady(width2, height2);
                            }
                            ViewTreeObserver viewTreeObserver2 = view2.getViewTreeObserver();
                            if (viewTreeObserver2.isAlive()) {
                                viewTreeObserver2.removeOnPreDrawListener(viewCalculator.preDrawListener);
                            }
                            viewCalculator.preDrawListener = null;
                            callbacks2.clear();
                        }
                    }
                }
                return true;
        }
    }

    /**
     * Kind 1 sends onPreDraw to the ViewTargetSizeCalculator branch.
     */
    public PreDrawListener(ViewTargetSizeCalculator calculator) {
        this.kind = 1;
        this.ref = new WeakReference(calculator);
    }
}
