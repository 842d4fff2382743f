package ir.dorravo.notification.actions;

/**
 * Implemented once per action kind; perform runs the action directly from the given context.
 */
public interface ActionHandler {

    /**
     * Should perform given action, using the given params
     *
     * @param actionContext Data and params required to do the action
     */
    void perform(ActionContext actionContext);

    default io.reactivex.Completable execute(ActionContext actionContext) {
        return ActionRunnerKtKt.executeAsync(this, actionContext);
    }
}
