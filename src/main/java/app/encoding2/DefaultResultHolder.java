/*
 * Exposes, through one static call, the CheckUpdateResult that its companion's getDefaultInstance
 * supplies.
 */
package app.encoding2;

import com.pelnomex.app.core.entity.CheckUpdateResult;

public abstract class DefaultResultHolder {
    public static CheckUpdateResult defaultResult() {
        return CheckUpdateResult.Companion.getDefaultInstance();
    }
}
