// Host framework replacement: a check box control ("1" checked, "2" unchecked).
package pnm.ui;

import javax.swing.JCheckBox;

/**
 * The control of an enum field whose values are 1 and 2: checked is "1", unchecked "2".
 */
public class UICheckField extends UIEnumField
{
	public static final String CHECKED = "1";
	public static final String UNCHECKED = "2";

	public UICheckField(String label, boolean editable, boolean showLabel, boolean showIndicator, String value)
	{
		super(label, new JCheckBox(), editable, showLabel, showIndicator);
		JCheckBox box = (JCheckBox) getComponent();
		box.setSelected(CHECKED.equals(value));
		box.addActionListener(e -> userEdited(readValue()));
	}

	@Override
	protected void showItems(String[] labels, int[] values, String initialValue, boolean disableLastItem)
	{
		// a check box shows no items
	}

	@Override
	protected void showValue(String value)
	{
		((JCheckBox) getComponent()).setSelected(CHECKED.equals(value));
	}

	@Override
	protected String readValue()
	{
		return ((JCheckBox) getComponent()).isSelected() ? CHECKED : UNCHECKED;
	}
}
