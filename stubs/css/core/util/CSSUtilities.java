// Host framework replacement: looks up the loaded windows and their fields.
package css.core.util;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

public class CSSUtilities
{
	/** The non-table field of a window, or null when the window or field is not loaded. */
	public static XField getField(String windowName, String fieldName)
	{
		XWindow window = XWindow.get(windowName);
		return null == window ? null : window.getField(fieldName);
	}

	public static XWindow getWindow(String windowName)
	{
		return XWindow.get(windowName);
	}
}
