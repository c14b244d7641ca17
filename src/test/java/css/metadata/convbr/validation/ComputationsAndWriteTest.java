/*
 * Each test loads the screens, changes fields as a user would through Dialogs.answer, and checks
 * what the screen data's computations and validator did. Dialogs.answer runs the change on the
 * event thread, presses the named button on each modal dialog in turn, and returns the dialog
 * messages. Values are read back through CSSUtilities.getField as current values and field states.
 * The limitedCommandsAndStates field on convbr_wildcards serves as the derived limitation that
 * most checks compare.
 */
package css.metadata.convbr.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import css.core.util.CSSUtilities;
import example.ScreenLoader;
import pnm.config.configwindow.XField;
import radio.RadioStandIn;
import testsupport.Dialogs;

/** J10, J14 and J15 through the screen data's computations and validator, as the host loads them. */
class ComputationsAndWriteTest
{
	/**
	 * RadioStandIn is reset before loading so that values a previous test put there do not carry
	 * over; tests also call this mid-way to start again from fresh screens.
	 */
	@BeforeEach
	void load()
	{
		RadioStandIn.reset();
		ScreenLoader.loadAll();
	}

	private static XField field(String window, String name)
	{
		return CSSUtilities.getField(window, name);
	}

	/**
	 * The derived limitation is compared as a string, for example "3" after the interface is
	 * confirmed to "2".
	 */
	private static String limitation()
	{
		return field("convbr_wildcards", "limitedCommandsAndStates").get_current_value();
	}

	/** The user sets the field; the dialogs that opens are answered in turn. */
	private static List<String> userSets(String window, String name, String value, String... answers)
	{
		return Dialogs.answer(() -> field(window, name).changeValue(value, true), answers);
	}

	/**
	 * A lambda cannot assign a local, so the verdict goes through a one-element array. The dialog
	 * messages come back through the messages array as a second output. The action name is wrapped
	 * in an Object[] for the validator.
	 */
	private static boolean[] validate(String action, List<String>[] messages, String... answers)
	{
		boolean[] result = new boolean[1];
		messages[0] = Dialogs.answer(() -> result[0] = ScreenLoader.validator().validate(new Object[] { action }), answers);
		return result;
	}

	@Test
	void limitationFollowsInterfaceAfterConfirmationAndRevertsOnRefusal()
	{
		// Confirming with "Yes" opens exactly one dialog, and the limitation follows the new
		// interface.
		assertEquals(1, userSets("br_infrastructure", "convbr_infrastructure_interface", "2", "Yes").size());
		assertEquals("3", limitation());

		// A fresh load puts the interface back to "1" so that the refusal path starts from
		// unchanged values.
		load();
		userSets("br_infrastructure", "convbr_infrastructure_interface", "2", "No");
		// After "No", the interface is back at "1" and the limitation keeps its value of "1".
		assertEquals("1", field("br_infrastructure", "convbr_infrastructure_interface").get_current_value());
		assertEquals("1", limitation());
	}

	@Test
	void dfsiEnableLocksComparatorNoneAndInterfaceEthernet()
	{
		// The interface is first set to "5", so enabling DFSI must move it to "2" and lock it
		// (state 2), along with the comparator at "3".
		userSets("br_infrastructure", "convbr_infrastructure_interface", "5", "Yes");
		userSets("br_infrastructure", "convBRDfsiCapable", "1", "Yes");
		XField comparator = field("br_infrastructure", "convBRComparator");
		XField infrastructureInterface = field("br_infrastructure", "convbr_infrastructure_interface");
		assertEquals("3", comparator.get_current_value());
		assertEquals("2", infrastructureInterface.get_current_value());
		assertEquals(2, comparator.get_field_state());
		assertEquals(2, infrastructureInterface.get_field_state());
		assertEquals("2", limitation());

		// DFSI off again releases both: back to the written Disable, and from a written Enable
		userSets("br_infrastructure", "convBRDfsiCapable", "2");
		// Switching DFSI off needs no answer and releases the comparator to state 1.
		assertEquals(1, comparator.get_field_state());
		userSets("br_infrastructure", "convBRDfsiCapable", "1", "Yes");
		// The commit makes Enable the written value, so the next switch-off takes the release path
		// that starts from a written Enable.
		CSSUtilities.getWindow("br_infrastructure").commit();
		userSets("br_infrastructure", "convBRDfsiCapable", "2", "Yes");
		assertEquals(1, comparator.get_field_state());
		assertEquals(1, infrastructureInterface.get_field_state());
	}

