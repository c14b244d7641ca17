// Host framework replacement: a titled group that lays controls out in rows.
package pnm.ui;

import java.awt.Container;
import java.util.List;

public class UIConfigGroup
{
	public UIConfigGroup(String title)
	{
	}

	public void addFieldsInOneRow(List<UIConfigField> fields)
	{
	}

	public Container getContainer()
	{
		return null;
	}
}
