/*
 * Holds one CategoryRepositoryImpl, set once at construction and exposed as a public final field.
 */
package app.categorydetail.holder;

import com.pelnomex.app.data.feature.categoryDetail.CategoryRepositoryImpl;

public final class CategoryDetailHolder {

    public final CategoryRepositoryImpl categoryDetail;

    public CategoryDetailHolder(CategoryRepositoryImpl categoryDetail) {
        this.categoryDetail = categoryDetail;
    }
}
