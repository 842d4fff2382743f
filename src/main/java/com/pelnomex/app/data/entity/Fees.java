/*
 * Carries a fee breakdown read from JSON: the base price, the discount amount and percent, the tax
 * amount and percent, the amount to pay, the billing time unit and duration, and a discount
 * voucher. The amounts are ints and are taken as given, not computed here. equals, hashCode and
 * toString cover all nine fields in one order.
 */
package com.pelnomex.app.data.entity;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Fees {
    @SerializedName("price")
    private int subscriptionFeeInTomans;

    @SerializedName("discount")
    private int discountInTomans;

    @SerializedName("discountPercent")
    private int discountPercent;

    @SerializedName("vat")
    private int taxInTomans;

    @SerializedName("vatPercent")
    private int taxPercent;

    @SerializedName("toPay")
    private int totalFeeInTomans;

    /**
     * Stored as the raw JSON string. The nested TimeUnit enum pairs Hour and Day with the texts
     * HOUR and DAY, but it is not the type of this field.
     */
    @SerializedName("timeUnit")
    private String timeUnit;

    @SerializedName("duration")
    private int duration;
    private String discountVoucher;

    public enum TimeUnit {
        Hour("HOUR"),
        Day("DAY");

        private final String value;

        private TimeUnit(String value) {
            this.value = value;
        }
    }

    public final int hashCode() {
        int result = ((((((((((this.subscriptionFeeInTomans * 31) + this.discountInTomans) * 31) + this.discountPercent) * 31) + this.taxInTomans) * 31) + this.taxPercent) * 31) + this.totalFeeInTomans) * 31;
        // timeUnit and discountVoucher must be non-null here, unlike in equals. The seven int
        // fields enter the 31-based chain unchanged.
        return this.discountVoucher.hashCode() + ((((this.timeUnit.hashCode() + result) * 31) + this.duration) * 31);
    }

    public final String toString() {
        int discountInTomans = this.discountInTomans;
        int discountPercent = this.discountPercent;
        int taxInTomans = this.taxInTomans;
        int taxPercent = this.taxPercent;
        int totalFeeInTomans = this.totalFeeInTomans;
        String timeUnit = this.timeUnit;
        int duration = this.duration;
        String discountVoucher = this.discountVoucher;
        StringBuilder builder = new StringBuilder("Fees(subscriptionFeeInTomans=").append(this.subscriptionFeeInTomans).append(", discountInTomans=").append(discountInTomans).append(", discountPercent=");
        builder.append(discountPercent).append(", taxInTomans=").append(taxInTomans).append(", taxPercent=");
        builder.append(taxPercent).append(", totalFeeInTomans=").append(totalFeeInTomans).append(", timeUnit=");
        builder.append(timeUnit).append(", duration=").append(duration).append(", discountVoucher=");
        return builder.append(discountVoucher).append(")").toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Fees)) {
            return false;
        }
        Fees fees = (Fees) obj;
        return this.subscriptionFeeInTomans == fees.subscriptionFeeInTomans && this.discountInTomans == fees.discountInTomans && this.discountPercent == fees.discountPercent && this.taxInTomans == fees.taxInTomans && this.taxPercent == fees.taxPercent && this.totalFeeInTomans == fees.totalFeeInTomans && Intrinsics.areEqual(this.timeUnit, fees.timeUnit) && this.duration == fees.duration && Intrinsics.areEqual(this.discountVoucher, fees.discountVoucher);
    }
}
