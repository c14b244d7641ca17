// Host framework replacement: a text control of a string field.
package pnm.ui;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field taking at most maxLength characters.
 */
public class UIStringField extends UITextField
{
	public UIStringField(String label, boolean editable, boolean showLabel, boolean showIndicator, int columns,
			String value, int maxLength, Object callback)
	{
		super(label, editable, showLabel, showIndicator, value, columns);
		((AbstractDocument) ((JTextField) getComponent()).getDocument()).setDocumentFilter(new DocumentFilter()
		{
			@Override
			public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
					throws BadLocationException
			{
				replace(fb, offset, 0, string, attr);
			}

			@Override
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
					throws BadLocationException
			{
				int room = maxLength - (fb.getDocument().getLength() - length);
				String kept = null == text || text.length() <= room ? text : text.substring(0, Math.max(0, room));
				fb.replace(offset, length, kept, attrs);
			}
		});
	}

	/** The help text is shown as the label's tool tip. */
	public void setHelpText(String text)
	{
		getLabel().setToolTipText(text);
	}

	/** The status bar text is shown as the field's tool tip (the host has no status bar). */
	public void setStatusBarText(String text)
	{
		getComponent().setToolTipText(text);
	}
}
