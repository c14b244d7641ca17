// Host framework replacement: the result part of a new-GUI dependency rule.
package pnm.newgui.common;

public class DepResult
{
	public static final String NOVALCHANGE = "NOVALCHANGE";

	private static final int NO_ACTION = -1;

	private final String[] fields;
	private final String value;
	private final int enabledState;
	private final boolean startup;
	private final int enumListId;
	private final int customAction;
	private final String customParam;
	private NewGuiDependencyMgr mgr;

	public DepResult(String fields, String value, int enabledState)
	{
		this(fields, value, enabledState, false);
	}

	public DepResult(String fields, String value, int enabledState, boolean startup)
	{
		this(fields, value, enabledState, startup, -1);
	}

	public DepResult(String fields, String value, int enabledState, boolean startup, int enumListId)
	{
		this(fields, value, enabledState, startup, enumListId, null);
	}

	public DepResult(String fields, String value, int enabledState, boolean startup, String customParam)
	{
		this(fields, value, enabledState, startup, -1, customParam);
	}

	public DepResult(String fields, String value, int enabledState, boolean startup, int enumListId,
			String customParam)
	{
		this(fields, value, enabledState, startup, enumListId, NO_ACTION, customParam, null);
	}

	public DepResult(String fields, String value, int enabledState, boolean startup, int enumListId,
			int customAction)
	{
		this(fields, value, enabledState, startup, enumListId, customAction, null, null);
	}

	public DepResult(String fields, String value, int enabledState, boolean startup, int enumListId,
			int customAction, String customParam, String customParam2)
	{
		this.fields = null == fields ? new String[] { null } : fields.split(",");
		this.value = value;
		this.enabledState = enabledState;
		this.startup = startup;
		this.enumListId = enumListId;
		this.customAction = customAction;
		this.customParam = customParam;
	}

	/** A custom action alone, for no field. */
	public DepResult(int customAction, boolean startup)
	{
		this(null, NOVALCHANGE, -1, startup, -1, customAction, null, null);
	}

	public void setNewGuiDependencyMgr(NewGuiDependencyMgr mgr)
	{
		this.mgr = mgr;
	}

	public boolean isStartupDependency()
	{
		return startup;
	}

	/**
	 * Per field: enum list (-1 leaves it), value (NOVALCHANGE leaves it), enabled state (1 enable,
	 * 2 disable, -1 leave), then the custom action.
	 */
	public void triggerDependencyResult()
	{
		for (String field : fields)
		{
			if (-1 != enumListId)
			{
				mgr.setEnumListId(field, enumListId, customParam);
			}
			if (!NOVALCHANGE.equals(value))
			{
				mgr.setFieldValue(field, value, customParam);
			}
			if (-1 != enabledState)
			{
				mgr.setFieldEnabledState(field, 1 == enabledState, customParam);
			}
			if (NO_ACTION != customAction)
			{
				mgr.customActionPerform(customAction, field, customParam);
			}
		}
	}
}
