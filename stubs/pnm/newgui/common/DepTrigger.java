// Host framework replacement: the condition part of a new-GUI dependency rule.
package pnm.newgui.common;

import java.util.Set;

public class DepTrigger
{
	public DepTrigger(String trigger)
	{
	}

	public void setNewGuiDependencyMgr(NewGuiDependencyMgr mgr)
	{
	}

	public Set<String> getTriggerFields()
	{
		return null;
	}

	public void checkInitialDependencyTriggered()
	{
	}

	public void checkDependencyTriggered(String fieldName, String value)
	{
	}
}
