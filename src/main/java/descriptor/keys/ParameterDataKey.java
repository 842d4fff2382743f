/*
 * Stateless type implementing the callable-descriptor user-data key interface, so its instances
 * can act as keys.
 */
package descriptor.keys;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;

public final class ParameterDataKey implements CallableDescriptor.UserDataKey {
}
