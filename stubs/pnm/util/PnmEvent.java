// Host framework replacement: an event for a field; "fld2__value_change" carries {value, Boolean byUser}.
package pnm.util;

public class PnmEvent
{
	private final String name;
	private final Object[] params;

	public PnmEvent(String name, Object[] params)
	{
		this.name = name;
		this.params = params;
	}

	public String getName() { return name; }
	public Object[] getParams() { return params; }
}
