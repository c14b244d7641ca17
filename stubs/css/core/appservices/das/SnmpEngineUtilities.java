// Host framework replacement: reads device values; answers from the radio stand-in.
package css.core.appservices.das;

import radio.RadioStandIn;

public class SnmpEngineUtilities
{
	/** One value per name (null for a name the radio does not know). */
	public static String[] getDeviceFieldValues(String address, String[] names)
	{
		String[] result = new String[names.length];
		for (int i = 0; i < names.length; i++)
		{
			result[i] = RadioStandIn.get(names[i]);
		}
		return result;
	}
}
