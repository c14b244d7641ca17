/*
 * Lays out the controls of one channel personality in a vertical stack: a first row holds the
 * enabled check box, the description and the operation, and titled Digital, Analog, PL/DPL and NAC
 * groups follow. Each control comes from the adapter by field name, a controls channel index and a
 * row within the channel, so the panel holds no field values of its own. The frame receives item
 * events of the enabled check box, and updatePersonalityEnabledStatus writes the new state to the
 * adapter only when it differs. In one-panel mode the laid-out controls stay in place and
 * setDisplayedChannelIdx asks the adapter to re-bind them to another channel.
 */
package css.metadata.convbr.multichnl.view;

import css.metadata.convbr.multichnl.adapter.MultichannelAdapter;
import css.metadata.convbr.multichnl.adapter.MultichnlDependencyMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import pnm.ui.UIConfigField;
import pnm.ui.UIConfigGroup;

/**
 * The panel showing one channel personality's controls.
 */
public class ChannelPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	/**
	 * The on-screen order of the Digital group, read left to right two per row: the 28 names make
	 * 14 rows, with Rx and Tx frequency side by side first and the autocalculation control next to
	 * the Tx idle frequency.
	 */
	private static final String[] DIGITAL_FIELDS = { MultichnlDependencyMgr.FN_RX_FREQUENCY,
			MultichnlDependencyMgr.FN_TX_FREQUENCY, MultichannelAdapter.AUTOCALC_FIELD,
			MultichnlDependencyMgr.FN_TX_IDLE_FREQUENCY, MultichnlDependencyMgr.FN_TX_RATED_DEVIATION,
			MultichnlDependencyMgr.FN_RECEIVE_CHNL_BANDWIDTH, MultichnlDependencyMgr.FN_DIGITAL_TX_MODULATION,
			MultichnlDependencyMgr.FN_TX_POWER_OUT, MultichnlDependencyMgr.FN_TX_POWER_LEVEL_BATTERY_BCKP,
			MultichnlDependencyMgr.FN_TX_POWER_OUT_LSM, MultichnlDependencyMgr.FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM,
			MultichnlDependencyMgr.FN_BSI_TRANSMISSION, MultichnlDependencyMgr.FN_BSI_STATUS_TIMEOUT,
			MultichnlDependencyMgr.FN_BASE_STATION_IDENTIFICATION, MultichannelAdapter.ENHANCED_PRIORITY_FIELD,
			MultichnlDependencyMgr.FN_INFRA_TIMEOUT_TIMER_STATUS,
			MultichnlDependencyMgr.FN_INFRASTRUCTURE_TIMEOUT_TIMER_DURATION, MultichnlDependencyMgr.FN_REPEAT_TIMEOUT_TIMER,
			MultichnlDependencyMgr.FN_REPEAT_TIMEOUT_TIMER_DURATION, MultichnlDependencyMgr.FN_REPEAT_DROPOUT_DELAY,
			MultichnlDependencyMgr.FN_REPEAT_DROPOUT_DELAY_DURATION, MultichnlDependencyMgr.FN_MONITOR_RECEIVER_ACTIVITY,
			MultichnlDependencyMgr.FN_RF_CHANNEL_INT_DURATION, MultichnlDependencyMgr.FN_RX_NAC_OPERATION,
			MultichnlDependencyMgr.FN_TX_NAC_SELECTED_BY_LAST, MultichnlDependencyMgr.FN_TX_NAC_SEL_BY_LAST_DURATION,
			MultichnlDependencyMgr.FN_ASTRO_REPEAT, MultichnlDependencyMgr.FN_ASTRO_TO_WIRELINE };

	/**
	 * The on-screen order of the Analog group; its 24 names fill 12 rows of two, with PL deviation
	 * sharing the first row with BSI over wireline.
	 */
	private static final String[] ANALOG_FIELDS = { MultichnlDependencyMgr.FN_PL_DEVIATION,
			MultichnlDependencyMgr.FN_BSI_OVER_WIRELINE, MultichnlDependencyMgr.FN_ANALOG_RX_ACTIVATION,
			MultichnlDependencyMgr.FN_ANALOG_REPEATER_ACTIVATION, MultichnlDependencyMgr.FN_ANALOG_REPEATER_HOLDIN,
			MultichnlDependencyMgr.FN_ANALOG_REPEATER_BOOST, MultichnlDependencyMgr.FN_LOCAL_TIMEOUT_TIMER_STATUS,
			MultichnlDependencyMgr.FN_LOCAL_TIMEOUT_TIMER_DURATION, MultichnlDependencyMgr.FN_ALARM_TONES_OVER_THE_AIR,
			MultichnlDependencyMgr.FN_ALARM_TONES_OVER_WL, MultichnlDependencyMgr.FN_AUDIO_FILTER_PRE_EMPHASIS,
			MultichnlDependencyMgr.FN_AUDIO_FILTER_DE_EMPHASIS, MultichnlDependencyMgr.FN_AUDIO_FILTER_RF_RX_HI_PASS,
			MultichnlDependencyMgr.FN_AUDIO_HOLD_OFF_TIMER_STATUS, MultichnlDependencyMgr.FN_AUDIO_HOLD_OFF_TIMER_DURATION,
			MultichnlDependencyMgr.FN_COMPANDER, MultichnlDependencyMgr.FN_PHONE_PATCH,
			MultichnlDependencyMgr.FN_PHONE_PATCH_TIMER_STATUS, MultichnlDependencyMgr.FN_PHONE_PATCH_TIMER_DUR,
			MultichnlDependencyMgr.FN_CARRIER_SQUELCH_TRANSITION, MultichnlDependencyMgr.FN_MULTI_PL,
			MultichnlDependencyMgr.FN_TX_PL_DPL_SELECTED_BY_LAST, MultichnlDependencyMgr.FN_TX_PL_DPL_SELECTED_BY_LAST_DURATION,
			MultichnlDependencyMgr.FN_NOISE_CANCELLER };

	/**
	 * Makes one line per PL/DPL code row, with the row's enabled status first, because the group
	 * is built with this array's length as the line width.
	 */
	private static final String[] PL_DPL_FIELDS = { MultichnlDependencyMgr.FN_PL_DPL_ROW_ENABLED,
			MultichnlDependencyMgr.FN_RX_SQUELCH_TYPE, MultichnlDependencyMgr.FN_RX_SQUELCH_CODE,
			MultichnlDependencyMgr.FN_TX_SQUELCH_TYPE, MultichnlDependencyMgr.FN_TX_SQUELCH_CODE,
			MultichnlDependencyMgr.FN_USER_ACCESS };

	/**
	 * Makes one line per NAC code row, built the same way as the PL/DPL group.
	 */
	private static final String[] MULTINAC_FIELDS = { MultichnlDependencyMgr.FN_MULTINAC_ROW_ENABLED,
			MultichnlDependencyMgr.FN_RX_NAC, MultichnlDependencyMgr.FN_TX_NAC };

	/**
	 * Personality fields are shown two to a row; a code table row shows all its fields in one row.
	 */
	private static final int PERSONALITY_FIELDS_IN_ROW = 2;

	/**
	 * The source of every control, and the store that the enabled state is written to.
	 */
	private final MultichannelAdapter adapter;
	/**
	 * In one-panel mode the controls stay those of the cells of GUI_CONTROLS_CHANNEL_IDX and are
	 * re-bound to the displayed channel; otherwise they are those of this panel's channel.
	 */
	private final int controlsChannelIdx;
	/**
	 * The 0-based index of the channel shown; in one-panel mode it changes with
	 * setDisplayedChannelIdx while controlsChannelIdx stays fixed.
	 */
	private int channelIdx;

	public ChannelPanel(MultichannelAdapter adapter, int channelIdx, MultichannelFrame frame, boolean isOnePanelGui)
	{
		this.adapter = adapter;
		this.channelIdx = channelIdx;
		// Fixed for the panel's life, so every getControlForField call below asks for the controls
		// of the same channel.
		controlsChannelIdx = isOnePanelGui ? MultichannelAdapter.GUI_CONTROLS_CHANNEL_IDX : channelIdx;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// The frame is registered for every item change of this box, whichever channel the box is
		// bound to at the time.
		UIConfigField personalityEnabled = adapter.getControlForField(MultichnlDependencyMgr.FN_CHANNEL_ENABLED, controlsChannelIdx, 0);
		((JCheckBox) personalityEnabled.getComponent()).addItemListener(frame);
		UIConfigGroup personalityGroup = new UIConfigGroup("");
		// These three share one row whatever PERSONALITY_FIELDS_IN_ROW is, because they are passed
		// to addFieldsInOneRow directly.
		personalityGroup.addFieldsInOneRow(Arrays.asList(personalityEnabled,
				adapter.getControlForField(MultichnlDependencyMgr.FN_CHANNEL_DESCRIPTION, controlsChannelIdx, 0),
				adapter.getControlForField(MultichnlDependencyMgr.FN_CHANNEL_OPERATION, controlsChannelIdx, 0)));
		add(personalityGroup.getContainer());
		// Groups stack top to bottom in call order. Personality groups pass one row and two fields
		// per line; code-table groups pass the channel's row count and their whole field list as
		// the line width, so each code row becomes one line.
		addGroup("Digital", DIGITAL_FIELDS, 1, PERSONALITY_FIELDS_IN_ROW);
		addGroup("Analog", ANALOG_FIELDS, 1, PERSONALITY_FIELDS_IN_ROW);
		addGroup("PL/DPL", PL_DPL_FIELDS, MultichannelAdapter.PL_DPL_TABLE_ROWS_FOR_CHANNEL, PL_DPL_FIELDS.length);
		addGroup("NAC", MULTINAC_FIELDS, MultichannelAdapter.MULTINAC_TABLE_ROWS_FOR_CHANNEL, MULTINAC_FIELDS.length);
	}

	/**
	 * Adds a group with the controls of the fields for each of the rows (0-based row within the
	 * channel's block of a code table; 0 for the personality tables).
	 */
	private void addGroup(String title, String[] fieldNames, int rowsCount, int fieldsInRow)
	{
		UIConfigGroup group = new UIConfigGroup(title);
		for (int rowIdx = 0; rowIdx < rowsCount; rowIdx++)
		{
			// Collects the controls of the current line; a new list is started after each flush,
			// so a list handed to the group is not filled again.
			List<UIConfigField> rowControls = new ArrayList<UIConfigField>();
			for (String fieldName : fieldNames)
			{
				rowControls.add(adapter.getControlForField(fieldName, controlsChannelIdx, rowIdx));
				// Flushes a full line: with 28 digital names at two per line it fires after names
				// 2, 4 and so on up to 28, giving 14 lines with nothing left over.
				if (fieldsInRow == rowControls.size())
				{
					group.addFieldsInOneRow(rowControls);
					rowControls = new ArrayList<UIConfigField>();
				}
			}
			// Writes out a short last line when the name count is not a multiple of fieldsInRow;
			// for example, 5 names at two per line leave the fifth on a line of its own.
			if (!rowControls.isEmpty())
			{
				group.addFieldsInOneRow(rowControls);
			}
		}
		// Each group's container is added only after all its rows are built, so it appears below
		// the groups added before it.
		add(group.getContainer());
	}

	/**
	 * Called when the personality check box changed, before the adapter is told: the channel's
	 * digital row status takes the new state.
	 */
	public void updatePersonalityEnabledStatus(boolean enabled)
	{
		// Skips the write when the adapter already holds this state, so a repeated call with the
		// same value sets nothing.
		if (enabled != adapter.isChannelEnabled(channelIdx))
		{
			// The adapter is addressed here by the 1-based display number rather than the index,
			// with PARAM_NOT_APPL in place of a row.
			adapter.setFieldValue(MultichnlDependencyMgr.FN_CHANNEL_ENABLED, enabled ? MultichannelAdapter.FIELD_VALUE_ROW_ENABLED
					: MultichannelAdapter.FIELD_VALUE_ROW_DISABLED, getChannelDisplayNumber(), MultichannelAdapter.PARAM_NOT_APPL);
		}
	}

	public int getChannelIdx()
	{
		return channelIdx;
	}

	public int getChannelDisplayNumber()
	{
		// Read from the adapter on each call, so it follows any change made by
		// setDisplayedChannelIdx.
		return adapter.getChannelDisplayNumber(channelIdx);
	}

	/**
	 * One-panel mode: the panel shows the channel of the given index, its controls re-bound to that
	 * channel's cells.
	 */
	public void setDisplayedChannelIdx(int channelIdx)
	{
		// Only the index and the adapter's binding change here; controlsChannelIdx and the
		// controls laid out by the constructor stay as they were built.
		this.channelIdx = channelIdx;
		adapter.setScreenControlsDisplayedChannel(channelIdx);
	}
}
