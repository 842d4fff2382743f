/*
 * Shares one mediator through a public static field that stays null until some caller assigns it.
 */
package app.encoding2;

public abstract class MediationHolder {
    public static ir.tapsell.mediation.n_2 mediator;
}
