/*
 * Creates a PolymorphicFactory only after rejecting Object as the base type.
 */
package app.encoding2;

import common.util.PolymorphicFactory;

public abstract class TypeMarkers {

    public static PolymorphicFactory create(Class baseType, String typeFieldName) {
        // A null baseType throws NullPointerException here, because equals is called on it.
        if (baseType.equals(Object.class)) {
            throw new IllegalArgumentException("The base type must not be Any. Consider using a marker interface.");
        }

        return new PolymorphicFactory(baseType, typeFieldName);
    }
}
