/*
 * Gives each subscriber its own mode-0 SafeCompletableObserver and passes it to the source through
 * b. The observer turns success or completion into onComplete and forwards errors.
 */
package app.rx;

import io.reactivex.l;
import io.reactivex.n_2;

public final class CompletableFromSource extends io.reactivex.a_2 {

    public final n_2 source;

    public CompletableFromSource(n_2 source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(io.reactivex.d subscriber) {
        SafeCompletableObserver observer = new SafeCompletableObserver(subscriber, 0);
        ((l) source).b(observer);
    }

}
