// Host framework replacement: number conversions shared by the validators.
package css.metadata.common.validation;

import java.math.BigDecimal;

public class ValidationUtilities
{
	/** Decimal text times the multiplier, rounded; 0 for a missing or non-numeric text. */
	public static int doubleToInt(String value, int multiplier)
	{
		try
		{
			return (int) Math.round(Double.parseDouble(value.trim()) * multiplier);
		}
		catch (NullPointerException | NumberFormatException e)
		{
			return 0;
		}
	}

	/** MHz text, e.g. "851.0125", to Hz (851012500); 0 for a missing text. */
	public static int frequencyToInt(String mhz)
	{
		if (null == mhz || mhz.trim().isEmpty())
		{
			return 0;
		}
		return new BigDecimal(mhz.trim()).movePointRight(6).intValue();
	}
}
