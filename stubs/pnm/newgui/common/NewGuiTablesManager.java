// Host framework replacement: keeps a new-GUI window's tables, their cells and the controls bound to them.
package pnm.newgui.common;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import pnm.config.configwindow.EnumXField;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.ui.UICheckField;
import pnm.ui.UIConfigField;
import pnm.ui.UIConfigTable;
import pnm.ui.UIDisabledComboField;
import pnm.ui.UITextField;

/**
 * Works on the tables of one window: the window whose new-GUI object this manager is. Rows are addressed by their friendly 0-based
 * index (row i of a table has the PNM row id UIConfigTable.getRowIds().get(i)).
 */
public class NewGuiTablesManager
{
	protected PnmTableEventsHandler m_oPnmTablesEventHandler;
	protected NewGuiDataEventsListener m_oEventsListener;
	private XWindow window;
	/** The control of each cell that has one: (table, PNM row id, column) -> control */
	private final Map<List<Object>, UIConfigField> controls = new ConcurrentHashMap<>();

	public NewGuiTablesManager(NewGuiDataEventsListener eventsListener)
	{
		m_oEventsListener = eventsListener;
		m_oPnmTablesEventHandler = new PnmTableEventsHandler(this);
	}

	public void setEventsListener(NewGuiDataEventsListener eventsListener)
	{
		m_oEventsListener = eventsListener;
	}

	public PnmTablesListener getPnmTablesListener()
	{
		return m_oPnmTablesEventHandler;
	}

	/** Called by the host once every screen is loaded and populated; nothing to do here. */
	public void handleScreensReady()
	{
	}

	/** The window this manager works on. */
	private XWindow window()
	{
		if (null == window)
		{
			for (XWindow candidate : XWindow.all())
			{
				if (candidate.getNewGui() == this)
				{
					window = candidate;
				}
			}
		}
		return window;
	}

	private UIConfigTable table(String tableName)
	{
		XWindow bound = window();
		return null == bound || null == tableName ? null : bound.getTable(tableName);
	}

	public TableInfo getTableInfo(String tableName)
	{
		UIConfigTable table = table(tableName);
		return null == table ? null : new TableInfo(table);
	}

	/** The table that has a column of this name, or null. */
	public String getTableContainingFieldName(String fieldName)
	{
		XWindow bound = window();
		if (null != bound)
		{
			for (UIConfigTable table : bound.getTables())
			{
				if (table.getColumns().contains(fieldName))
				{
					return table.getGroupName();
				}
			}
		}
		return null;
	}

