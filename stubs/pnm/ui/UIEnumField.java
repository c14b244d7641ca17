// Host framework replacement: a combo box control of an enum field.
package pnm.ui;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

/**
 * A combo box of the enum labels; its value is the int value of the chosen label. When the last
 * item is disabled it is shown greyed and choosing it is refused.
 */
public class UIEnumField extends UIConfigField
{
	private String[] labels = new String[0];
	private int[] values = new int[0];
	private boolean disableLastItem;
	/** The value last shown or chosen, shown again when the disabled item is chosen. */
	private String lastShownValue;

	public UIEnumField(String label, boolean editable, boolean showLabel, boolean showIndicator)
	{
		this(label, new JComboBox<String>(), editable, showLabel, showIndicator);
		JComboBox<String> combo = combo();
		combo.setRenderer(new DefaultListCellRenderer()
		{
			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
					boolean cellHasFocus)
			{
				Component rendered = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (disableLastItem && index == labels.length - 1)
				{
					rendered.setEnabled(false);
				}
				return rendered;
			}
		});
		combo.addActionListener(e -> comboEdited());
	}

	/** For controls of enum fields that show them otherwise than in a combo box. */
	protected UIEnumField(String label, JComponent component, boolean editable, boolean showLabel,
			boolean showIndicator)
	{
		super(label, component, editable, showLabel, showIndicator);
	}

	@SuppressWarnings("unchecked")
	private JComboBox<String> combo()
	{
		return (JComboBox<String>) getComponent();
	}

	private void comboEdited()
	{
		if (isUpdating)
		{
			return;
		}
		int index = combo().getSelectedIndex();
		if (disableLastItem && index == values.length - 1)
		{
			// the disabled item cannot be chosen: back to the value shown before
			String shown = lastShownValue;
			updating(() -> showValue(shown));
		}
		else if (0 <= index)
		{
			lastShownValue = String.valueOf(values[index]);
			userEdited(lastShownValue);
		}
	}

	@Override
	protected void showItems(String[] labels, int[] values, String initialValue, boolean disableLastItem)
	{
		if (Arrays.equals(labels, this.labels) && Arrays.equals(values, this.values)
				&& disableLastItem == this.disableLastItem)
		{
			return;
		}
		String value = readValue();
		this.labels = labels.clone();
		this.values = values.clone();
		this.disableLastItem = disableLastItem;
		combo().setModel(new DefaultComboBoxModel<>(this.labels));
		showValue(null != value && indexOf(value) >= 0 ? value : initialValue);
	}

	@Override
	protected void showValue(String value)
	{
		lastShownValue = value;
		combo().setSelectedIndex(indexOf(value));
	}

	@Override
	protected String readValue()
	{
		int index = combo().getSelectedIndex();
		return 0 <= index && index < values.length ? String.valueOf(values[index]) : null;
	}

	private int indexOf(String value)
	{
		for (int i = 0; i < values.length; i++)
		{
			if (String.valueOf(values[i]).equals(value))
			{
				return i;
			}
		}
		return -1;
	}
}
