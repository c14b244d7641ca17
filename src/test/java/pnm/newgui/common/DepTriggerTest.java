package pnm.newgui.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The rule engine against a fake manager: which rows a trigger fires on, and what a result calls. */
class DepTriggerTest
{
	/** Values are looked up as "field@row" first, then "field"; instance counts default to 1. */
	static class FakeManager implements NewGuiDependencyMgr
	{
		final Map<String, String> values = new HashMap<>();
		final Map<String, Integer> instances = new HashMap<>();
		final List<String> calls = new ArrayList<>();

		public String getFieldValueForCurrentDependency(String fieldName, int row)
		{
			return values.getOrDefault(fieldName + "@" + row, values.get(fieldName));
		}

		public int getFieldInstancesCount(String fieldName)
		{
			return instances.getOrDefault(fieldName, 1);
		}

		public void triggerDependency(DepTrigger trg, int row)
		{
			calls.add("fire " + row);
		}

		public void setEnumListId(String fieldName, int id, String param)
		{
			calls.add("enum " + fieldName + " " + id + " " + param);
		}

		public void setFieldValue(String fieldName, String value, String param)
		{
			calls.add("value " + fieldName + " " + value + " " + param);
		}

		public void setFieldEnabledState(String fieldName, boolean enabled, String param)
		{
			calls.add("enabled " + fieldName + " " + enabled + " " + param);
		}

		public void customActionPerform(int action, String fieldName, String param)
		{
			calls.add("action " + action + " " + fieldName + " " + param);
		}
	}

	private final FakeManager mgr = new FakeManager();

	private List<String> change(String trigger, String field, String value)
	{
		DepTrigger trg = new DepTrigger(trigger);
		trg.setNewGuiDependencyMgr(mgr);
		mgr.calls.clear();
		trg.checkDependencyTriggered(field, value);
		return mgr.calls;
	}

	private List<String> startup(String trigger)
	{
		DepTrigger trg = new DepTrigger(trigger);
		trg.setNewGuiDependencyMgr(mgr);
		mgr.calls.clear();
		trg.checkInitialDependencyTriggered();
		return mgr.calls;
	}

	@Test
	void conditionsOnSingleFieldsFireForAllRows()
	{
		mgr.values.put("b", "3");
		assertEquals(List.of("fire -2"), change("a:1|2,b:!1", "a", "2"));
		assertEquals(List.of(), change("a:1|2,b:!1", "a", "4"));
		assertEquals(List.of(), change("a:1|2,b:!3", "a", "1"));
		assertEquals(List.of("fire -2"), change("a,b:3", "a", "anything"));
		assertEquals(List.of(), change("a:1,b:3", "c", "1"));
		assertEquals(List.of("fire -2"), startup("b:!1"));
	}

	@Test
	void tableFieldChangeFiresTheCurrentRow()
	{
		mgr.instances.put("chan", 4);
		mgr.values.put("plat", "1");
		assertEquals(List.of("fire -1"), change("chan:2,plat:1", "chan", "2"));
		assertEquals(List.of(), change("chan:2,plat:!1", "chan", "2"));
	}

	@Test
	void singleFieldChangeAndStartupFireEachMatchingRow()
	{
		mgr.instances.put("chan", 4);
		mgr.values.put("chan", "1");
		mgr.values.put("chan@2", "2");
		mgr.values.put("chan@4", "2");
		mgr.values.put("plat", "1");
		assertEquals(List.of("fire 2", "fire 4"), change("plat:1,chan:2", "plat", "1"));
		assertEquals(List.of(), change("plat:1,chan:2", "plat", "3"));
		assertEquals(List.of("fire 1", "fire 3"), startup("plat,chan:!2"));
	}

	@Test
	void resultCallsEnumValueEnabledThenActionPerField()
	{
		DepResult both = new DepResult("x,y", "5", 2, true, 0, "FIRST_ROW_ONLY");
		both.setNewGuiDependencyMgr(mgr);
		both.triggerDependencyResult();
		assertEquals(List.of("enum x 0 FIRST_ROW_ONLY", "value x 5 FIRST_ROW_ONLY", "enabled x false FIRST_ROW_ONLY",
				"enum y 0 FIRST_ROW_ONLY", "value y 5 FIRST_ROW_ONLY", "enabled y false FIRST_ROW_ONLY"), mgr.calls);

		mgr.calls.clear();
		DepResult leave = new DepResult("x", DepResult.NOVALCHANGE, -1, false, -1, 18, "SKIP_FIRST_ROW", null);
		leave.setNewGuiDependencyMgr(mgr);
		leave.triggerDependencyResult();
		DepResult enable = new DepResult("x", DepResult.NOVALCHANGE, 1);
		enable.setNewGuiDependencyMgr(mgr);
		enable.triggerDependencyResult();
		DepResult action = new DepResult(4, false);
		action.setNewGuiDependencyMgr(mgr);
		action.triggerDependencyResult();
		assertEquals(List.of("action 18 x SKIP_FIRST_ROW", "enabled x true null", "action 4 null null"), mgr.calls);
	}
}
