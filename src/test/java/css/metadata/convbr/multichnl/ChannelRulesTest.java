/*
 * Drives the channel personality rules through the example host as a user would: each test changes
 * cells of the channel tables or fields of other windows, answers the dialogs the rules open, then
 * checks values, enabled states, enum lists, ranges, error marks and the collected messages.
 * Personality-table cells are addressed with row -2, and code-table rows are numbered from 1
 * within a channel. The fixture opens a fresh host for each test, so every test starts from the
 * defaults, with only channel 1 enabled.
 */
package css.metadata.convbr.multichnl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

import css.metadata.common.validation.ValidationUtilities;
import css.metadata.convbr.multichnl.adapter.MultichannelAdapter;
import css.metadata.convbr.wildcard.ConvBRWildCardAdapter;
import example.ConvbrHost;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import testsupport.Dialogs;

/** The rules of the channel personalities screen (J3, J5, J7-J9, J16) and the mended slips, through the example host. */
class ChannelRulesTest extends ChannelScreenFixture
{
	/**
	 * Window table and field names as the host defines them; the tests pass them straight to the
	 * adapter and to XWindow.
	 */
	private static final String DIGITAL = "channel_pers_table";
	private static final String ANALOG = "channel_pers_table_analog";
	private static final String PL_DPL = "config_pll_list_table";
	private static final String NAC = "multi_nac_table";
	private static final String OPERATION = "convBRMCPersonalityOperation";
	private static final String RX = "convBRMCRxFrequency";
	private static final String TX = "convBRMCTxFrequency";
	private static final String RX_CODE = "convBRMCRxSquelchCode";

	/**
	 * Looks up the cell through the adapter by channel display number and row.
	 */
	private XField cell(String table, String field, int channel, int row)
	{
		return adapter.getXField(table, field, channel, row);
	}

	/**
	 * Fields of other windows are reached through the static XWindow registry, by window name.
	 */
	private static XField other(String window, String field)
	{
		return XWindow.get(window).getField(field);
	}

	/** Changes the field as the user does and answers the dialogs the rules open; returns their messages. */
	private static List<String> change(XField field, String value, String... answers)
	{
		// Answers are used in the order the dialogs open, and the messages come back in that same
		// order, which the tests rely on when they index them.
		List<String> messages = Dialogs.answer(() -> field.changeValue(value, true), answers);
		Dialogs.flush();
		return messages;
	}

	/**
	 * Reads the enabled state that the adapter holds for the cell.
	 */
	private boolean enabled(String field, int channel, int row)
	{
		return adapter.getFieldEnabledState(field, channel, row);
	}

	private void select(int channel)
	{
		// The channel combo holds display numbers as strings, so the number is converted to its
		// text before it is selected.
		Dialogs.onEdt(() -> named(JComboBox.class, "Channel Number:").setSelectedItem(String.valueOf(channel)));
	}

	/** Shows the channel and clicks the displayed check box of that name. */
	private void click(int channel, String name)
	{
		// The channel must be selected first, because the screen's check box is one control that
		// is re-bound to whichever channel is shown.
		select(channel);
		Dialogs.onEdt(() -> named(JCheckBox.class, name).doClick());
		Dialogs.flush();
	}

	private static boolean contains(List<String> messages, String text)
	{
		// A substring match, so a message still matches when there is other text around the
		// expected part.
		return messages.stream().anyMatch(m -> m.contains(text));
	}

	@Test
	void fieldChangeReachesTheRulesWithItsValue()
	{
		// slip 1: the changed field's name and new value reach the manager
		change(cell(DIGITAL, "convBRMCRxNacOperation", 1, -2), "2");
		// Setting the Rx NAC operation to 2 on channel 1 puts F7E in its first NAC row and locks
		// that row, while the second row keeps 293.
		assertEquals("F7E", cell(NAC, "convBRMCRxNAC", 1, 1).get_current_value());
		assertFalse(enabled("convBRMCRxNAC", 1, 1));
		assertEquals("293", cell(NAC, "convBRMCRxNAC", 1, 2).get_current_value());
	}

