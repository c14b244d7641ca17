// Radio stand-in: the device is not rebuilt; its values come from a small properties file
// (classpath radio.properties, or the file named by the system property radio.values) and
// written values are kept in memory.
package radio;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class RadioStandIn
{
	private static Properties values;

	/** The radio's values, read once. */
	public static synchronized Properties values()
	{
		if (null == values)
		{
			values = new Properties();
			String path = System.getProperty("radio.values");
			try (InputStream in = null != path ? new FileInputStream(path)
					: RadioStandIn.class.getResourceAsStream("/radio.properties"))
			{
				if (null != in)
				{
					values.load(in);
				}
			}
			catch (IOException e)
			{
				throw new IllegalStateException("cannot read the radio values " + path, e);
			}
		}
		return values;
	}

	/** Forgets the values so that the next read loads them again. */
	public static synchronized void reset() { values = null; }

	public static String get(String name) { return values().getProperty(name); }

	public static void put(String name, String value)
	{
		if (null != value)
		{
			values().setProperty(name, value);
		}
	}
}
