/*
 * Holds one device record read from JSON, with Gson filling each field from the key named in its
 * @SerializedName. equals compares all five fields, hashCode mixes the same five in the same
 * order, and toString prints them, so equal devices always share a hash.
 */
package com.pelnomex.app.data.entity;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Device {
    @SerializedName("id")
    private String id;

    @SerializedName("device")
    private String name;

    @SerializedName("ip")
    private String ip;

    @SerializedName("lastUsage")
    private long lastActivity;

    @SerializedName("current")
    private boolean isCurrent;

    /**
     * id, name and ip must be non-null here, because hashCode is called on each directly, while
     * equals accepts nulls.
     */
    public final int hashCode() {
        int nameHash = (this.name.hashCode() + this.id.hashCode() * 31) * 31;
        int ipHash = (this.ip.hashCode() + nameHash) * 31;
        long lastActivity = this.lastActivity;
        // The long is folded by XORing its two 32-bit halves, so lastActivity 4294967297 (high
        // word 1, low word 1) contributes 0. isCurrent adds 1 or 0.
        return ((ipHash + ((int) (lastActivity ^ (lastActivity >>> 32)))) * 31) + (isCurrent ? 1 : 0);
    }

    public final String toString() {
        String id = this.id;
        String name = this.name;
        String ip = this.ip;
        long lastActivity = this.lastActivity;
        boolean isCurrent = this.isCurrent;
        StringBuilder builder = new StringBuilder("Device(id=").append(id).append(", name=").append(name).append(", ip=");
        builder.append(ip);
        builder.append(", lastActivity=");
        builder.append(lastActivity);
        builder.append(", isCurrent=");
        builder.append(isCurrent);
        builder.append(")");
        return builder.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Device)) {
            return false;
        }
        Device device = (Device) obj;
        return Intrinsics.areEqual(this.id, device.id) && Intrinsics.areEqual(this.name, device.name) && Intrinsics.areEqual(this.ip, device.ip) && this.lastActivity == device.lastActivity && this.isCurrent == device.isCurrent;
    }
}
