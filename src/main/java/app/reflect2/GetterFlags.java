/*
 * Marker subtype of FunctionModifiers for getters, adding no members.
 */
package app.reflect2;

public interface GetterFlags extends FunctionModifiers {

}
