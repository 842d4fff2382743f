/*
 * Holds a fixed two-entry list of header holders, category first and genre second, shared by every
 * reader of the headers field.
 */
package app.category;

import kotlin.collections.CollectionsKt;

import app.category.ui.HeaderItemHolder;

import com.pelnomex.app.ui_category.category.composable.HeaderItem;

import java.util.List;

public abstract class CategoryHeaders
{

	public static final List<HeaderItemHolder> headers = CollectionsKt.listOf(new HeaderItemHolder[]{
		new HeaderItemHolder(HeaderItem.Item.CATEGORY),
		new HeaderItemHolder(HeaderItem.Item.GENRE),
	});

}
