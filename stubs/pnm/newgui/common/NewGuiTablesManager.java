// Host framework replacement: keeps a new-GUI window's tables, their cells and the controls bound to them.
package pnm.newgui.common;

import java.util.List;

import pnm.config.configwindow.XField;
import pnm.ui.UIConfigField;
import pnm.ui.UIConfigTable;

public class NewGuiTablesManager
{
	protected PnmTableEventsHandler m_oPnmTablesEventHandler;
	protected NewGuiDataEventsListener m_oEventsListener;

	public NewGuiTablesManager(NewGuiDataEventsListener eventsListener)
	{
	}

	public void setEventsListener(NewGuiDataEventsListener eventsListener)
	{
	}

	public PnmTablesListener getPnmTablesListener()
	{
		return null;
	}

	public void handleScreensReady()
	{
	}

	public TableInfo getTableInfo(String tableName)
	{
		return null;
	}

	public String getTableContainingFieldName(String fieldName)
	{
		return null;
	}

	public String getDefaultValueInRow(String tableName, String fieldName, int rowIdx)
	{
		return null;
	}

	public String getTableGroupName(UIConfigTable table)
	{
		return null;
	}

	public int getFriendlyRowId(String tableName, Integer pnmRowId)
	{
		return 0;
	}

	public int getFirstRowIdxMatchingFieldValue(String tableName, String fieldName, String value)
	{
		return 0;
	}

	public String getFieldValueInRow(String tableName, String fieldName, int rowIdx)
	{
		return null;
	}

	public boolean getFieldEnabledStateInRow(String tableName, String fieldName, int rowIdx)
	{
		return false;
	}

	public XField getCallbackObjForCell(String tableName, String fieldName, int rowIdx)
	{
		return null;
	}

	public XField getCallbackObjForCell(int column, int rowIdx, String tableName)
	{
		return null;
	}

	public UIConfigField getControlForTableCell(String tableName, int rowIdx, String fieldName, boolean isCreateNew)
	{
		return null;
	}

	public UIConfigField getControlForTableCell(String tableName, int rowIdx, int column, boolean isCreateNew)
	{
		return null;
	}

	protected UIConfigField getControlForTableCellFromPnmRowId(String tableName, Integer rowId, int column,
			boolean isRemoveOld)
	{
		return null;
	}

	public void setAllFieldValueVariablesNoProcessing(String tableName, String fieldName, int rowIdx, String value)
	{
	}

	public void setFieldValueInRow(String tableName, String fieldName, int rowIdx, String value,
			boolean processChange)
	{
	}

	public void setIntFieldValueInRow(String tableName, String fieldName, int rowIdx, int value,
			boolean processChange)
	{
	}

	public void setCellEnumValues(String tableName, String fieldName, int rowIdx, List<String> labels,
			List<Integer> values, int valueCount, boolean isSilent)
	{
	}

	public void setCellEnabledStatus(String tableName, int rowIdx, String fieldName, boolean enabled)
	{
	}

	public void clearCellDsblByDependencyFlag(String tableName, int rowIdx, String fieldName)
	{
	}

	public void setCellEnumId(String tableName, String fieldName, int rowIdx, int enumId, boolean isSilent,
			boolean keepOldValue)
	{
	}

	public void refreshCellIndicator(String tableName, String fieldName, int rowIdx)
	{
	}

	public void setCellMinAndMaxValues(String tableName, String fieldName, int rowIdx, String min, String max)
	{
	}

	public void setErrorStateForCell(String tableName, String fieldName, int rowIdx, boolean isError)
	{
	}

	public void clearErrorStateForCell(String tableName, String fieldName, int rowIdx)
	{
	}

	/**
	 * A table of the window: rows, columns and the friendly 0-based row to PNM row id mapping.
	 */
	public static class TableInfo
	{
		public int getNumberOfRows()
		{
			return 0;
		}

		public int getNumberOfColumns()
		{
			return 0;
		}

		public Integer getPnmRowId(int rowIdx)
		{
			return null;
		}
	}

	/**
	 * A row of a table, handed to the control initialisation.
	 */
	public static class RowInfo
	{
	}

	/**
	 * Receives the host's cell events for a tables manager.
	 */
	public static class PnmTableEventsHandler implements PnmTablesListener
	{
		public PnmTableEventsHandler(NewGuiTablesManager manager)
		{
		}

		@Override
		public void pnmCellValueSet(UIConfigTable table, Integer rowId, int column, String value,
				boolean fromPopulation, boolean restored, boolean byUser)
		{
		}

		@Override
		public void pnmCellIndicatorSet(UIConfigTable table, Integer rowId, int column, int intVal)
		{
		}
	}
}
