// Host framework replacement: a field whose values come from enum lists (labels and int values) chosen by id.
package pnm.config.configwindow;

import java.util.Map;
import java.util.TreeMap;

public class EnumXField extends XField
{
	private final Map<Integer, Object[]> lists = new TreeMap<>();
	private int activeListId;
	private String initialValue;
	private boolean disableLastItem;

	public EnumXField(XWindow window, String name, String groupName, Integer rowId)
	{
		super(window, name, groupName, rowId);
	}

	/** Adds (or replaces) the enum list with the given id. */
	public void addEnumList(int id, String[] labels, int[] values)
	{
		lists.put(id, new Object[] { labels, values });
		if (id == activeListId)
		{
			setEnumList(id);
		}
	}

	public boolean hasEnumList(int id) { return lists.containsKey(id); }

	public int getActiveEnumListId() { return activeListId; }

	/** Makes the list with this id the active one; false when there is no such list. */
	public boolean setEnumList(int id)
	{
		Object[] list = lists.get(id);
		if (null == list)
		{
			return false;
		}
		activeListId = id;
		enumLabels = (String[]) list[0];
		enumValues = (int[]) list[1];
		fireObservers();
		return true;
	}

	/**
	 * Switches to the list with this id. A value the new list has stays; another one stays only
	 * when keepOld is set, else it becomes the new list's first value. Returns true when the value
	 * changed.
	 */
	public boolean switchEnumList(int id, boolean keepOld)
	{
		if (!setEnumList(id) || null == enumValues || 0 == enumValues.length || keepOld
				|| isInEnum(get_current_value()))
		{
			return false;
		}
		set_current_value(String.valueOf(enumValues[0]));
		return true;
	}

	/** Replaces the active list's labels and values. */
	public void setEnumItems(String[] labels, int[] values)
	{
		enumLabels = labels;
		enumValues = values;
		fireObservers();
	}

	/** True when the value is one of the active list's values. */
	public boolean isInEnum(String value)
	{
		if (null != enumValues && null != value)
		{
			for (int v : enumValues)
			{
				if (String.valueOf(v).equals(value))
				{
					return true;
				}
			}
		}
		return false;
	}

	public String getInitialValue() { return null == initialValue ? get_default_value() : initialValue; }
	public void setInitialValue(String initialValue) { this.initialValue = initialValue; }
	public boolean getDisableLastItem() { return disableLastItem; }
	public void setDisableLastItem(boolean disableLastItem) { this.disableLastItem = disableLastItem; }
}
