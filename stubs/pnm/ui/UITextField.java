// Host framework replacement: a plain text control.
package pnm.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * A text field; the user's text is taken on Enter and when the field loses the focus.
 */
public class UITextField extends UIConfigField
{
	public UITextField(String label, boolean editable, boolean showLabel, boolean showIndicator, String value,
			int columns)
	{
		super(label, new JTextField(value, columns), editable, showLabel, showIndicator);
		JTextField text = (JTextField) getComponent();
		text.addActionListener(e -> userEdited(text.getText()));
		text.addFocusListener(new FocusAdapter()
		{
			@Override
			public void focusLost(FocusEvent e)
			{
				userEdited(text.getText());
			}
		});
	}

	@Override
	protected void showValue(String value)
	{
		((JTextField) getComponent()).setText(value);
	}

	@Override
	protected String readValue()
	{
		return ((JTextField) getComponent()).getText();
	}
}
