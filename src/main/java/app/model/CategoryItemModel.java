/*
 * Value holder for a list of ProgramModel entries; equality and hash depend only on that list, and
 * the text form also shows a fixed sliderPrograms part.
 */
package app.model;

import java.util.ArrayList;

import app.format.TextWrap;

public final class CategoryItemModel {
    public final ArrayList<ProgramModel> programs;

    public CategoryItemModel(ArrayList<ProgramModel> programs) {
        this.programs = programs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryItemModel)) {
            return false;
        }
        CategoryItemModel categoryItemModel = (CategoryItemModel) obj;
        return this.programs.equals(categoryItemModel.programs);
    }

    @Override
    public final int hashCode() {
        int hashCode;
        // The hash is the list hash times 31; for example, a list whose hash is 5 gives 155.
        hashCode = this.programs.hashCode();
        // sliderPrograms is always null and adds nothing to the hash
        return hashCode * 31;
    }

    @Override
    public final String toString() {
        // The text always ends with sliderPrograms=null, which matches the hash treating that part
        // as absent.
        return TextWrap.wrap("CategoryItemModel(programs=", ", sliderPrograms=null)", this.programs);
    }
}
