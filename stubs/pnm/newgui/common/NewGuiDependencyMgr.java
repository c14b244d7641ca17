// Host framework replacement: the window side of the new-GUI rule engine (DepTrigger / DepResult call it).
package pnm.newgui.common;

public interface NewGuiDependencyMgr
{
	String getFieldValueForCurrentDependency(String fieldName, int channelRowNum);

	int getFieldInstancesCount(String fieldName);

	void triggerDependency(DepTrigger trg, int currentChanRow);

	void setEnumListId(String fieldName, int enumListId, String customParameter);

	void setFieldValue(String fieldName, String value, String customParameter);

	void setFieldEnabledState(String fieldName, boolean enabled, String customParameter);

	void customActionPerform(int customAction, String fieldName, String customParam);
}
