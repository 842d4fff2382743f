/*
 * Annotated type that exposes its nullability, its argument list and its classifier.
 */
package app.reflect2;

import java.util.List;

public interface TypeDescriptor extends kotlin.reflect.KAnnotatedElement {

    public boolean isNullable();

    public List getArguments();

    public kotlin.reflect.KClassifier getClassifier();
}
