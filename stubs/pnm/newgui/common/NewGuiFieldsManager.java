// Host framework replacement: keeps a new-GUI window's non-table fields and their controls.
package pnm.newgui.common;

import java.util.List;

import pnm.ui.UIConfigField;

public class NewGuiFieldsManager
{
	public NewGuiFieldsManager(NewGuiDataEventsListener eventsListener)
	{
	}

	public PnmFieldsListener getPnmFieldsListener()
	{
		return null;
	}

	public List<String> getFields()
	{
		return null;
	}

	public UIConfigField createNewGuiManagedDefaultControl(String fieldName)
	{
		return null;
	}

	public String getFieldValue(String fieldName)
	{
		return null;
	}

	public boolean getFieldEnabledState(String fieldName)
	{
		return false;
	}

	public void setFieldValue(String fieldName, String value, boolean processChange)
	{
	}

	public void setFieldValueNoProcessing(String fieldName, String value)
	{
	}

	public void setFieldEnabledState(String fieldName, boolean enabled)
	{
	}

	public void clearFieldDsblByDependencyFlag(String fieldName)
	{
	}

	public void setFieldEnumId(String fieldName, int enumId, boolean isSilent, boolean keepOldValue)
	{
	}

	public void refreshFieldIndicator(String fieldName)
	{
	}

	public void setFieldEnumValues(String fieldName, List<String> labels, List<Integer> values, int valueCount)
	{
	}
}
