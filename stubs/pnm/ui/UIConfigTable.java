// Host framework replacement: a table of a window as the host holds it (group name, columns, PNM row ids).
package pnm.ui;

import java.util.List;

public class UIConfigTable
{
	private final String groupName;
	private final List<String> columns;
	private final List<Integer> rowIds;
	private String rowCheckColumn;

	public UIConfigTable(String groupName, List<String> columns, List<Integer> rowIds)
	{
		this.groupName = groupName;
		this.columns = columns;
		this.rowIds = rowIds;
	}

	public String getGroupName() { return groupName; }

	/** Field names, in column order. */
	public List<String> getColumns() { return columns; }

	/** PNM row ids, in row order (friendly 0-based row i has id getRowIds().get(i)). */
	public List<Integer> getRowIds() { return rowIds; }

	/** The column of the row check box that governs the other cells of its row, or null. */
	public String getRowCheckColumn() { return rowCheckColumn; }
	public void setRowCheckColumn(String rowCheckColumn) { this.rowCheckColumn = rowCheckColumn; }
}
