// Host framework replacement: a combo box control whose last item can be shown disabled.
package pnm.ui;

public class UIDisabledComboField extends UIConfigField
{
	public void setItems(String[] labels, int[] values, String initialValue, boolean disableLastItem)
	{
	}
}
