// Host framework replacement: gives the icons the screens name.
package pnm.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class ImageFactory
{
	/** A blank 16x16 placeholder: no image ships. */
	public static Icon getIcon(String name)
	{
		return new Icon()
		{
			public void paintIcon(Component c, Graphics g, int x, int y)
			{
			}

			public int getIconWidth() { return 16; }

			public int getIconHeight() { return 16; }
		};
	}
}
