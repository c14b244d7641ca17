// Host framework replacement: one screen (window) of fields and tables, and the registry of all screens.
package pnm.config.configwindow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pnm.newgui.common.PnmFieldsListener;
import pnm.newgui.common.PnmTablesListener;
import pnm.ui.UIConfigTable;

public class XWindow
{
	private static final Map<String, XWindow> WINDOWS = new LinkedHashMap<>();

	private final String name;
	private String title;
	private String adapterClass;
	private Object newGui;
	private PnmFieldsListener fieldsListener;
	private PnmTablesListener tablesListener;
	private final Map<String, XField> fields = new LinkedHashMap<>();
	private final Map<String, UIConfigTable> tables = new LinkedHashMap<>();
	/** table name -> PNM row id -> field name -> cell */
	private final Map<String, Map<Integer, Map<String, XField>>> cells = new LinkedHashMap<>();

	public XWindow(String name)
	{
		this.name = name;
		this.title = name;
	}

	/** Registers the window under its name, replacing an earlier one. */
	public static void register(XWindow window) { WINDOWS.put(window.getName(), window); }

	public static XWindow get(String name) { return WINDOWS.get(name); }

	public static List<XWindow> all() { return new ArrayList<>(WINDOWS.values()); }

	public static void clearAll() { WINDOWS.clear(); }

	public String getName() { return name; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getAdapterClass() { return adapterClass; }
	public void setAdapterClass(String adapterClass) { this.adapterClass = adapterClass; }

	/** The new-GUI object (adapter) showing this window, if any. */
	public Object getNewGui() { return newGui; }
	public void setNewGui(Object newGui) { this.newGui = newGui; }

	public void setFieldsListener(PnmFieldsListener listener) { fieldsListener = listener; }
	public void setTablesListener(PnmTablesListener listener) { tablesListener = listener; }

	public void addField(XField field) { fields.put(field.get_field_name(), field); }

	/** The non-table field of this name. */
	public XField getField(String fieldName) { return fields.get(fieldName); }

	/** The non-table fields, in data order. */
	public List<XField> getFields() { return new ArrayList<>(fields.values()); }

	public void addTable(UIConfigTable table)
	{
		tables.put(table.getGroupName(), table);
		cells.put(table.getGroupName(), new LinkedHashMap<>());
	}

	public void addCell(XField cell)
	{
		cells.get(cell.get_group_name()).computeIfAbsent((Integer) cell.get_row_id(), r -> new LinkedHashMap<>())
				.put(cell.get_field_name(), cell);
	}

	public List<UIConfigTable> getTables() { return new ArrayList<>(tables.values()); }

	public UIConfigTable getTable(String tableName) { return tables.get(tableName); }

	/** The cell of a table by PNM row id and field name. */
	public XField getCell(String tableName, Integer rowId, String fieldName)
	{
		Map<Integer, Map<String, XField>> rows = cells.get(tableName);
		Map<String, XField> row = null == rows ? null : rows.get(rowId);
		return null == row ? null : row.get(fieldName);
	}

	/** Every field of the window: non-table fields first, then the cells table by table. */
	public List<XField> getAllFields()
	{
		List<XField> all = getFields();
		for (Map<Integer, Map<String, XField>> rows : cells.values())
		{
			for (Map<String, XField> row : rows.values())
			{
				all.addAll(row.values());
			}
		}
		return all;
	}

	/** Hands a field change to the window's fields listener (non-table) or tables listener (cells). */
	void fieldChanged(XField field, boolean fromPopulation)
	{
		if (null == field.get_group_name())
		{
			if (null != fieldsListener)
			{
				fieldsListener.pnmFieldValueSet(field.get_field_name(), field.get_current_value(), fromPopulation, false,
						field.isChangedByUser(), name);
			}
		}
		else if (null != tablesListener)
		{
			UIConfigTable table = tables.get(field.get_group_name());
			tablesListener.pnmCellValueSet(table, (Integer) field.get_row_id(),
					table.getColumns().indexOf(field.get_field_name()), field.get_current_value(), fromPopulation, false,
					field.isChangedByUser());
		}
	}

	/** Hands a cell's indicator change to the tables listener. */
	void indicatorChanged(XField field)
	{
		if (null != field.get_group_name() && null != tablesListener)
		{
			UIConfigTable table = tables.get(field.get_group_name());
			tablesListener.pnmCellIndicatorSet(table, (Integer) field.get_row_id(),
					table.getColumns().indexOf(field.get_field_name()), field.get_change_indicator());
		}
	}

	/** The initialisation pass: every field's value handed to the listeners as a population. */
	public void populate()
	{
		for (XField field : getAllFields())
		{
			field.deliverChange(true);
		}
	}

	/** Commits the current values (after a successful write or save). */
	public void commit()
	{
		for (XField field : getAllFields())
		{
			field.setAllValues(field.get_current_value());
		}
	}
}
