/*
 * Checks the channel personalities screen as a user sees it: the opening state, channel
 * navigation, ticking and unticking personalities, copying one channel to another, the priorities
 * string, the binding of shared controls to the shown channel, and the scan check of the write.
 * Controls are found by name or text in the screen's component tree, edits are made on the event
 * thread by typing or clicking, and values are read back through the adapter by channel number and
 * row.
 */
package css.metadata.convbr.multichnl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import css.metadata.convbr.multichnl.adapter.MultichannelAdapter;
import css.metadata.convbr.multichnl.view.ChannelPanel;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import testsupport.Dialogs;

/** The channel personalities screen (J1-J4, J6) and the scan check of the write (J10), opened by the example host. */
class ChannelScreenTest extends ChannelScreenFixture
{
	private static final String DESCRIPTION = "convBRMCPersonalityDescription";
	private static final String RX_NAC = "convBRMCRxNAC";
	/**
	 * The four priority fields, in the order priorities() lists their values.
	 */
	private static final String[] PRIORITIES = { "convBRMCWlPriority", "convBRMCRptrPriority", "convBRMCPhonePriority",
			"convBRMCLocalPriority" };

	private AbstractButton button(String text)
	{
		return find(adapter.getJInternalFrame(), AbstractButton.class, b -> text.equals(b.getText()));
	}

	@SuppressWarnings("unchecked")
	private JComboBox<String> channels() { return named(JComboBox.class, "Channel Number:"); }

	@SuppressWarnings("unchecked")
	private JComboBox<Integer> copyFrom() { return named(JComboBox.class, "Copy from:"); }

	private ChannelPanel panel() { return find(adapter.getJInternalFrame(), ChannelPanel.class, p -> true); }

	/**
	 * The label text is trimmed before it is compared.
	 */
	private String enabledChannels() { return named(JLabel.class, "Enabled channels:").getText().trim(); }

	private String value(String field, int channel, int row) { return adapter.getFieldValue(field, channel, row); }

	private XField cell(String table, String field, int channel, int row) { return adapter.getXField(table, field, channel, row); }

	private void show(int channel)
	{
		Dialogs.onEdt(() -> channels().setSelectedItem(String.valueOf(channel)));
	}

	/** Types the text into the displayed text control of that name and presses Enter. */
	private void type(String name, String text)
	{
		// Runs on the event thread; postActionEvent fires the field's action listeners as Enter
		// would.
		Dialogs.onEdt(() -> {
			JTextField field = named(JTextField.class, name);
			field.setText(text);
			field.postActionEvent();
		});
	}

	private List<String> click(AbstractButton button, String... answers)
	{
		// Answers are matched to dialogs in the order the dialogs open.
		List<String> messages = Dialogs.answer(button::doClick, answers);
		Dialogs.flush();
		return messages;
	}

	@Test
	void screenOpensOnChannelOneWithDefaultsEnforced()
	{
		// the GUI thread has replaced the progress card with the channel card
		assertNull(named(Component.class, "ProgressPanel"));
		assertTrue(panel().isVisible());
		assertEquals(1, panel().getChannelDisplayNumber());
		assertEquals("1", channels().getItemAt(0));
		assertEquals("64", channels().getItemAt(63));
		assertEquals("1", channels().getSelectedItem());
		// On channel 1, Prev. is off and Next is on.
		assertFalse(button("Prev.").isEnabled());
		assertTrue(button("Next").isEnabled());
		assertEquals("Enabled Channels: 1", enabledChannels());
		assertNotNull(named(Component.class, "Startup Personality"));
		assertNotNull(named(Component.class, "Startup on Last Active Personality"));
		// channel 1 enabled in both personality tables; the first code rows of each channel enabled
		assertEquals("1", value("convBRMCRowStatusAnalog", 1, -2));
		assertEquals("2", value("convBRMCRowStatus", 2, -2));
		assertEquals("1", value("convBRPLRowStatus", 40, 1));
		assertEquals("2", value("convBRPLRowStatus", 40, 2));
		assertEquals("1", value("convBRMCNACRowStatus", 40, 1));
	}

	@Test
	void navigationShowsEachChannelsOwnValues()
	{
		show(5);
		// The one Description field is bound to channel 5, so typing stores the text only there.
		type("Description", "North");
		assertEquals("North", value(DESCRIPTION, 5, -2));
		assertEquals("", value(DESCRIPTION, 1, -2));

		show(9);
		// Display number 9 is index 8.
		assertEquals(8, panel().getChannelIdx());
		assertEquals("", named(JTextField.class, "Description").getText());
		for (int i = 0; i < 4; i++)
		{
			// Four Prev. clicks go back from channel 9 to channel 5, and the shared field shows
			// channel 5's text again.
			click(button("Prev."));
		}
		assertEquals("5", channels().getSelectedItem());
		assertEquals("North", named(JTextField.class, "Description").getText());
	}

