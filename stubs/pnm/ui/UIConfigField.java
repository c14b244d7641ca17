// Host framework replacement: a control (one Swing component and its label) bound to a field.
package pnm.ui;

import javax.swing.JComponent;

import pnm.config.configwindow.XField;

public class UIConfigField
{
	public void setCallbackObject(XField field, Object callback)
	{
	}

	public void setEditable(boolean editable)
	{
	}

	public void setItems(String[] labels, int[] values, String initialValue)
	{
	}

	public void setValue(Object value)
	{
	}

	public Object getValue()
	{
		return null;
	}

	public void setIndicator(int indicator)
	{
	}

	public void setIndicator(boolean indicate)
	{
	}

	public JComponent getLabel()
	{
		return null;
	}

	public JComponent getComponent()
	{
		return null;
	}
}
