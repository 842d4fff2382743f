/*
 * Holds invoice data that Gson maps from JSON, where several Java names differ from their keys:
 * discountCode comes from discountVoucher, imageUrl from programImage, paymentDate from paidDate
 * and tax from vat. The boxed Long and Integer fields and the two optional strings are handled as
 * null-tolerant by hashCode and equals, while id, name and type are dereferenced when hashing.
 */
package com.pelnomex.app.data.entity;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Invoice {

    @SerializedName("confirmed")
    private boolean confirmed;

    @SerializedName("date")
    private long date;

    @SerializedName("discount")
    private Integer discount;

    @SerializedName("discountVoucher")
    private String discountCode;

    @SerializedName("id")
    private String id;

    @SerializedName("programImage")
    private String imageUrl;

    @SerializedName("name")
    private String name;

    @SerializedName("paid")
    private int paid;

    /**
     * Boxed, so a key absent from the JSON leaves null rather than zero; hashCode counts null as
     * 0.
     */
    @SerializedName("paidDate")
    private Long paymentDate;

    @SerializedName("price")
    private int price;

    @SerializedName("vat")
    private int tax;

    @SerializedName("type")
    private String type;

    /**
     * Each constant stores an upper-case string in value; the type field itself is a plain String
     * that Gson fills directly.
     */
    public enum Type {
        Subscription("SUBSCRIPTION"),
        Ticket("TICKET");

        private final String value;

        Type(String value) {
            this.value = value;
        }
    }

    @Override
    public final int hashCode() {
        // Starts from id, name and type, then folds in date the way Long.hashCode does, as the XOR
        // of its high and low 32 bits; for example, date 4294967297 has a high word of 1 and a low
        // word of 1, giving 0.
        int result = (androidx.compose.foundation.lazy.grid.a_2.d(this.type, androidx.compose.foundation.lazy.grid.a_2.d(this.name, this.id.hashCode() * 31, 31), 31) + ((int) (this.date ^ (this.date >>> 32)))) * 31;
        Long paymentDate = this.paymentDate;
        int discountCodeHash = 0;
        // Each nullable field contributes 0 when null, and the running total is multiplied by 31
        // before the next field, so field order changes the result.
        int paymentDateHash = (result + (paymentDate == null ? 0 : paymentDate.hashCode())) * 31;
        String imageUrl = this.imageUrl;
        int imageUrlHash = paymentDateHash + (imageUrl == null ? 0 : imageUrl.hashCode());
        // A true flag adds 1 and false adds 0, matching the equals check on confirmed.
        int confirmedHash = this.confirmed ? 1 : 0;
        int priceHash = ((((imageUrlHash * 31) + confirmedHash) * 31) + this.price) * 31;
        Integer discount = this.discount;
        int discountHash = (priceHash + (discount == null ? 0 : discount.hashCode())) * 31;
        String discountCode = this.discountCode;
        if (discountCode != null) {
            discountCodeHash = discountCode.hashCode();
        }
        // paid and tax are added last, tax without a final multiplication by 31.
        return ((((discountHash + discountCodeHash) * 31) + this.paid) * 31) + this.tax;
    }

    @Override
    public final String toString() {
        String id = this.id;
        String name = this.name;
        String type = this.type;
        long date = this.date;
        Long paymentDate = this.paymentDate;
        String imageUrl = this.imageUrl;
        boolean confirmed = this.confirmed;
        int price = this.price;
        Integer discount = this.discount;
        String discountCode = this.discountCode;
        int paid = this.paid;
        int tax = this.tax;
        StringBuilder builder = androidx.compose.foundation.lazy.grid.a_2.w("Invoice(id=", id, ", name=", name, ", type=");
        builder.append(type);
        builder.append(", date=");
        builder.append(date);
        builder.append(", paymentDate=");
        builder.append(paymentDate);
        builder.append(", imageUrl=");
        builder.append(imageUrl);
        builder.append(", confirmed=");
        builder.append(confirmed);
        builder.append(", price=");
        builder.append(price);
        builder.append(", discount=");
        builder.append(discount);
        builder.append(", discountCode=");
        builder.append(discountCode);
        builder.append(", paid=");
        builder.append(paid);
        builder.append(", tax=");
        builder.append(tax);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Invoice)) {
            return false;
        }
        Invoice invoice = (Invoice) obj;
        // Compares the same twelve fields that hashCode uses; long, int and boolean fields use ==,
        // and boxed and string fields use Intrinsics.areEqual, so two nulls match.
        return Intrinsics.areEqual(this.id, invoice.id) && Intrinsics.areEqual(this.name, invoice.name) && Intrinsics.areEqual(this.type, invoice.type) && this.date == invoice.date && Intrinsics.areEqual(this.paymentDate, invoice.paymentDate) && Intrinsics.areEqual(this.imageUrl, invoice.imageUrl) && this.confirmed == invoice.confirmed && this.price == invoice.price && Intrinsics.areEqual(this.discount, invoice.discount) && Intrinsics.areEqual(this.discountCode, invoice.discountCode) && this.paid == invoice.paid && this.tax == invoice.tax;
    }
}
