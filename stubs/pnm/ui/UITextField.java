// Host framework replacement: a plain text control.
package pnm.ui;

public class UITextField extends UIConfigField
{
	public UITextField(String label, boolean editable, boolean showLabel, boolean showIndicator, String value,
			int columns)
	{
	}
}
