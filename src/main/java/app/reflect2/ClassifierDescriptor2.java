package app.reflect2;

/**
 * Adds no members; it is only a distinct subtype of Classifier.
 */
public interface ClassifierDescriptor2 extends kotlin.reflect.KClassifier {

}
