/*
 * Page state holding a list of category data, compared by list contents.
 */
package app.category;

import app.encoding2.PageState;
import app.format.TextWrap;
import category.CategoryData;

import java.util.ArrayList;

public final class CategoryResult extends PageState
{

	public final ArrayList<CategoryData> items;

	public CategoryResult(ArrayList<CategoryData> items)
	{
		this.items = items;
	}

	/**
	 * Equal when both are CategoryResult with equal item lists; a null list makes equals and
	 * hashCode throw NullPointerException.
	 */
	@Override
	public final boolean equals(Object obj)
	{
		if (this != obj)
		{
			if (obj instanceof CategoryResult)
			{
				CategoryResult other = (CategoryResult) obj;

				if (items.equals(other.items))
				{
					return true;
				}
			}

			return false;
		}

		return true;
	}

	@Override
	public final int hashCode()
	{
		// Consistent with equals, since both depend only on items.
		return items.hashCode();
	}

	@Override
	public final String toString()
	{
		return TextWrap.wrap("Result(data=", ")", items);
	}

}
