// Host framework replacement: a field computation named by the screen data.
package pnm.config.configwindow;

import java.util.Vector;

public interface ComputationIfc
{
	/**
	 * @param dependants the trigger field names ("window.field")
	 * @param computee   the computed field
	 * @return the result of ComputedResponse.generateSuitableValue()
	 */
	Object[] compute(Vector<String> dependants, Object computee);
}
