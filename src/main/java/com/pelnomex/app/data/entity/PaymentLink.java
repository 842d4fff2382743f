package com.pelnomex.app.data.entity;

import u7.a_2;

/**
 * No equals or hashCode here, so two instances are equal only when they are the same object.
 */
public final class PaymentLink {
    @a_2("paymentLink")
    private String paymentLink;
}