	@Test
	void enumListSwitchKeepsOrDropsTheValue()
	{
		// Squelch type 3 in PL/DPL row 2 gives that row's Rx code the value 23.
		change(cell(PL_DPL, "convBRMCRxSquelchType", 1, 2), "3");
		assertEquals("23", cell(PL_DPL, RX_CODE, 1, 2).get_current_value());

		change(cell(DIGITAL, "convBRMCMRAConfig", 1, -2), "2");
		change(cell(DIGITAL, OPERATION, 1, -2), "3");
		// The second MRA label follows the channel operation, with 3 giving the NAC wording and 1
		// the PL/DPL wording, while the stored value 2 survives both switches.
		assertEquals("Carrier and NAC", cell(DIGITAL, "convBRMCMRAConfig", 1, -2).getEnumLabels()[1]);
		change(cell(DIGITAL, OPERATION, 1, -2), "1");
		assertEquals("Carrier and PL/DPL", cell(DIGITAL, "convBRMCMRAConfig", 1, -2).getEnumLabels()[1]);
		assertEquals("2", cell(DIGITAL, "convBRMCMRAConfig", 1, -2).get_current_value());
	}

	@Test
	void channelOperationAndOtherScreensSwitchTheChannelFields()
	{
		change(other("convbr_hardware", "brStationType"), "1", "Yes");
		// The station type change asks a question, answered Yes; channel 3 is then enabled by its
		// check box so that its fields take part.
		click(3, "Personality Enabled");
		change(cell(DIGITAL, OPERATION, 3, -2), "1");
		// With operation 1, channel 3 loses the repeat and NAC-selection fields and its
		// transmit-last-Rx-NAC field is forced to 2, while analog Rx activation stays open.
		assertFalse(enabled("convBRMCAstroRepeatStatus", 3, -2));
		assertFalse(enabled("convBRMCTransmitLastRxNacOperation", 3, -2));
		assertEquals("2", cell(DIGITAL, "convBRMCTransmitLastRxNacOperation", 3, -2).get_current_value());
		assertFalse(enabled("convBRMCRxNacExpTimer", 3, -2));
		assertTrue(enabled("convBRMCAnalogRxActivation", 3, -2));

		// Operation 2 works the other way: the listed analog fields lock and the repeat status
		// opens.
		change(cell(DIGITAL, OPERATION, 3, -2), "2");
		for (String analogField : new String[] { "convBRMCAnalogRxActivation", "convBRMCAnalogRptrActivation",
				"convBRMCAnalogRptrHoldIn", "convBRMCPlDeviation", "convBRMCDeEmphasisStatus" })
		{
			assertFalse(enabled(analogField, 3, -2), analogField);
		}
		assertTrue(enabled("convBRMCAstroRepeatStatus", 3, -2));

		// fields of other screens reach every enabled channel
		change(other("br_infrastructure", "convbr_infrastructure_interface"), "3", "Yes");
		change(other("br_infrastructure", "convBRComparator"), "7", "Yes");
		change(other("br_options", "convBRMultiCodedSquelch"), "1");
		change(other("convbr_hardware", "hwconfig_hwplatform"), "2");
		// Both enabled channels, 1 and 3, take the same locks from these changes made in other
		// windows.
		for (int channel : new int[] { 1, 3 })
		{
			assertEquals("2", cell(DIGITAL, "convBRMCAstroToWirelineStatus", channel, -2).get_current_value());
			assertFalse(enabled("convBRMCAstroToWirelineStatus", channel, -2));
			assertFalse(enabled("convBRMCInfraTimeoutTimer", channel, -2));
			assertFalse(enabled("convBRMCAlarmTonesOverAirStatus", channel, -2));
			assertFalse(enabled(TX, channel, -2));
			assertFalse(enabled("convBRMCBsiStatus", channel, -2));
		}
		// Multi PL differs by channel: it is open on channel 1 and locked on channel 3, which was
		// left on operation 2.
		assertTrue(enabled("convBRMCMultiPL", 1, -2));
		assertFalse(enabled("convBRMCMultiPL", 3, -2));

		// The DFSI change asks a question, answered Yes, and BSI over wireline on channel 1 locks.
		change(other("br_infrastructure", "convBRDfsiCapable"), "1", "Yes");
		assertFalse(enabled("convBRMCBsiOTWLStatus", 1, -2));
	}

