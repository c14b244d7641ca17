// Host framework replacement: a combo box control whose last item can be shown disabled.
package pnm.ui;

public class UIDisabledComboField extends UIEnumField
{
	public UIDisabledComboField(String label, boolean editable, boolean showLabel, boolean showIndicator)
	{
		super(label, editable, showLabel, showIndicator);
	}

	/** Sets the enum items; with disableLastItem the last item is shown greyed and cannot be chosen. */
	@Override
	public void setItems(String[] labels, int[] values, String initialValue, boolean disableLastItem)
	{
		super.setItems(labels, values, initialValue, disableLastItem);
	}
}
