/*
 * Carries one slider entry (id, title, image and type), which Gson reads from the JSON keys named
 * in its annotations. The class has only getters, so its values come from deserialization alone.
 * equals, hashCode and toString all cover the same four fields, so two entries with identical
 * fields count as one in a HashSet or as a map key.
 */
package com.pelnomex.app.data.entity;

import androidx.compose.foundation.lazy.grid.a_2;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class SliderProgramsDto {
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;

    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * The hash starts from id and mixes in title, image and type, the same fields that equals
     * compares.
     */
    public int hashCode() {
        return this.type.hashCode() + a_2.d(this.image, a_2.d(this.title, this.id.hashCode() * 31, 31), 31);
    }

    public String toString() {
        String id = this.id;
        String title = this.title;
        String image = this.image;
        String type = this.type;
        StringBuilder builder = a_2.w("SliderProgramsDto(id=", id, ", title=", title, ", image=");
        // StringBuilder.append writes a null image or type as the text "null" rather than failing.
        builder.append(image);
        builder.append(", type=");
        builder.append(type);
        builder.append(")");
        return builder.toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SliderProgramsDto)) {
            return false;
        }
        SliderProgramsDto sliderProgramsDto = (SliderProgramsDto) obj;
        if (!Intrinsics.areEqual(this.id, sliderProgramsDto.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, sliderProgramsDto.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, sliderProgramsDto.image)) {
            return false;
        }
        return Intrinsics.areEqual(this.type, sliderProgramsDto.type);
    }
}