	@Test
	void tickingAPersonalityEnablesItAndUntickingDefaultsIt()
	{
		show(7);
		assertFalse(copyFrom().isEnabled());
		JCheckBox personalityEnabled = named(JCheckBox.class, "Personality Enabled");
		// Ticking opens no dialog and sets both row statuses of channel 7 to 1.
		assertEquals(List.of(), click(personalityEnabled));
		assertEquals("Enabled Channels: 1, 7", enabledChannels());
		assertEquals("1", value("convBRMCRowStatus", 7, -2));
		assertEquals("1", value("convBRMCRowStatusAnalog", 7, -2));
		assertTrue(copyFrom().isEnabled());
		// The copy source list holds the enabled display numbers in order, 1 then 7.
		assertEquals(List.of(1, 7), List.of(copyFrom().getItemAt(0), copyFrom().getItemAt(1)));
		assertTrue(button("Copy").isEnabled());
		// The scan window's hidden field lists the enabled channels, separated by commas.
		assertEquals("1,7", XWindow.get("br_scan").getField("enabledPersonality_hidden").get_current_value());

		// unticking resets the untouched frequencies to the values they hold: no recalculation asked
		assertEquals(List.of(), click(personalityEnabled));
		assertEquals("Enabled Channels: 1", enabledChannels());
		// Unticking sets the analog row status back to 2, and the copy list turns off.
		assertEquals("2", value("convBRMCRowStatusAnalog", 7, -2));
		assertFalse(copyFrom().isEnabled());
	}

	@Test
	void copyTakesAllValuesOfTheSourceUnlessItsNacsConflict()
	{
		// Channels 7 and 12 are enabled in that order, so 12 is left shown and the copy goes to
		// channel 12.
		for (int channel : new int[] { 7, 12 })
		{
			show(channel);
			click(named(JCheckBox.class, "Personality Enabled"));
		}
		cell("channel_pers_table", DESCRIPTION, 7, -2).set_current_value("Source");
		cell("channel_pers_table", "convBRMCRxFrequency", 7, -2).set_current_value("851.5");
		cell("channel_pers_table_analog", "convBRMCPlDeviation", 7, -2).set_current_value("600");
		cell("config_pll_list_table", "convBRMCRxSquelchCode", 7, 2).set_current_value("1000");
		cell("multi_nac_table", RX_NAC, 7, 1).set_current_value("ABC");

		Dialogs.onEdt(() -> copyFrom().setSelectedItem(7));
		// One confirmation is answered Yes; values from all four tables reach channel 12 and the
		// shown field.
		List<String> messages = click(button("Copy"), "Yes");
		assertEquals(1, messages.size());
		assertEquals("Source", value(DESCRIPTION, 12, -2));
		assertEquals("851.5", value("convBRMCRxFrequency", 12, -2));
		assertEquals("600", value("convBRMCPlDeviation", 12, -2));
		assertEquals("1000", value("convBRMCRxSquelchCode", 12, 2));
		assertEquals("ABC", value(RX_NAC, 12, 1));
		assertEquals("Source", named(JTextField.class, "Description").getText());

		// two enabled Rx NAC rows of the source hold the same code: nothing is copied
		cell("multi_nac_table", "convBRMCNACRowStatus", 7, 1).set_current_value("1");
		cell("multi_nac_table", "convBRMCNACRowStatus", 7, 2).set_current_value("1");
		cell("multi_nac_table", RX_NAC, 7, 2).set_current_value("ABC");
		cell("channel_pers_table", DESCRIPTION, 7, -2).set_current_value("Changed");
		// The answers are Yes then OK: the second message reports the conflict, and channel 12
		// keeps Source rather than Changed.
		messages = click(button("Copy"), "Yes", "OK");
		assertEquals(2, messages.size());
		assertTrue(messages.get(1).contains("unresolved PL/DPL or NAC codes conflict"));
		assertEquals("Source", value(DESCRIPTION, 12, -2));
	}

	private List<String> priorities(int channel)
	{
		List<String> values = new ArrayList<>();
		for (String field : PRIORITIES)
		{
			// Row -2 addresses the channel's personality-table cell.
			values.add(value(field, channel, -2));
		}
		return values;
	}

	private String prioritiesText()
	{
		// Index 0 returns the one priorities control, bound to whichever channel is shown.
		return ((JTextField) adapter.getControlForField(MultichannelAdapter.ENHANCED_PRIORITY_FIELD, 0).getComponent()).getText();
	}

	private void typePriorities(String text)
	{
		Dialogs.onEdt(() -> {
			JTextField field = (JTextField) adapter.getControlForField(MultichannelAdapter.ENHANCED_PRIORITY_FIELD, 0).getComponent();
			field.setText(text);
			field.postActionEvent();
		});
	}