	public String getDefaultValueInRow(String tableName, String fieldName, int rowIdx)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, rowIdx);
		return null == cell ? null : cell.get_default_value();
	}

	public String getTableGroupName(UIConfigTable table)
	{
		return table.getGroupName();
	}

	/** The friendly 0-based row of the PNM row id, or -1. */
	public int getFriendlyRowId(String tableName, Integer pnmRowId)
	{
		UIConfigTable table = table(tableName);
		return null == table ? -1 : table.getRowIds().indexOf(pnmRowId);
	}

	/** The first row whose cell of that field holds the value, or -1. */
	public int getFirstRowIdxMatchingFieldValue(String tableName, String fieldName, String value)
	{
		TableInfo info = getTableInfo(tableName);
		for (int rowIdx = 0; null != info && rowIdx < info.getNumberOfRows(); rowIdx++)
		{
			XField cell = getCallbackObjForCell(tableName, fieldName, rowIdx);
			if (null != cell && null != cell.get_current_value() && cell.get_current_value().equals(value))
			{
				return rowIdx;
			}
		}
		return -1;
	}

	public String getFieldValueInRow(String tableName, String fieldName, int rowIdx)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, rowIdx);
		return null == cell ? null : cell.get_current_value();
	}

	public boolean getFieldEnabledStateInRow(String tableName, String fieldName, int rowIdx)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, rowIdx);
		return null != cell && cell.isEditable();
	}

	/** The cell (the field of that column in that row), or null. */
	public XField getCallbackObjForCell(String tableName, String fieldName, int rowIdx)
	{
		UIConfigTable table = table(tableName);
		if (null == table || rowIdx < 0 || rowIdx >= table.getRowIds().size())
		{
			return null;
		}
		return window().getCell(tableName, table.getRowIds().get(rowIdx), fieldName);
	}

	public XField getCallbackObjForCell(int column, int rowIdx, String tableName)
	{
		String fieldName = columnName(tableName, column);
		return null == fieldName ? null : getCallbackObjForCell(tableName, fieldName, rowIdx);
	}

	private String columnName(String tableName, int column)
	{
		UIConfigTable table = table(tableName);
		return null == table || column < 0 || column >= table.getColumns().size() ? null
				: table.getColumns().get(column);
	}

	public UIConfigField getControlForTableCell(String tableName, int rowIdx, String fieldName, boolean isCreateNew)
	{
		UIConfigTable table = table(tableName);
		return null == table ? null
				: getControlForTableCell(tableName, rowIdx, table.getColumns().indexOf(fieldName), isCreateNew);
	}

	/**
	 * With isCreateNew: makes a new control for the cell (replacing its old one), binds it and
	 * initialises it with initializeControl. Otherwise: the cell's existing control, or null.
	 */
	public UIConfigField getControlForTableCell(String tableName, int rowIdx, int column, boolean isCreateNew)
	{
		XField cell = getCallbackObjForCell(column, rowIdx, tableName);
		if (null == cell)
		{
			return null;
		}
		Integer pnmRowId = (Integer) cell.get_row_id();
		if (!isCreateNew)
		{
			return getControlForTableCellFromPnmRowId(tableName, pnmRowId, column, false);
		}
		UIConfigField old = getControlForTableCellFromPnmRowId(tableName, pnmRowId, column, true);
		if (null != old)
		{
			old.setCallbackObject(null, null);
		}
		UIConfigField control = createDefaultControl(cell);
		controls.put(List.of(tableName, pnmRowId, column), control);
		initializeControl(cell, control, new RowInfo());
		return control;
	}

	/** The control made for the cell (with isRemoveOld it is also forgotten), or null. */
	protected UIConfigField getControlForTableCellFromPnmRowId(String tableName, Integer rowId, int column,
			boolean isRemoveOld)
	{
		if (null == tableName || null == rowId)
		{
			return null;
		}
		List<Object> key = List.of(tableName, rowId, column);
		return isRemoveOld ? controls.remove(key) : controls.get(key);
	}

	/** Binds the control to the cell; subclasses initialise the control further. */
	protected void initializeControl(XField currFieldX, UIConfigField uiConfFld, RowInfo tableRow)
	{
		uiConfFld.setCallbackObject(currFieldX, null);
	}

	/** Sets current, commit and saved value of the cell, with no event. */
	public void setAllFieldValueVariablesNoProcessing(String tableName, String fieldName, int rowIdx, String value)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, rowIdx);
		if (null != cell)
		{
			cell.setAllValues(value);
			followRowCheck(cell);
		}
	}

	/**
	 * Sets the cell's value; with processChange the change is delivered as an edit (not by the user).
	 * The value the cell already holds is no change.
	 */
	public void setFieldValueInRow(String tableName, String fieldName, int rowIdx, String value,
			boolean processChange)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, rowIdx);
		if (null != cell && !Objects.equals(value, cell.get_current_value()))
		{
			setValue(cell, value, processChange);
			if (!processChange)
			{
				// a processed change reaches followRowCheck through the tables listener
				followRowCheck(cell);
			}
		}
	}

	/**
	 * The row check box of a table (named by the screen data) governs the other cells of its row:
	 * unticked, they are read-only; ticked, they are editable unless a rule disabled
	 * them. Cells the data makes read-only (state 0) stay so.
	 */
	private void followRowCheck(XField cell)
	{
		UIConfigTable table = table(cell.get_group_name());
		if (null != table && cell.get_field_name().equals(table.getRowCheckColumn()))
		{
			for (String column : table.getColumns())
			{
				XField other = window().getCell(table.getGroupName(), (Integer) cell.get_row_id(), column);
				if (other != cell && 0 != other.get_field_state())
				{
					other.set_field_state(UICheckField.CHECKED.equals(cell.get_current_value()) && !other.getDisabledByDependency() ? 1 : 2);
				}
			}
		}
	}

	public void setIntFieldValueInRow(String tableName, String fieldName, int rowIdx, int value,
			boolean processChange)
	{
		setFieldValueInRow(tableName, fieldName, rowIdx, getCallbackObjForCell(tableName, fieldName, rowIdx)
				.intToText(value), processChange);
	}

	/**
	 * Replaces the labels and values of the cell's active enum list; the cell takes selectedValue
	 * (no event) and shows the last item disabled when disableLastItem is set.
	 */
	public void setCellEnumValues(String tableName, String fieldName, int rowIdx, List<String> labels,
			List<Integer> values, int selectedValue, boolean disableLastItem)
	{
		setEnumValues(getCallbackObjForCell(tableName, fieldName, rowIdx), labels, values, selectedValue,
				disableLastItem);
	}

	public void setCellEnabledStatus(String tableName, int rowIdx, String fieldName, boolean enabled)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, rowIdx);
		if (null != cell)
		{
			cell.setDisabledByDependency(!enabled);
		}
	}

	public void clearCellDsblByDependencyFlag(String tableName, int rowIdx, String fieldName)
	{
		clearDisabledByDependencyFlag(getCallbackObjForCell(tableName, fieldName, rowIdx));
	}

	/**
	 * Switches the cell's enum list. isSilent: a value change is not delivered; keepOldValue: the
	 * value stays if the new list has it.
	 */
	public void setCellEnumId(String tableName, String fieldName, int rowIdx, int enumId, boolean isSilent,
			boolean keepOldValue)
	{
		switchEnumList(getCallbackObjForCell(tableName, fieldName, rowIdx), enumId, isSilent, keepOldValue);
	}

	public void refreshCellIndicator(String tableName, String fieldName, int rowIdx)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, rowIdx);
		if (null != cell)
		{
			cell.refreshIndicator();
		}
	}

	public void setCellMinAndMaxValues(String tableName, String fieldName, int rowIdx, String min, String max)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, rowIdx);
		if (null != cell)
		{
			// the range comes as the cell's text (e.g. MHz "851.0125"); it is kept in the cell's int
			// units (e.g. Hz, by the cell's scale)
			cell.setMinMax(null == min ? null : new BigDecimal(cell.textToInt(min)).intValue(),
					null == max ? null : new BigDecimal(cell.textToInt(max)).intValue());
		}
	}

	public void setErrorStateForCell(String tableName, String fieldName, int rowIdx, boolean isError)
	{
		XField cell = getCallbackObjForCell(tableName, fieldName, rowIdx);
		if (null != cell)
		{
			cell.setErrorState(isError);
		}
	}

	public void clearErrorStateForCell(String tableName, String fieldName, int rowIdx)
	{
		setErrorStateForCell(tableName, fieldName, rowIdx, false);
	}

	// ---- field operations shared with NewGuiFieldsManager ----

	/**
	 * The control made for a field: a check box ("1" checked, "2" unchecked) for an enum field that
	 * has the one list 0 (no list 1) holding exactly the values 1 and 2, a combo box for any other
	 * enum field, a text field otherwise.
	 */
	static UIConfigField createDefaultControl(XField field)
	{
		int[] values = field.getEnumValues();
		if (field instanceof EnumXField && 0 == ((EnumXField) field).getActiveEnumListId()
				&& !((EnumXField) field).hasEnumList(1) && null != values && 2 == values.length
				&& ((1 == values[0] && 2 == values[1]) || (2 == values[0] && 1 == values[1])))
		{
			return new UICheckField(field.getLabel(), true, true, true, field.get_current_value());
		}
		if (field instanceof EnumXField)
		{
			return new UIDisabledComboField(field.getLabel(), true, true, true);
		}
		return new UITextField(field.getLabel(), true, true, true, field.get_current_value(), 10);
	}

	static void setValue(XField field, String value, boolean processChange)
	{
		if (processChange)
		{
			field.changeValue(value, false);
		}
		else
		{
			field.set_current_value(value);
		}
	}

	/** Clears the disabled-by-dependency flag and leaves the field's enabled state as it is. */
	static void clearDisabledByDependencyFlag(XField field)
	{
		if (null != field)
		{
			int state = field.get_field_state();
			field.setDisabledByDependency(false);
			field.set_field_state(state);
		}
	}

	static void switchEnumList(XField field, int enumId, boolean isSilent, boolean keepOldValue)
	{
		if (field instanceof EnumXField && ((EnumXField) field).switchEnumList(enumId, keepOldValue) && !isSilent)
		{
			field.changeValue(field.get_current_value(), false);
		}
	}

	static void setEnumValues(XField field, List<String> labels, List<Integer> values, int selectedValue,
			boolean disableLastItem)
	{
		if (field instanceof EnumXField)
		{
			EnumXField enumField = (EnumXField) field;
			enumField.setDisableLastItem(disableLastItem);
			enumField.setEnumItems(labels.toArray(new String[0]), values.stream().mapToInt(Integer::intValue).toArray());
			field.set_current_value(String.valueOf(selectedValue));
		}
	}

	/**
	 * A table of the window: rows, columns and the friendly 0-based row to PNM row id mapping.
	 */
	public static class TableInfo
	{
		private final UIConfigTable table;

		public TableInfo(UIConfigTable table)
		{
			this.table = table;
		}

		public int getNumberOfRows()
		{
			return table.getRowIds().size();
		}

		public int getNumberOfColumns()
		{
			return table.getColumns().size();
		}

		/** The PNM row id of the friendly 0-based row, or null. */
		public Integer getPnmRowId(int rowIdx)
		{
			return rowIdx < 0 || rowIdx >= table.getRowIds().size() ? null : table.getRowIds().get(rowIdx);
		}
	}

	/**
	 * A row of a table, handed to the control initialisation (which does not read it).
	 */
	public static class RowInfo
	{
	}

	/**
	 * Receives the host's cell events for a tables manager: a value change goes to the manager's
	 * events listener while its notification is on; an indicator change goes to the cell's control.
	 */
	public static class PnmTableEventsHandler implements PnmTablesListener
	{
		private final NewGuiTablesManager manager;

		public PnmTableEventsHandler(NewGuiTablesManager manager)
		{
			this.manager = manager;
		}

		@Override
		public void pnmCellValueSet(UIConfigTable table, Integer rowId, int column, String value,
				boolean fromPopulation, boolean restored, boolean byUser)
		{
			manager.followRowCheck(manager.window().getCell(table.getGroupName(), rowId, table.getColumns().get(column)));
			NewGuiDataEventsListener listener = manager.m_oEventsListener;
			if (null != listener && listener.isFieldChangeNotificationOn())
			{
				String tableName = manager.getTableGroupName(table);
				// the two flags in the isInt / isEnum positions are "restored after an error" and
				// "from window population"; the cache flag is always set
				listener.tableFieldValueSet(manager.window().getName(), tableName,
						manager.getFriendlyRowId(tableName, rowId), table.getColumns().get(column), restored,
						fromPopulation, true, value);
			}
		}

		@Override
		public void pnmCellIndicatorSet(UIConfigTable table, Integer rowId, int column, int intVal)
		{
			String tableName = manager.getTableGroupName(table);
			int first = 0 <= column ? column : 0;
			int last = 0 <= column ? column : table.getColumns().size() - 1;
			for (int col = first; col <= last; col++)
			{
				UIConfigField control = manager.getControlForTableCellFromPnmRowId(tableName, rowId, col, false);
				if (null != control)
				{
					control.setIndicator(intVal);
				}
			}
		}
	}
}