	@Test
	void refusedComparatorChangeRestoresGrvAndAborts()
	{
		// setAllValues presets the values without a dialog, giving the refusal a starting
		// comparator value of "7" to restore.
		field("br_infrastructure", "convbr_infrastructure_interface").setAllValues("2");
		field("br_infrastructure", "convBRComparator").setAllValues("7");
		List<String> messages = userSets("br_infrastructure", "convBRComparator", "3", "No");
		assertEquals(1, messages.size());
		assertEquals("7", field("br_infrastructure", "convBRComparator").get_current_value());
		assertEquals("2", limitation());
		// Astro station: no limitation, no question
		assertTrue(userSets("convbr_hardware", "brStationType", "1").isEmpty());
		assertEquals("1", limitation());
	}

	@Test
	void subsiteIdPinnedToOneAndLockedForNoneAndWirelineInterfaces()
	{
		// The subsite is set to "5" first, so that being pinned to "1" is visible.
		XField subsite = field("br_infrastructure", "convBRSubsiteID");
		subsite.setAllValues("5");
		userSets("br_infrastructure", "convbr_infrastructure_interface", "5");
		assertEquals("1", subsite.get_current_value());
		assertEquals(2, subsite.get_field_state());

		// a change made by code aborts: the stored value stays
		load();
		field("br_infrastructure", "convBRSubsiteID").setAllValues("5");
		// Passing false makes this a change made by code rather than by the user, so onEdt answers
		// no dialog.
		Dialogs.onEdt(() -> field("br_infrastructure", "convbr_infrastructure_interface").changeValue("3", false));
		assertEquals("5", field("br_infrastructure", "convBRSubsiteID").get_current_value());
	}

	@SuppressWarnings("unchecked")
	@Test
	void writeValidationRefusesEachMismatchAndSaveAlwaysPasses()
	{
		// A generic array cannot be created directly, so a raw List array is used, which is why
		// the unchecked warning is suppressed.
		List<String>[] messages = new List[1];
		assertTrue(validate("write", messages)[0]);
		assertTrue(messages[0].isEmpty());

		// An out-of-range site ID refuses write but not save or save as, and the saves report no
		// message.
		field("convbr_site", "brSiteID").set_current_value("300");
		assertFalse(validate("write", messages)[0]);
		assertEquals("Site ID is not in valid range.", messages[0].get(0));
		assertTrue(validate("save", messages)[0]);
		assertTrue(validate("save as", messages)[0]);
		assertTrue(messages[0].isEmpty());
		field("convbr_hardware", "brPwrSupplyTypeReq").set_current_value("");
		assertTrue(validate("save", messages)[0]);
		assertFalse(validate("write", messages)[0]);

		load();
		field("convbr_hardware", "brPwrSupplyTypeReq").set_current_value("12");
		assertFalse(validate("write", messages)[0]);
		assertTrue(messages[0].get(0).contains("Power Supply"));

		load();
		// The radio reports card status "2" while the screen asks for option "1". Write opens two
		// dialogs, answered "OK" then "Yes", and the field then takes the radio's "2".
		RadioStandIn.put("brActualTransceiverOptionCardStatus", "2");
		field("convbr_hardware", "convBRSacCardOption").set_current_value("1");
		assertFalse(validate("write", messages, "OK", "Yes")[0]);
		assertEquals(2, messages[0].size());
		assertEquals("2", field("convbr_hardware", "brActualTransceiverOptionCardStatus").get_current_value());

		load();
		RadioStandIn.put("brTransciever", "3");
		// A radio transceiver of "3" with comparator "7" refuses write with a GRV 8000 message.
		// Changing the station type to "1" lifts the refusal.
		field("br_infrastructure", "convBRComparator").set_current_value("7");
		assertFalse(validate("write", messages)[0]);
		assertTrue(messages[0].get(0).contains("GRV 8000"));
		field("convbr_hardware", "brStationType").set_current_value("1");
		assertTrue(validate("write", messages)[0]);
	}
}
