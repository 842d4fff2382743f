/*
 * Gson-mapped update check result: the last published version number, the minimum version that
 * forces an update, and a message. The class only carries these values and compares them.
 */
package com.pelnomex.app.data.entity;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CheckUpdateResult {
    /**
     * Both version numbers are ints, so a key missing from the JSON leaves them at 0.
     */
    @SerializedName("lastPublishedVersion")
    private int lastPublishedVersion;

    @SerializedName("message")
    private String message;

    @SerializedName("minForceVersion")
    private int minForceVersion;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckUpdateResult)) {
            return false;
        }
        CheckUpdateResult checkUpdateResult = (CheckUpdateResult) obj;
        return this.lastPublishedVersion == checkUpdateResult.lastPublishedVersion && this.minForceVersion == checkUpdateResult.minForceVersion && Intrinsics.areEqual(this.message, checkUpdateResult.message);
    }

    public final int getLastPublishedVersion() {
        return this.lastPublishedVersion;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getMinForceVersion() {
        return this.minForceVersion;
    }

    public int hashCode() {
        // The hash is message.hashCode() + (lastPublishedVersion * 31 + minForceVersion) * 31. For
        // versions 5 and 3 and message "a", that is 97 + 158 * 31 = 4995. message is dereferenced
        // directly and must be non-null.
        return this.message.hashCode() + (this.lastPublishedVersion * 31 + this.minForceVersion) * 31;
    }

    public String toString() {
        int lastPublishedVersion = this.lastPublishedVersion;
        int minForceVersion = this.minForceVersion;
        String message = this.message;
        StringBuilder builder = androidx.compose.foundation.lazy.grid.a_2.u("CheckUpdateResult(lastPublishedVersion=", lastPublishedVersion, ", minForceVersion=", minForceVersion, ", message=");
        return androidx.compose.foundation.lazy.grid.a_2.s(builder, message, ")");
    }
}
