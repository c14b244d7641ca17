// Host framework replacement: receives the data events of a new-GUI window's fields and tables.
package pnm.newgui.common;

public interface NewGuiDataEventsListener
{
	boolean isFieldChangeNotificationOn();

	void nontableFieldValueSet(String windowName, String fieldName, boolean isInt, boolean isEnum,
			boolean updateCache, String newValue);

	void tableFieldValueSet(String windowName, String tableName, int rowIdx, String fieldName, boolean isInt,
			boolean isEnum, boolean updateCache, String newValue);

	void dynamicTableRowAdded(String channelId, String tableName);

	void dynamicTableRowRemoved(String channelId, String tableName);

	void fieldAdded(String screenId);

	void tableAdded(String screenId);
}
