/*
 * Describes a purchasable plan that Gson can fill from JSON and that Android can pass between
 * components in a Parcel. writeToParcel writes id, name, fee, taxPercent and type in that order,
 * and Creator reads them back in the same order through the constructor, so the two must change
 * together. The constructor's Kotlin checks throw on a null id, name or type, and equals, hashCode
 * and toString all cover all five fields.
 */
package com.pelnomex.app.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.foundation.lazy.grid.a_2;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class SubscriptionPlan implements Parcelable {
    /**
     * Android finds this static field by the name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<SubscriptionPlan> CREATOR = new Creator();
    @SerializedName("id")
    private final String id;
    @SerializedName("name")
    private final String name;
    /**
     * The JSON key price maps to fee and is stored as an int.
     */
    @SerializedName("price")
    private final int fee;
    /**
     * The JSON key vat maps to taxPercent and is stored as a double.
     */
    @SerializedName("vat")
    private final double taxPercent;
    @SerializedName("type")
    private final String type;

    /**
     * Pairs the two plan kinds with the text they stand for, SUBSCRIPTION and TICKET; the plan's
     * own type field stays a plain String and is not converted to this enum here.
     */
    public enum Type {
        Subscription("SUBSCRIPTION"),
        Ticket("TICKET");

        private final String value;
        private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

        Type(String value) {
            this.value = value;
        }
    }

    public static final class Creator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The reads must follow writeToParcel's order, which is string, string, int, double,
            // string; swapping two of them would put name into id or misread the double.
            return new SubscriptionPlan(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readDouble(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            return new SubscriptionPlan[size];
        }
    }

    public SubscriptionPlan(String id, String name, int fee, double taxPercent, String type) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.name = name;
        this.fee = fee;
        this.taxPercent = taxPercent;
        this.type = type;
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public int hashCode() {
        // The double is hashed the way Double.hashCode does it, by XOR-ing the high and low 32
        // bits of its bit pattern, and then combined with the other fields and type.
        return this.type.hashCode() + (((int) (Double.doubleToLongBits(this.taxPercent) ^ (Double.doubleToLongBits(this.taxPercent) >>> 32)) + ((a_2.d(this.name, this.id.hashCode() * 31, 31) + this.fee) * 31)) * 31);
    }

    public String toString() {
        String id = this.id;
        String name = this.name;
        int fee = this.fee;
        double taxPercent = this.taxPercent;
        String type = this.type;
        StringBuilder builder = a_2.w("SubscriptionPlan(id=", id, ", name=", name, ", fee=");
        builder.append(fee);
        builder.append(", taxPercent=");
        builder.append(taxPercent);
        builder.append(", type=");
        builder.append(type);
        builder.append(")");
        return builder.toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionPlan)) {
            return false;
        }
        SubscriptionPlan subscriptionPlan = (SubscriptionPlan) obj;
        if (!Intrinsics.areEqual(this.id, subscriptionPlan.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, subscriptionPlan.name)) {
            return false;
        }
        if (this.fee != subscriptionPlan.fee) {
            return false;
        }
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals in line with the bit-based hash.
        if (Double.compare(this.taxPercent, subscriptionPlan.taxPercent) != 0) {
            return false;
        }
        return Intrinsics.areEqual(this.type, subscriptionPlan.type);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The name "out" is only the label put in the exception message if parcel is null.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeInt(this.fee);
        parcel.writeDouble(this.taxPercent);
        parcel.writeString(this.type);
    }

}
