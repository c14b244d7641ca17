// Host framework replacement: a titled group that lays controls out in rows.
package pnm.ui;

import java.awt.Container;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A panel (titled when the title is not empty) holding rows of controls, each control as its
 * label followed by its component.
 */
public class UIConfigGroup
{
	private final JPanel panel = new JPanel();

	public UIConfigGroup(String title)
	{
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		if (null != title && !title.isEmpty())
		{
			panel.setBorder(BorderFactory.createTitledBorder(title));
		}
	}

	public void addFieldsInOneRow(List<UIConfigField> fields)
	{
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (UIConfigField field : fields)
		{
			row.add(field.getLabel());
			row.add(field.getComponent());
		}
		panel.add(row);
	}

	public Container getContainer()
	{
		return panel;
	}
}
