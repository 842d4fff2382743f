/*
 * Wraps a response made of a numeric code, a message and a payload of type T, and isSuccessful
 * treats only code 200 as success. withVideoLink builds a new envelope around a VideoLink payload
 * and keeps the code and message of the given one. equals, hashCode and toString cover all three
 * fields.
 */
package com.pelnomex.app.data.entity;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Envelope<T> {
    @SerializedName("code")
    private final int code;

    @SerializedName("message")
    private final String message;

    @SerializedName("data")
    private final T data;

    public final int getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * The parameters come in the order data, message, code, which is the reverse of the field
     * order.
     */
    public Envelope(T data, String message, int code) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    // Keeps the code and message of the given envelope, carrying the link as data.
    public static Envelope withVideoLink(Envelope envelope, VideoLink link) {
        int code = envelope.code;
        String message = envelope.message;
        return new Envelope<>(link, message, code);
    }

    /**
     * Every other code counts as failure, including other 2xx codes such as 201.
     */
    public final boolean isSuccessful() {
        return this.code == 200;
    }

    public final int hashCode() {
        // message must be non-null here, while a null data just adds 0.
        int messageHash = (this.message.hashCode() + this.code * 31) * 31;
        T data = this.data;
        return messageHash + (data == null ? 0 : data.hashCode());
    }

    public final String toString() {
        return "Envelope(code=" + this.code + ", message=" + this.message + ", data=" + this.data + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Envelope)) {
            return false;
        }
        Envelope envelope = (Envelope) obj;
        return this.code == envelope.code && Intrinsics.areEqual(this.message, envelope.message) && Intrinsics.areEqual(this.data, envelope.data);
    }
}
