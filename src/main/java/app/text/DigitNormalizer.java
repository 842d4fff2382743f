/*
 * Converts Extended Arabic-Indic digits in a string to ASCII digits, leaving every other character
 * as it is.
 */
package app.text;

import java.util.Map;

import kotlin.Pair;

public abstract class DigitNormalizer
{

	// Maps Extended Arabic-Indic digits to their ASCII counterparts.
	public static final Object digitMap = kotlin.collections.MapsKt.mapOf(new Pair[]{
		new Pair('۰', '0'),
		new Pair('۱', '1'),
		new Pair('۲', '2'),
		new Pair('۳', '3'),
		new Pair('۴', '4'),
		new Pair('۵', '5'),
		new Pair('۶', '6'),
		new Pair('۷', '7'),
		new Pair('۸', '8'),
		new Pair('۹', '9'),
	});

	public static final String normalizeDigits(String input)
	{
		String result = "";

		// Concatenation copies the result on each character; for example "۱2۳" becomes "123", and
		// "" stays "".
		for (int i = 0; i < input.length(); i++)
		{
			char c = input.charAt(i);
			Character digit = (Character) ((Map) digitMap).get(c);

			if (digit != null)
			{
				c = digit.charValue();
			}

			result = result + c;
		}

		return result;
	}

}
