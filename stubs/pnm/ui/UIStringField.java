// Host framework replacement: a text control of a string field.
package pnm.ui;

public class UIStringField extends UIConfigField
{
	public UIStringField(String label, boolean editable, boolean showLabel, boolean showIndicator, int columns,
			String value, int maxLength, Object callback)
	{
	}

	public void setHelpText(String text)
	{
	}

	public void setStatusBarText(String text)
	{
	}
}
