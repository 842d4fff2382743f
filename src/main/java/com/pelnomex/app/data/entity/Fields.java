/*
 * Holds one download link per video quality, keyed in JSON as 360, 480, 720, bluray, 1080p and
 * 1080hq, and read through the getQuality methods and getBluray. Equality, hashing and printing go
 * through all six strings in that same order.
 */
package com.pelnomex.app.data.entity;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Fields {
    @SerializedName("360")
    private String r360;

    @SerializedName("480")
    private String r480;

    @SerializedName("720")
    private String r720;

    @SerializedName("bluray")
    private String bluray;

    /**
     * Declared after bluray, so it is hashed, compared and printed after bluray as well.
     */
    @SerializedName("1080p")
    private String r1080p;

    @SerializedName("1080hq")
    private String r1080hq;

    public final String getBluray() {
        return this.bluray;
    }

    public final String getQuality1080hq() {
        return this.r1080hq;
    }

    public final String getQuality1080p() {
        return this.r1080p;
    }

    public final String getQuality360() {
        return this.r360;
    }

    public final String getQuality480() {
        return this.r480;
    }

    public final String getQuality720() {
        return this.r720;
    }

    /**
     * Unlike the links in Episode, all six strings must be non-null here, since hashCode is called
     * on each directly. A JSON object that lacks one of the keys leaves that field null, and this
     * method then throws NullPointerException.
     */
    public final int hashCode() {
        int hash480 = (this.r480.hashCode() + this.r360.hashCode() * 31) * 31;
        int hash720 = (this.r720.hashCode() + hash480) * 31;
        int blurayHash = (this.bluray.hashCode() + hash720) * 31;
        int hash1080p = (this.r1080p.hashCode() + blurayHash) * 31;
        return this.r1080hq.hashCode() + hash1080p;
    }

    public final String toString() {
        String r360 = this.r360;
        String r480 = this.r480;
        String r720 = this.r720;
        String bluray = this.bluray;
        String r1080p = this.r1080p;
        String r1080hq = this.r1080hq;
        StringBuilder builder = new StringBuilder("Fields(r360=").append(r360).append(", r480=").append(r480).append(", r720=");
        builder.append(r720).append(", bluray=").append(bluray).append(", r1080p=");
        builder.append(r1080p);
        builder.append(", r1080hq=");
        builder.append(r1080hq);
        builder.append(")");
        return builder.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Fields)) {
            return false;
        }
        Fields fields = (Fields) obj;
        // Compares the qualities in declaration order and stops at the first one that differs.
        return Intrinsics.areEqual(this.r360, fields.r360) && Intrinsics.areEqual(this.r480, fields.r480) && Intrinsics.areEqual(this.r720, fields.r720) && Intrinsics.areEqual(this.bluray, fields.bluray) && Intrinsics.areEqual(this.r1080p, fields.r1080p) && Intrinsics.areEqual(this.r1080hq, fields.r1080hq);
    }
}
