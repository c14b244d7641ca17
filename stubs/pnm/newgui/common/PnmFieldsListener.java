// Host framework replacement: listener of a window's non-table field changes, called by XWindow.
package pnm.newgui.common;

public interface PnmFieldsListener
{
	/**
	 * A non-table field of the window got a new value.
	 * @param fieldName       the field
	 * @param value           its new value
	 * @param fromPopulation  true while the host hands the window its fields (initialisation pass)
	 * @param restored        true when the value was restored after an error
	 * @param byUser          true when the user made the change
	 * @param windowName      the window holding the field
	 */
	void pnmFieldValueSet(String fieldName, String value, boolean fromPopulation, boolean restored,
			boolean byUser, String windowName);
}
