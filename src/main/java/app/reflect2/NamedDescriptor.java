/*
 * Kotlin declaration container and classifier that adds a name, a signature, a matches test and
 * hashCode.
 */
package app.reflect2;

public interface NamedDescriptor extends kotlin.reflect.KDeclarationContainer, kotlin.reflect.KAnnotatedElement, kotlin.reflect.KClassifier {
    public boolean matches(Object other);

    public String getName();

    public String getSignature();

    @Override
    public int hashCode();
}
