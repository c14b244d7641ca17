// Host framework replacement: gives the icons the screens name.
package pnm.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ImageFactory
{
	/** The image of that name under /images on the class path, or a blank 16x16 placeholder when it is missing. */
	public static Icon getIcon(String name)
	{
		URL image = ImageFactory.class.getResource("/images/" + name);
		if (null != image)
		{
			return new ImageIcon(image);
		}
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
