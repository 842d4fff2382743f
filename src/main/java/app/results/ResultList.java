/*
 * Load state carrying a raw list of results, compared and hashed by list contents.
 */
package app.results;

import app.encoding2.ResultLoadState;
import app.format.TextWrap;

import java.util.ArrayList;

public final class ResultList extends ResultLoadState
{

	public final ArrayList items;

	public ResultList(ArrayList items)
	{
		this.items = items;
	}

	/**
	 * Two instances are equal when their lists match element by element in order; a null items
	 * list throws NullPointerException here and in hashCode.
	 */
	@Override
	public final boolean equals(Object obj)
	{
		if (this != obj)
		{
			if (obj instanceof ResultList)
			{
				ResultList other = (ResultList) obj;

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
		return items.hashCode();
	}

	@Override
	public final String toString()
	{
		return TextWrap.wrap("Result(data=", ")", items);
	}

}