	@Test
	void prioritiesStringSetsTheFourPrioritiesOrIsRejected()
	{
		// P>W=R gives P 200, W and R 160 each, and the unnamed L 120; the text is shown back with
		// >L added.
		typePriorities("P>W=R");
		assertEquals(List.of("160", "160", "200", "120"), priorities(1));
		assertEquals("P>W=R>L", prioritiesText());

		// A repeated letter or an empty level is refused, and both the values and the shown text
		// stay as they were.
		for (String invalid : new String[] { "W>W", "W>>R" })
		{
			typePriorities(invalid);
			assertEquals(List.of("160", "160", "200", "120"), priorities(1));
			assertEquals("P>W=R>L", prioritiesText());
		}

		// the shown string is that of the displayed channel
		show(2);
		// Channel 2's own values are shown as W>R>P>L.
		assertEquals("W>R>P>L", prioritiesText());
		typePriorities("L=W");
		// L=W on channel 2 puts W and L at 200, R at 140 and P at 120, and leaves channel 1
		// unchanged.
		assertEquals(List.of("200", "140", "120", "200"), priorities(2));
		assertEquals(List.of("160", "160", "200", "120"), priorities(1));
		show(1);
		assertEquals("P>W=R>L", prioritiesText());
		typePriorities("");
		// An empty string gives 200, 160, 140 and 120 in the order W, R, P, L.
		assertEquals(List.of("200", "160", "140", "120"), priorities(1));

		// stored values that the string cannot show stay when the field is left unedited
		List<String> stored = List.of("200", "140", "120", "120");
		for (int i = 0; i < PRIORITIES.length; i++)
		{
			// Here P and L both hold 120; typing the shown text back in must keep all four stored
			// values.
			cell("channel_pers_table", PRIORITIES[i], 3, -2).setAllValues(stored.get(i));
		}
		show(3);
		typePriorities(prioritiesText());
		assertEquals(stored, priorities(3));
	}

	@Test
	void displayedControlsAreThoseOfTheDisplayedChannelsCells()
	{
		// channel 3, third code rows: PL/DPL number 14*2+3, NAC number 8*2+3
		assertEquals("31", value("convBRMCPLNumber", 3, 3));
		// These numbers mean each channel holds 14 PL/DPL rows and 8 NAC rows; with
		// USE_ONLY_CODE_TABLE_NUM, table row 31 is addressed directly.
		assertEquals("19", value("convBRMCNACNumber", 3, 3));
		assertEquals("31", value("convBRMCPLNumber", MultichannelAdapter.USE_ONLY_CODE_TABLE_NUM, 31));
		assertEquals("5", value("convBRMCPersonalityNumberAnalog", 5, -2));

		// the autocalc box keeps a value per channel and shows the displayed channel's
		Dialogs.onEdt(() -> adapter.setFieldValue(MultichannelAdapter.AUTOCALC_FIELD, "1", 3, -2));
		// Storing 1 for channel 3 leaves the box, which is bound to channel 1, unticked until
		// channel 3 is shown; channel 1 keeps 0.
		JCheckBox autocalc = (JCheckBox) adapter.getControlForField(MultichannelAdapter.AUTOCALC_FIELD, 0).getComponent();
		assertFalse(autocalc.isSelected());
		show(3);
		assertTrue(autocalc.isSelected());
		assertEquals("0", value(MultichannelAdapter.AUTOCALC_FIELD, 1, -2));

		XWindow window = XWindow.get("channel_personalities");
		Dialogs.onEdt(() -> {
			// The window cells are changed by table row: row 31 is channel 3's third PL/DPL row
			// and row 3 is its analog row.
			window.getCell("config_pll_list_table", 31, "convBRMCRxSquelchType").changeValue("3", false);
			window.getCell("channel_pers_table_analog", 3, "convBRMCPlDeviation").changeValue("700", false);
		});
		Dialogs.flush();
		// Control names end in the 0-based row, so Rx Squelch Type2 is the control of the third
		// row shown.
		assertEquals("DPL", named(JComboBox.class, "Rx Squelch Type2").getSelectedItem());
		assertEquals("700", named(JTextField.class, "PL Deviation (Hz)").getText());

		// Typing into Rx NAC2 writes NAC row 19, which is channel 3's third row, and leaves row 3
		// at 293.
		type("Rx NAC2", "A5C");
		assertEquals("A5C", window.getCell("multi_nac_table", 19, RX_NAC).get_current_value());
		assertEquals("293", window.getCell("multi_nac_table", 3, RX_NAC).get_current_value());
	}

	private List<String> write(boolean[] written, String... answers)
	{
		// The array carries the write's result out of the lambda.
		return Dialogs.answer(() -> written[0] = host.write("write"), answers);
	}

	@Test
	void writeWithScanningReceiverNeedsAScannedChannel()
	{
		// The scanning receiver is turned on while no scan row is set, so the write stops with one
		// message.
		XWindow.get("br_options").getField("convBRScanningReceiver").setAllValues("1");
		boolean[] written = new boolean[1];
		List<String> messages = write(written, "OK");
		assertFalse(written[0]);
		assertEquals(1, messages.size());
		assertTrue(messages.get(0).contains("At least one channel must be enabled for scanning"));

		// Setting scan row 3's state through changeValue lets the write go through with no dialog.
		XWindow.get("br_scan").getCell("scan_table", 3, "convBRPersonalityScanState").changeValue("1", true);
		assertEquals(List.of(), write(written));
		assertTrue(written[0]);
	}
}
