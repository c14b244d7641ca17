// Host framework replacement: sends an event to the field it names.
package pnm.util;

import pnm.config.configwindow.XField;

public class PnmEventDistributor
{
	public static void generateEvent(PnmEvent event, Object target)
	{
		if ("fld2__value_change".equals(event.getName()) && target instanceof XField)
		{
			((XField) target).setState("Value_Change", event.getParams());
		}
	}
}
