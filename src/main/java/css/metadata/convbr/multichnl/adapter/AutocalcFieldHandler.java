package css.metadata.convbr.multichnl.adapter;

import java.util.Arrays;

import javax.swing.JCheckBox;

import pnm.ui.UICheckField;
import pnm.ui.UIConfigField;

/**
 * The autocalculation control of the channel screen and its per-channel values. The field is in
 * no table: each channel's value ("1" on, "0" off) and enabled state are kept here, and the one
 * control shows those of the channel it is bound to.
 */
public class AutocalcFieldHandler
{
	private final String[] values;
	private final boolean[] enabledStates;
	private final UICheckField guiControl = new UICheckField("Autocalculate Frequency", true, true, false,
			MultichnlDependencyMgr.AUTOCALC_OFF_VAL);
	private int channelIdx;

	public AutocalcFieldHandler(int numberOfChannels, int channelIdx)
	{
		values = new String[numberOfChannels];
		Arrays.fill(values, MultichnlDependencyMgr.AUTOCALC_OFF_VAL);
		enabledStates = new boolean[numberOfChannels];
		Arrays.fill(enabledStates, true);
		this.channelIdx = channelIdx;
		// Only a click fires an action, so the programmatic display of another channel's value
		// does not store it.
		JCheckBox checkBox = (JCheckBox) guiControl.getComponent();
		checkBox.addActionListener(e -> values[this.channelIdx] = checkBox.isSelected() ? MultichnlDependencyMgr.AUTOCALC_ON_VAL
				: MultichnlDependencyMgr.AUTOCALC_OFF_VAL);
	}

	public int getChannelIdx()
	{
		return channelIdx;
	}

	public UIConfigField getGuiControl()
	{
		return guiControl;
	}

	public String getValueForChannel(int channelIdx)
	{
		return values[channelIdx];
	}

	public void setValueForChannel(int channelIdx, String value)
	{
		values[channelIdx] = value;
	}

	public void setEnabledStatusForChannel(int channelIdx, boolean enabled)
	{
		enabledStates[channelIdx] = enabled;
	}

	/**
	 * Binds the control to the channel: it shows that channel's value and enabled state.
	 */
	public void changeChannel(int channelIdx)
	{
		this.channelIdx = channelIdx;
		guiControl.setValue(values[channelIdx]);
		guiControl.setEditable(enabledStates[channelIdx]);
	}
}
