/*
 * Holds a discount voucher read from JSON, with Gson mapping each key named in @SerializedName to
 * its field. Equality, hashing and printing cover all four fields in the same order.
 */
package com.pelnomex.app.data.entity;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Discount {
    @SerializedName("id")
    private String id;

    @SerializedName("voucher")
    private String voucher;

    @SerializedName("discountPercent")
    private double percent;

    @SerializedName("maximum")
    private double maximumInTomans;

    /**
     * id and voucher must be non-null here. Each double is hashed through its raw bit pattern
     * folded to 32 bits, the same scheme Double.hashCode uses.
     */
    public final int hashCode() {
        int voucherHash = (this.voucher.hashCode() + this.id.hashCode() * 31) * 31;
        long percentBits = Double.doubleToLongBits(this.percent);
        int result = (voucherHash + ((int) (percentBits ^ (percentBits >>> 32)))) * 31;
        long maximumBits = Double.doubleToLongBits(this.maximumInTomans);
        return ((int) (maximumBits ^ (maximumBits >>> 32))) + result;
    }

    public final String toString() {
        String id = this.id;
        String voucher = this.voucher;
        double percent = this.percent;
        double maximumInTomans = this.maximumInTomans;
        StringBuilder builder = new StringBuilder("Discount(id=").append(id).append(", voucher=").append(voucher).append(", percent=");
        builder.append(percent);
        builder.append(", maximumInTomans=");
        builder.append(maximumInTomans);
        builder.append(")");
        return builder.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Discount)) {
            return false;
        }
        Discount discount = (Discount) obj;
        // Double.compare is used instead of == so that equals agrees with the bit-based hash: NaN
        // equals NaN, while 0.0 and -0.0 count as different.
        return Intrinsics.areEqual(this.id, discount.id) && Intrinsics.areEqual(this.voucher, discount.voucher) && Double.compare(this.percent, discount.percent) == 0 && Double.compare(this.maximumInTomans, discount.maximumInTomans) == 0;
    }
}
