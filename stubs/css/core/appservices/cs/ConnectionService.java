// Host framework replacement: the address the host connected to (system property radio.address, loopback by default).
package css.core.appservices.cs;

public class ConnectionService
{
	public static String getIPAddress()
	{
		return System.getProperty("radio.address", "127.0.0.1");
	}
}
