// Host framework replacement: listener of a window's table cell changes, called by XWindow.
package pnm.newgui.common;

import pnm.ui.UIConfigTable;

public interface PnmTablesListener
{
	/** A cell (table, PNM row id, column) got a new value. */
	void pnmCellValueSet(UIConfigTable table, Integer rowId, int column, String value, boolean fromPopulation,
			boolean restored, boolean byUser);

	/** A cell's change indicator changed; a negative column means the whole row. */
	void pnmCellIndicatorSet(UIConfigTable table, Integer rowId, int column, int intVal);
}
