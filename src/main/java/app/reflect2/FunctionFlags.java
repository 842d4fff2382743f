/*
 * Marker subtype of FunctionModifiers that adds no members of its own.
 */
package app.reflect2;

public interface FunctionFlags extends FunctionModifiers {

}