	@Test
	void gcmComparatorLocksAstroOnlyAllowsRepeaterAccessAndComesBackOnRefusal()
	{
		// analog station, DFSI disabled: GCM lets repeater access MDC add its table
		XField comparator = other("br_infrastructure", "convBRComparator");
		// Comparator 2 together with repeater access 5 adds a Repeater Access table to the
		// wildcard screen.
		change(comparator, "2");
		change(other("br_options", "convBRAnalogRepeaterAccess"), "5");
		ConvBRWildCardAdapter wildcards = (ConvBRWildCardAdapter) host.getAdapter("convbr_wildcards");
		assertTrue(wildcards.getModel().getTables().stream().anyMatch(t -> "Repeater Access".equals(t.getName())));

		// The save runs with no answers; the comparator change to 7 then opens one dialog, and
		// answering No returns the field to 2.
		Dialogs.answer(() -> host.write("save"));
		assertEquals(1, change(comparator, "7", "No").size());
		assertEquals("2", comparator.get_current_value());

		click(3, "Personality Enabled");
		change(other("convbr_hardware", "brStationType"), "1", "Yes");
		for (int channel : new int[] { 1, 3 })
		{
			// After the station type change, each listed channel has operation 2 and cannot change
			// it.
			assertEquals("2", cell(DIGITAL, OPERATION, channel, -2).get_current_value());
			assertFalse(enabled(OPERATION, channel, -2));
		}
	}

	@Test
	void codeRowCheckBoxesGovernTheirRows()
	{
		// Row 2's Tx squelch type starts locked; the platform is switched away and back before the
		// rows are ticked.
		assertFalse(enabled("convBRMCTxSquelchType", 1, 2));
		change(other("convbr_hardware", "hwconfig_hwplatform"), "2");
		change(other("convbr_hardware", "hwconfig_hwplatform"), "1");
		change(cell(PL_DPL, "convBRPLRowStatus", 1, 2), "1");
		change(cell(NAC, "convBRMCNACRowStatus", 1, 2), "1");
		// Ticking the row status of PL/DPL row 2 and of NAC row 2 opens the other cells of those
		// rows.
		assertTrue(enabled("convBRMCTxSquelchType", 1, 2));
		assertTrue(enabled("convBRMCTxNAC", 1, 2));

		// a rule's disabling outlasts the tick: CSQ takes no Rx code
		change(cell(PL_DPL, "convBRMCRxSquelchType", 1, 3), "1");
		change(cell(PL_DPL, "convBRPLRowStatus", 1, 3), "1");
		// Row 3 gets squelch type 1 before it is ticked; afterwards the type is open but the Rx
		// code stays locked.
		assertTrue(enabled("convBRMCRxSquelchType", 1, 3));
		assertFalse(enabled(RX_CODE, 1, 3));
	}

	@Test
	void hybridInterfaceAllowsAlarmTonesOverWireline()
	{
		// slip 3: V.24 hybrid (4) belongs with 2- and 4-wire
		change(other("br_infrastructure", "convbr_infrastructure_interface"), "5", "Yes");
		// Interfaces 5 and 4 allow alarm tones over wireline and interface 1 does not; each change
		// is confirmed with Yes.
		assertTrue(enabled("convBRMCAlarmTonesOverWLStatus", 1, -2));
		change(other("br_infrastructure", "convbr_infrastructure_interface"), "1", "Yes");
		assertFalse(enabled("convBRMCAlarmTonesOverWLStatus", 1, -2));
		change(other("br_infrastructure", "convbr_infrastructure_interface"), "4", "Yes");
		assertTrue(enabled("convBRMCAlarmTonesOverWLStatus", 1, -2));
	}

	@Test
	void powerRangesComeFromTheRangeFields()
	{
		// slip 2: min first
		XField power = cell(DIGITAL, "convBRMCTxPowerOut", 2, -2);
		// The minimum of 10 and the maximum of 110 are asserted separately, so swapped bounds
		// would fail.
		assertEquals(10, power.get_min_value());
		assertEquals(110, power.get_max_value());
	}

