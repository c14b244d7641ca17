// Host framework replacement: the result part of a new-GUI dependency rule.
package pnm.newgui.common;

public class DepResult
{
	public static final String NOVALCHANGE = "NOVALCHANGE";

	public DepResult(String fields, String value, int enabledState)
	{
	}

	public DepResult(String fields, String value, int enabledState, boolean startup)
	{
	}

	public DepResult(String fields, String value, int enabledState, boolean startup, int enumListId)
	{
	}

	public DepResult(String fields, String value, int enabledState, boolean startup, String customParam)
	{
	}

	public DepResult(String fields, String value, int enabledState, boolean startup, int enumListId,
			String customParam)
	{
	}

	public DepResult(String fields, String value, int enabledState, boolean startup, int enumListId,
			int customAction)
	{
	}

	public DepResult(String fields, String value, int enabledState, boolean startup, int enumListId,
			int customAction, String customParam, String customParam2)
	{
	}

	public DepResult(int customAction, boolean startup)
	{
	}

	public void setNewGuiDependencyMgr(NewGuiDependencyMgr mgr)
	{
	}

	public boolean isStartupDependency()
	{
		return false;
	}

	public void triggerDependencyResult()
	{
	}
}
