/*
 * Gson-mapped crew member with an id, a value string, nested CrewFields for image, biography and
 * banner image, and nested CrewBindings holding role strings. Crew.equals compares id, value,
 * fields and bindings null-safely and delegates to the nested classes' equals. toString returns
 * only the value string. The Role enum pairs three constants with label strings.
 */
package com.pelnomex.app.data.entity;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Crew {
    @SerializedName("bindings")
    private CrewBindings bindings;

    @SerializedName("fields")
    private CrewFields fields;

    @SerializedName("id")
    private String id;

    @SerializedName("value")
    private String value;

    /**
     * Wraps the role list from the JSON key role inside bindings. hashCode dereferences role, so a
     * null list throws there, while equals accepts it.
     */
    public static final class CrewBindings {
        @SerializedName("role")
        private List<String> role;

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CrewBindings)) {
                return false;
            }
            return Intrinsics.areEqual(this.role, ((CrewBindings) obj).role);
        }

        public final List<String> getRole() {
            return this.role;
        }

        public int hashCode() {
            return this.role.hashCode();
        }

        public String toString() {
            return "CrewBindings(role=" + this.role + ")";
        }
    }

    public static final class CrewFields {
        /**
         * bannerImageUrl, read from banner_mobile, hashes to 0 when null, while image is
         * dereferenced in hashCode and must be non-null.
         */
        @SerializedName("banner_mobile")
        private String bannerImageUrl;

        @SerializedName("bio")
        private String biography;

        @SerializedName("image")
        private String image;

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CrewFields)) {
                return false;
            }
            CrewFields crewFields = (CrewFields) obj;
            return Intrinsics.areEqual(this.image, crewFields.image) && Intrinsics.areEqual(this.biography, crewFields.biography) && Intrinsics.areEqual(this.bannerImageUrl, crewFields.bannerImageUrl);
        }

        public final String getBiography() {
            return this.biography;
        }

        public final String getImage() {
            return this.image;
        }

        public int hashCode() {
            int d = androidx.compose.foundation.lazy.grid.a_2.d(this.biography, this.image.hashCode() * 31, 31);
            String bannerImageUrl = this.bannerImageUrl;
            return d + (bannerImageUrl == null ? 0 : bannerImageUrl.hashCode());
        }

        public String toString() {
            String image = this.image;
            String biography = this.biography;
            return androidx.compose.foundation.lazy.grid.a_2.s(androidx.compose.foundation.lazy.grid.a_2.w("CrewFields(image=", image, ", biography=", biography, ", bannerImageUrl="), this.bannerImageUrl, ")");
        }
    }

    /**
     * Each constant keeps its label in the private value field. $ENTRIES is built from values()
     * when the enum class initializes, in the order ACTOR, DIRECTOR, OTHER.
     */
    public enum Role {
        ACTOR("بازیگر"),
        DIRECTOR("کارگردان"),
        OTHER("سایر");

        private final String value;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        Role(String value) {
            this.value = value;
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Crew)) {
            return false;
        }
        Crew crew = (Crew) obj;
        return Intrinsics.areEqual(this.id, crew.id) && Intrinsics.areEqual(this.value, crew.value) && Intrinsics.areEqual(this.fields, crew.fields) && Intrinsics.areEqual(this.bindings, crew.bindings);
    }

    public final CrewBindings getBindings() {
        return this.bindings;
    }

    public final CrewFields getFields() {
        return this.fields;
    }

    public final String getId() {
        return this.id;
    }

    public final String getValue() {
        return this.value;
    }

    public int hashCode() {
        // fields and id are dereferenced directly and must be non-null. bindings may be null and
        // then contributes 0 after the final multiply by 31.
        int hashCode = (this.fields.hashCode() + androidx.compose.foundation.lazy.grid.a_2.d(this.value, this.id.hashCode() * 31, 31)) * 31;
        CrewBindings bindings = this.bindings;
        return hashCode + (bindings == null ? 0 : bindings.hashCode());
    }

    public String toString() {
        // Returns the value field itself, so a Crew shows only as its value, unlike the nested
        // classes, which print all their fields.
        return this.value;
    }
}
