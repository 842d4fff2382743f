/*
 * Holds a single paymentLink string that Gson reads from the paymentLink key.
 */
package com.pelnomex.app.data.entity;

import com.google.gson.annotations.SerializedName;

public final class PaymentLink {
    @SerializedName("paymentLink")
    private String paymentLink;
}
