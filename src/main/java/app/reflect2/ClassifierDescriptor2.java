package app.reflect2;

/**
 * Adds no members; it is only a distinct subtype of kotlin.reflect.KClassifier.
 */
public interface ClassifierDescriptor2 extends kotlin.reflect.KClassifier {

}
