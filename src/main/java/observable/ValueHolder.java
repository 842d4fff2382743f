/*
 * Observable that keeps its latest value and replays it to each observer after the base dispatch;
 * setValue stores the value before emitting it.
 */
package observable;

public final class ValueHolder extends DebounceTimerBase {
    public Object value = null;

    @Override
    public void dispatchTo(ir.tapsell.core.utils.common.rx.Observer observer) {
        super.dispatchTo(observer);
        Object currentValue = this.value;
        // A null value means nothing has been set yet, so nothing is replayed.
        if (currentValue != null) {
            observer.onNext(currentValue);
        }
    }

    public void setValue(Object val) {
        this.value = val;
        emit(val);
    }
}
