// Host framework replacement: keeps a new-GUI window's non-table fields and their controls.
package pnm.newgui.common;

import java.util.ArrayList;
import java.util.List;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.ui.UIConfigField;

/**
 * Works on the non-table fields of the window named by the host's field events (the population
 * pass hands every field, so the manager knows its window before the screen is built). A value
 * change goes to the events listener while its notification is on.
 */
public class NewGuiFieldsManager
{
	private final NewGuiDataEventsListener eventsListener;
	private XWindow window;

	public NewGuiFieldsManager(NewGuiDataEventsListener eventsListener)
	{
		this.eventsListener = eventsListener;
	}

	public PnmFieldsListener getPnmFieldsListener()
	{
		return (fieldName, value, fromPopulation, restored, byUser, windowName) -> {
			if (null == window)
			{
				window = XWindow.get(windowName);
			}
			if (null != eventsListener && eventsListener.isFieldChangeNotificationOn())
			{
				// the two flags in the isInt / isEnum positions are "restored after an error" and
				// "from window population"; the cache flag is always set
				eventsListener.nontableFieldValueSet(windowName, fieldName, restored, fromPopulation, true, value);
			}
		};
	}

	/** The names of the window's non-table fields. */
	public List<String> getFields()
	{
		List<String> names = new ArrayList<>();
		if (null != window)
		{
			for (XField field : window.getFields())
			{
				names.add(field.get_field_name());
			}
		}
		return names;
	}

	private XField field(String fieldName)
	{
		return null == window ? null : window.getField(fieldName);
	}

	/** A new control bound to the field (see NewGuiTablesManager.createDefaultControl), or null. */
	public UIConfigField createNewGuiManagedDefaultControl(String fieldName)
	{
		XField field = field(fieldName);
		if (null == field)
		{
			return null;
		}
		UIConfigField control = NewGuiTablesManager.createDefaultControl(field);
		control.setCallbackObject(field, null);
		return control;
	}

	public String getFieldValue(String fieldName)
	{
		XField field = field(fieldName);
		return null == field ? null : field.get_current_value();
	}

	public boolean getFieldEnabledState(String fieldName)
	{
		XField field = field(fieldName);
		return null != field && field.isEditable();
	}

	/** Sets the value; with processChange the change is delivered as an edit (not by the user). */
	public void setFieldValue(String fieldName, String value, boolean processChange)
	{
		XField field = field(fieldName);
		if (null != field)
		{
			NewGuiTablesManager.setValue(field, value, processChange);
		}
	}

	public void setFieldValueNoProcessing(String fieldName, String value)
	{
		setFieldValue(fieldName, value, false);
	}

	public void setFieldEnabledState(String fieldName, boolean enabled)
	{
		XField field = field(fieldName);
		if (null != field)
		{
			field.setDisabledByDependency(!enabled);
		}
	}

	public void clearFieldDsblByDependencyFlag(String fieldName)
	{
		NewGuiTablesManager.clearDisabledByDependencyFlag(field(fieldName));
	}

	/** Switches the enum list; see NewGuiTablesManager.setCellEnumId. */
	public void setFieldEnumId(String fieldName, int enumId, boolean isSilent, boolean keepOldValue)
	{
		NewGuiTablesManager.switchEnumList(field(fieldName), enumId, isSilent, keepOldValue);
	}

	public void refreshFieldIndicator(String fieldName)
	{
		XField field = field(fieldName);
		if (null != field)
		{
			field.refreshIndicator();
		}
	}

	/** Replaces the labels and values of the active enum list; the field takes selectedValue (no event). */
	public void setFieldEnumValues(String fieldName, List<String> labels, List<Integer> values, int selectedValue)
	{
		NewGuiTablesManager.setEnumValues(field(fieldName), labels, values, selectedValue, false);
	}
}
