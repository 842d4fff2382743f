/*
 * Function0 with two cases picked by the constructor. Case 0 invokes either a DetailEventCallback
 * with the index or an ActionDispatch, depending on flag, and returns Unit. Case 1 forwards the
 * connection, index, list and flag to Http2Connection.G and returns its result.
 */
package app.reviews;

import app.categorydetail.state.ActionDispatch;

import app.compose.lambdas2.DetailEventCallback;

import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlin.Unit;

import okhttp3.internal.http2.Http2Connection;

public final class ConnectionTask implements Function0 {
    public final int caseIndex;
    public final Object target;
    public final int index;
    public final Object payload;
    public final boolean flag;

    public ConnectionTask(Http2Connection http2Connection, int index, List list, boolean flag) {
        this.caseIndex = 1;
        this.target = http2Connection;
        this.index = index;
        this.payload = list;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                DetailEventCallback detailEventCallback = (DetailEventCallback) this.target;
                ActionDispatch actionDispatch = (ActionDispatch) this.payload;
                // When flag is true, only the callback runs and it receives index; when flag is
                // false, only the dispatch runs.
                if (this.flag) {
                    detailEventCallback.invoke(this.index);
                } else {
                    actionDispatch.invoke();
                }
                return Unit.INSTANCE;
            // Reached for caseIndex 1; payload is cast to List here, matching what that
            // constructor stores.
            default:
                return Http2Connection.G((Http2Connection) this.target, this.index, (List) this.payload, this.flag);
        }
    }

    public ConnectionTask(boolean flag, DetailEventCallback detailEventCallback, int index, ActionDispatch actionDispatch) {
        this.caseIndex = 0;
        this.flag = flag;
        this.target = detailEventCallback;
        this.index = index;
        this.payload = actionDispatch;
    }
}
