/*
 * Gson-mapped category payload that pairs a list of ProgramDto, read from the JSON key programs,
 * with a list of SliderProgramsDto, read from sliderPrograms. equals compares both lists with List
 * equality, so element order matters.
 */
package com.pelnomex.app.data.entity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CategoryItemDto {
    @SerializedName("programs")
    private List<ProgramDto> program;

    @SerializedName("sliderPrograms")
    private List<SliderProgramsDto> slider;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryItemDto)) {
            return false;
        }
        CategoryItemDto categoryItemDto = (CategoryItemDto) obj;
        return Intrinsics.areEqual(this.program, categoryItemDto.program) && Intrinsics.areEqual(this.slider, categoryItemDto.slider);
    }

    public final List<ProgramDto> getProgram() {
        return this.program;
    }

    public final List<SliderProgramsDto> getSlider() {
        return this.slider;
    }

    public int hashCode() {
        // program must be non-null here. slider may be null and then adds 0, leaving just
        // program.hashCode() * 31; for example, a program hash of 2 gives 62.
        int hashCode = this.program.hashCode() * 31;
        List<SliderProgramsDto> slider = this.slider;
        return hashCode + (slider == null ? 0 : slider.hashCode());
    }

    public String toString() {
        List<ProgramDto> program = this.program;
        List<SliderProgramsDto> slider = this.slider;
        // Both lists print through their own toString, and a null list prints as null.
        StringBuilder builder = new StringBuilder("CategoryItemDto(program=");
        builder.append(program);
        builder.append(", slider=");
        builder.append(slider);
        builder.append(")");
        return builder.toString();
    }
}
