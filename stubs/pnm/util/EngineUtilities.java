// Host framework replacement: the host's main application window.
package pnm.util;

import java.awt.Component;

public class EngineUtilities
{
	private static Component mainWindow;

	/** The desktop frame the host opened (null before), the parent of dialogs. */
	public static Component getMainApplicationWindow() { return mainWindow; }

	public static void setMainApplicationWindow(Component window) { mainWindow = window; }
}
