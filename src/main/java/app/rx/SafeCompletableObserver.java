/*
 * Bridges an upstream that ends in success, completion or error to a Completable downstream.
 * onSuccess and onComplete both end in the downstream's onComplete, and onError forwards the
 * error. Mode 0 marks upstream as DISPOSED and then forwards. Mode 1 also clears downstream before
 * its one forward, so later signals reach nothing. Other modes only forward. onSubscribe must
 * arrive first, because isDisposed and dispose dereference upstream.
 */
package app.rx;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.m_2;

import r7.b_2;

public final class SafeCompletableObserver implements m_2, b_2, io.reactivex.d {

    public io.reactivex.d downstream;
    public b_2 upstream;
    // mode 1 releases the downstream once terminated or disposed
    public final int mode;

    public SafeCompletableObserver() {
        // This constructor leaves downstream null. It must be assigned before onSubscribe, which
        // calls it without a null check.
        this.mode = 1;
    }

    public SafeCompletableObserver(io.reactivex.d downstream, int mode) {
        this.mode = mode;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(b_2 d) {
        // validate refuses a second subscription while one is already held, so downstream sees
        // onSubscribe only once.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(Object value) {
        // Setting DISPOSED before notifying means isDisposed already reads true inside the
        // downstream's callback.
        this.upstream = DisposableHelper.DISPOSED;
        if (mode == 1) {
            io.reactivex.d d = this.downstream;
            if (d != null) {
                // Clearing the field before the call turns any repeated terminal signal into a
                // no-op in mode 1.
                this.downstream = null;
                d.onComplete();
            }
            return;
        }
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        switch (mode) {
            case 0:
                this.upstream = DisposableHelper.DISPOSED;
                downstream.onError(e);
                return;
            case 1: {
                this.upstream = DisposableHelper.DISPOSED;
                io.reactivex.d d = this.downstream;
                if (d != null) {
                    this.downstream = null;
                    d.onError(e);
                }
                return;
            }
            default:
                downstream.onError(e);
                return;
        }
    }

    @Override
    public void onComplete() {
        switch (mode) {
            case 0:
                this.upstream = DisposableHelper.DISPOSED;
                downstream.onComplete();
                return;
            case 1: {
                this.upstream = DisposableHelper.DISPOSED;
                io.reactivex.d d = this.downstream;
                if (d != null) {
                    this.downstream = null;
                    d.onComplete();
                }
                return;
            }
            default:
                downstream.onComplete();
                return;
        }
    }

    @Override
    public boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public void dispose() {
        if (mode == 1) {
            this.downstream = null;
        }
        // Disposes the real upstream first, then swaps in DISPOSED so later isDisposed checks keep
        // returning true.
        this.upstream.dispose();
        this.upstream = DisposableHelper.DISPOSED;
    }

}
