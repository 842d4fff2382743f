package app.category;

import app.pelnomex.support.Collections2;

import app.category.ui.HeaderItemHolder;

import com.pelnomex.app.ui_category.category.composable.HeaderItem$Item;

import java.util.List;

public abstract class CategoryHeaders
{

	/**
	 * List order sets the header order: category comes before genre.
	 */
	public static final List headers = Collections2.listOf(new HeaderItemHolder[]{
		new HeaderItemHolder(HeaderItem$Item.CATEGORY),
		new HeaderItemHolder(HeaderItem$Item.GENRE),
	});

}