	@Test
	void frequenciesWarnRecalculateAndMirror()
	{
		// A Tx of 806.001 MHz fits neither channel step, and the warning's question is answered
		// No; the text is matched exactly, including its two spaces.
		List<String> messages = change(cell(DIGITAL, TX, 1, -2), "806.001", "No");
		assertTrue(contains(messages, "must  be divisible by 2.5kHz or 3.125kHz"), messages.toString());

		change(cell(DIGITAL, RX, 1, -2), "851.5");
		// The Rx frequency is copied into a hidden field of the hardware window.
		assertEquals("851.5", other("convbr_hardware", "convBRMCRxFrequencyHidden").get_current_value());

		// the range fields in MHz; autocalculation needs an Rx range from 700 MHz
		change(other("channel_personalities", "brReceiverRxMinFreq"), "700");
		change(other("channel_personalities", "brReceiverRxMaxFreq"), "870");
		change(other("channel_personalities", "brExciterTxMinFreq"), "136");
		change(other("channel_personalities", "brExciterTxMaxFreq"), "870");
		select(1);
		// Index 0 returns the one autocalculation control, bound to the shown channel 1, so the
		// click stores 1 for channel 1.
		Dialogs.onEdt(() -> ((JCheckBox) adapter.getControlForField(MultichannelAdapter.AUTOCALC_FIELD, 0).getComponent()).doClick());
		assertEquals("1", adapter.getFieldValue(MultichannelAdapter.AUTOCALC_FIELD, 1, -2));
		// Two recalculation questions open in order, Rx first and then Tx idle; Yes recalculates
		// Rx and No declines the second.
		messages = change(cell(DIGITAL, TX, 1, -2), "769", "Yes", "No");
		assertEquals(2, messages.size(), messages.toString());
		assertTrue(messages.get(0).contains("Rx Frequency to be recalculated"));
		assertTrue(messages.get(1).contains("Tx Idle Frequency to be recalculated"));
		// Rx ends at 799 MHz, 30 MHz above the 769 MHz Tx, read back in Hz.
		assertEquals(799000000, ValidationUtilities.frequencyToInt(cell(DIGITAL, RX, 1, -2).get_current_value()));
	}

	@Test
	void bandOffersItsRatedDeviationsOnly()
	{
		// slip 4: the extra option kept for channel 3's value does not stay in the band's list
		click(3, "Personality Enabled");
		// Channel 3 with a Tx of 155 offers rated deviations 1 and 2.
		change(cell(DIGITAL, TX, 3, -2), "155", "No");
		assertArrayEquals(new int[] { 1, 2 }, cell(DIGITAL, "convBRMCTxRatedDeviation", 3, -2).getEnumValues());
		// Channel 1's deviation is set to 1 before its Tx moves to 155, and its list must still
		// hold only the band's single label.
		change(cell(DIGITAL, "convBRMCTxRatedDeviation", 1, -2), "1");
		change(cell(DIGITAL, TX, 1, -2), "155", "No");
		assertArrayEquals(new String[] { "2.5 kHz" }, cell(DIGITAL, "convBRMCTxRatedDeviation", 1, -2).getEnumLabels());
	}

	@Test
	void duplicateAndReservedCodesWarnAndTurnRed()
	{
		// Rows 2 and 3 hold the same code, 1000, before either row is ticked.
		change(cell(PL_DPL, RX_CODE, 1, 2), "1000");
		change(cell(PL_DPL, RX_CODE, 1, 3), "1000");
		// Ticking the first row opens no dialog; the duplicate is reported only when the second
		// row is ticked, and then both cells turn red.
		assertEquals(List.of(), change(cell(PL_DPL, "convBRPLRowStatus", 1, 2), "1"));
		List<String> messages = change(cell(PL_DPL, "convBRPLRowStatus", 1, 3), "1", "OK");
		assertEquals(1, messages.size(), messages.toString());
		assertTrue(messages.get(0).contains("row 3 is already in use in row 2"));
		assertTrue(cell(PL_DPL, RX_CODE, 1, 2).getErrorState());
		assertTrue(cell(PL_DPL, RX_CODE, 1, 3).getErrorState());

		// Unticking row 3 clears the red mark on both rows.
		change(cell(PL_DPL, "convBRPLRowStatus", 1, 3), "2");
		assertFalse(cell(PL_DPL, RX_CODE, 1, 2).getErrorState());
		assertFalse(cell(PL_DPL, RX_CODE, 1, 3).getErrorState());

		// F7E in NAC row 1 is refused with a reserved-value message.
		messages = change(cell(NAC, "convBRMCRxNAC", 1, 1), "F7E", "OK");
		assertTrue(contains(messages, "$F7E is a reserved value"), messages.toString());
	}

