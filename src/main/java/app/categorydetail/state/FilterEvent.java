/*
 * Six fixed filter events exposed as constants. There is no equals override here, so each is
 * matched by identity against these instances.
 */
package app.categorydetail.state;

public final class FilterEvent extends BaseEvent {
    public static final FilterEvent RESET = new FilterEvent();
    public static final FilterEvent APPLY = new FilterEvent();
    public static final FilterEvent CLOSE = new FilterEvent();
    public static final FilterEvent CLEAR_FILTERS = new FilterEvent();
    public static final FilterEvent CANCEL = new FilterEvent();
    public static final FilterEvent OPEN = new FilterEvent();
}
