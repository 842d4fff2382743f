/*
 * Single shared action carrying no data, reached through INSTANCE.
 */
package app.categorydetail.state;

public final class DefaultAction extends BaseAction {
    public static final DefaultAction INSTANCE = new DefaultAction();
}