	@Test
	void writeListsConflictsAndRadioRangesSaveSkipsTheRadio()
	{
		// Channel 3 gets two ticked PL/DPL rows that conflict; the dialog opened by the second
		// tick is answered OK.
		click(3, "Personality Enabled");
		change(cell(PL_DPL, "convBRPLRowStatus", 3, 2), "1");
		change(cell(PL_DPL, "convBRPLRowStatus", 3, 3), "1", "OK");
		// These values are stored with set_current_value rather than through change, leaving Rx at
		// 900 and power at 500.
		cell(DIGITAL, RX, 1, -2).set_current_value("900");
		cell(DIGITAL, "convBRMCTxPowerOut", 1, -2).set_current_value("500");

		boolean[] done = new boolean[1];
		// The array lets the lambda report the write's result, and false means the write was
		// refused.
		List<String> messages = Dialogs.answer(() -> done[0] = host.write("write"), "OK");
		assertFalse(done[0]);
		String message = String.join("\n", messages);
		assertTrue(message.contains("unresolved PL codes conflict on the following channels: 3"), message);
		assertTrue(message.contains("Channel 1: Rx Frequency is outside of the range"), message);
		assertTrue(message.contains("Channel 1: Tx Power Out is outside of the range"), message);
		assertTrue(cell(DIGITAL, RX, 1, -2).getErrorState());

		// A save lists the conflict but leaves out the range messages.
		messages = Dialogs.answer(() -> done[0] = host.write("save"), "OK");
		message = String.join("\n", messages);
		assertTrue(message.contains("conflict on the following channels: 3"), message);
		assertFalse(message.contains("outside of the range"), message);
	}

	@Test
	void disablingAChannelDefaultsItAndDropsItFromTheLists()
	{
		// Channel 3 is enabled, filled in across all four tables and made the startup personality,
		// then unticked.
		click(3, "Personality Enabled");
		change(cell(DIGITAL, "convBRMCPersonalityDescription", 3, -2), "North");
		change(cell(PL_DPL, "convBRMCRxSquelchType", 3, 1), "3");
		change(cell(PL_DPL, RX_CODE, 3, 5), "1000");
		change(cell(NAC, "convBRMCRxNAC", 3, 1), "ABC");
		change(other("channel_personalities", "convBRStartupPersonality"), "3");

		click(3, "Personality Enabled");
		// Unticking resets each touched cell to the values asserted here and leaves channel 1 as
		// the only startup choice and the only scan entry.
		assertEquals("", cell(DIGITAL, "convBRMCPersonalityDescription", 3, -2).get_current_value());
		assertEquals("1", cell(PL_DPL, "convBRMCRxSquelchType", 3, 1).get_current_value());
		assertEquals("670", cell(PL_DPL, RX_CODE, 3, 5).get_current_value());
		assertEquals("293", cell(NAC, "convBRMCRxNAC", 3, 1).get_current_value());
		assertArrayEquals(new int[] { 1 }, other("channel_personalities", "convBRStartupPersonality").getEnumValues());
		assertEquals("1", other("channel_personalities", "convBRStartupPersonality").get_current_value());
		assertEquals("1", other("br_scan", "enabledPersonality_hidden").get_current_value());
	}

	@Test
	void simulcastAndChannelOperationsSwitchTheOffsetFields()
	{
		XField digitalOffset = other("br_infrastructure", ConvbrHost.DIGITAL_OFFSET_FIELD);
		XField analogOffset = other("br_infrastructure", ConvbrHost.ANALOG_OFFSET_FIELD);
		// Both offset fields start in state 2.
		assertEquals(2, digitalOffset.get_field_state());
		assertEquals(2, analogOffset.get_field_state());
		change(cell(DIGITAL, OPERATION, 1, -2), "1");
		// With simulcast 1 and operation 1, only the analog offset moves to state 1; operation 2
		// swaps the two, and operation 3 puts both in state 1.
		change(other("br_options", "convBRSimulcastOpt"), "1", "Yes");
		assertEquals(2, digitalOffset.get_field_state());
		assertEquals(1, analogOffset.get_field_state());

		change(cell(DIGITAL, OPERATION, 1, -2), "2");
		assertEquals(1, digitalOffset.get_field_state());
		assertEquals(2, analogOffset.get_field_state());
		change(cell(DIGITAL, OPERATION, 1, -2), "3");
		assertEquals(1, digitalOffset.get_field_state());
		assertEquals(1, analogOffset.get_field_state());

		// Simulcast 3 with operation 3 leaves the digital offset at 1 and the analog offset at 2.
		change(other("br_options", "convBRSimulcastOpt"), "3", "Yes");
		assertEquals(1, digitalOffset.get_field_state());
		assertEquals(2, analogOffset.get_field_state());
	}
}
