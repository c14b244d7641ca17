// Host framework replacement: a control (one Swing component and its label) bound to a field.
package pnm.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import pnm.config.configwindow.EnumXField;
import pnm.config.configwindow.XField;

/**
 * The control shows its bound field (value, change indicator, enum items, editable state, error
 * state) and follows every change of it; a user edit of the control is a user change of the field.
 * A programmatic setValue does not fire the control's own edit listener. Swing components are only
 * touched on the event dispatch thread: a call made on another thread is passed on with invokeLater.
 */
public abstract class UIConfigField
{
	/** The marker the label shows while the change indicator is set. */
	private static final Icon INDICATOR_ICON = new Icon()
	{
		public void paintIcon(Component c, Graphics g, int x, int y)
		{
			g.setColor(Color.BLUE);
			g.fillOval(x + 1, y + 1, 6, 6);
		}

		public int getIconWidth() { return 8; }

		public int getIconHeight() { return 8; }
	};
	private static final Color ERROR_FOREGROUND = Color.RED;
	private static final Color ERROR_BACKGROUND = new Color(255, 190, 190);

	private static final ResourceBundle LABELS = ResourceBundle.getBundle("labels");
	private final JLabel label;
	private final JComponent component;
	private final boolean showIndicator;
	private final Color normalLabelForeground;
	private final Color normalBackground;
	private final Consumer<XField> fieldObserver = changedField -> onEventThread(this::showBoundField);
	private XField boundField;
	/** The field state last shown, so that an unchanged state does not override a setEditable. */
	private Integer shownFieldState;
	/** True while the control is set programmatically: its edit listener then does nothing. */
	protected boolean isUpdating;

	protected UIConfigField(String labelText, JComponent component, boolean editable, boolean showLabel,
			boolean showIndicator)
	{
		// A label code is looked up in the labels resource (labels.properties).
		this.label = new JLabel(LABELS.containsKey(labelText) ? LABELS.getString(labelText) : labelText);
		this.component = component;
		this.showIndicator = showIndicator;
		label.setVisible(showLabel);
		label.setHorizontalTextPosition(JLabel.LEADING);
		normalLabelForeground = label.getForeground();
		normalBackground = component.getBackground();
		component.setEnabled(editable);
	}

	/**
	 * Binds the control to the field (null unbinds it): the control stops following the field it
	 * showed before, follows this one and shows it.
	 */
	public void setCallbackObject(XField field, Object callback)
	{
		if (null != boundField)
		{
			boundField.removeObserver(fieldObserver);
		}
		boundField = field;
		shownFieldState = null;
		if (null != field)
		{
			field.addObserver(fieldObserver);
			onEventThread(this::showBoundField);
		}
	}

	public void setEditable(boolean editable)
	{
		onEventThread(() -> component.setEnabled(editable));
	}

	/** Sets the enum items (labels and their int values); the control keeps its value if the items have it. */
	public void setItems(String[] labels, int[] values, String initialValue)
	{
		setItems(labels, values, initialValue, false);
	}

	/** Sets the enum items; with disableLastItem the last item is shown but cannot be chosen. */
	protected void setItems(String[] labels, int[] values, String initialValue, boolean disableLastItem)
	{
		onEventThread(() -> updating(() -> showItems(labels, values, initialValue, disableLastItem)));
	}

	/** Shows the value (a String, or an Integer for enum and check fields); fires no edit. */
	public void setValue(Object value)
	{
		onEventThread(() -> updating(() -> showValue(null == value ? null : value.toString())));
	}

	/** The value the control shows (for enum and check fields the int value as text). */
	public Object getValue()
	{
		return readValue();
	}

	/** Shows the change indicator (a marker in the label) for a non-zero indicator. */
	public void setIndicator(int indicator)
	{
		onEventThread(() -> label.setIcon(showIndicator && 0 != indicator ? INDICATOR_ICON : null));
	}

	public void setIndicator(boolean indicate)
	{
		setIndicator(indicate ? 1 : 0);
	}

	public JComponent getLabel()
	{
		return label;
	}

	public JComponent getComponent()
	{
		return component;
	}

	/** Shows the value in the component. Runs on the event thread with the edit listener muted. */
	protected abstract void showValue(String value);

	/** The value shown in the component. */
	protected abstract String readValue();

	/** Shows enum items; controls without items ignore them. Runs like showValue. */
	protected void showItems(String[] labels, int[] values, String initialValue, boolean disableLastItem)
	{
	}

	/** Called by the component's edit listener: the user's edit becomes a user change of the bound field. */
	protected void userEdited(String value)
	{
		if (!isUpdating && null != boundField && !Objects.equals(value, boundField.get_current_value()))
		{
			boundField.changeValue(value, true);
		}
	}

	/** Shows everything of the bound field. */
	private void showBoundField()
	{
		XField field = boundField;
		if (null == field)
		{
			return;
		}
		if (null != field.getEnumValues() && null != field.getEnumLabels())
		{
			boolean disableLastItem = field instanceof EnumXField && ((EnumXField) field).getDisableLastItem();
			updating(() -> showItems(field.getEnumLabels(), field.getEnumValues(), null, disableLastItem));
		}
		if (!Objects.equals(field.get_current_value(), readValue()))
		{
			updating(() -> showValue(field.get_current_value()));
		}
		setIndicator(field.get_change_indicator());
		int state = field.get_field_state();
		if (null == shownFieldState || state != shownFieldState)
		{
			shownFieldState = state;
			component.setEnabled(field.isEditable());
		}
		label.setForeground(field.getErrorState() ? ERROR_FOREGROUND : normalLabelForeground);
		component.setBackground(field.getErrorState() ? ERROR_BACKGROUND : normalBackground);
	}

	/**
	 * Runs a programmatic change of the component with the edit listener muted. The tree lock is
	 * taken first, as layout takes it before a text document's lock: a screen may be laid out on
	 * its own thread (the channel screen's builder) while its controls change here.
	 */
	protected void updating(Runnable change)
	{
		synchronized (component.getTreeLock())
		{
			boolean wasUpdating = isUpdating;
			isUpdating = true;
			try
			{
				change.run();
			}
			finally
			{
				isUpdating = wasUpdating;
			}
		}
	}

	/** Runs the change now on the event dispatch thread, or hands it to it. */
	protected static void onEventThread(Runnable change)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			change.run();
		}
		else
		{
			SwingUtilities.invokeLater(change);
		}
	}
}
