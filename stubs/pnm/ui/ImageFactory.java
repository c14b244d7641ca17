// Host framework replacement: gives the icons the screens name.
package pnm.ui;

import javax.swing.Icon;

public class ImageFactory
{
	public static Icon getIcon(String name)
	{
		return null;
	}
}
