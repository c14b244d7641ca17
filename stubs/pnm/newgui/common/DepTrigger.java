// Host framework replacement: the condition part of a new-GUI dependency rule.
package pnm.newgui.common;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DepTrigger
{
	private final Map<String, String> conditions = new LinkedHashMap<String, String>();
	private NewGuiDependencyMgr mgr;

	public DepTrigger(String trigger)
	{
		for (String condition : trigger.split(","))
		{
			int colon = condition.indexOf(':');
			if (colon < 0)
			{
				conditions.put(condition.trim(), null);
			}
			else
			{
				conditions.put(condition.substring(0, colon).trim(), condition.substring(colon + 1).trim());
			}
		}
	}

	public void setNewGuiDependencyMgr(NewGuiDependencyMgr mgr)
	{
		this.mgr = mgr;
	}

	public Set<String> getTriggerFields()
	{
		return conditions.keySet();
	}

	public void checkInitialDependencyTriggered()
	{
		int count = getLargestInstancesCount();
		if (count == 1)
		{
			if (holds(null, null, -1))
			{
				mgr.triggerDependency(this, -2);
			}
		}
		else
		{
			fireMatchingRows(null, null, count);
		}
	}

	public void checkDependencyTriggered(String fieldName, String value)
	{
		if (!conditions.containsKey(fieldName))
		{
			return;
		}
		int count = getLargestInstancesCount();
		if (count == 1)
		{
			if (holds(fieldName, value, -1))
			{
				mgr.triggerDependency(this, -2);
			}
		}
		else if (mgr.getFieldInstancesCount(fieldName) > 1)
		{
			if (holds(fieldName, value, -1))
			{
				mgr.triggerDependency(this, -1);
			}
		}
		else
		{
			fireMatchingRows(fieldName, value, count);
		}
	}

	private int getLargestInstancesCount()
	{
		int count = 1;
		for (String field : conditions.keySet())
		{
			count = Math.max(count, mgr.getFieldInstancesCount(field));
		}
		return count;
	}

	private void fireMatchingRows(String changedField, String changedValue, int rows)
	{
		for (int row = 1; row <= rows; row++)
		{
			if (holds(changedField, changedValue, row))
			{
				mgr.triggerDependency(this, row);
			}
		}
	}

	/**
	 * A bare field holds for any value; "a|b" for one of the values; "!a" for any value but a.
	 */
	private boolean holds(String changedField, String changedValue, int row)
	{
		for (Map.Entry<String, String> condition : conditions.entrySet())
		{
			if (null == condition.getValue())
			{
				continue;
			}
			String value = condition.getKey().equals(changedField) ? changedValue
					: mgr.getFieldValueForCurrentDependency(condition.getKey(), row);
			if (null == value)
			{
				return false;
			}
			boolean negated = condition.getValue().startsWith("!");
			List<String> values = Arrays.asList((negated ? condition.getValue().substring(1) : condition.getValue()).split("\\|"));
			if (values.contains(value) == negated)
			{
				return false;
			}
		}
		return true;
	}
}
