/*
 * Describes a purchasable plan read from JSON by Gson that can also be passed between Android
 * components as a Parcelable. writeToParcel writes the five fields in declaration order, and
 * Creator reads them back in the same order. Any change to the fields must keep these two in step.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class SubscriptionPlan(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("price") val fee: Int,
    @SerializedName("vat") val taxPercent: Double,
    @SerializedName("type") val type: String
) : Parcelable {
    enum class Type(val value: String) {
        Subscription("SUBSCRIPTION"),
        Ticket("TICKET")
    }

    class Creator : Parcelable.Creator<SubscriptionPlan> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPlan {
            // The string reads use !!, so a null string in the parcel throws NullPointerException
            // here.
            return SubscriptionPlan(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SubscriptionPlan?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPlan> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(fee)
        dest.writeDouble(taxPercent)
        dest.writeString(type)
    }

}
