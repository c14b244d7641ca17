package css.metadata.convbr.multichnl.adapter;

import pnm.ui.UIConfigField;

/**
 * The autocalculation control of the channel screen and its per-channel values.
 */
public class AutocalcFieldHandler
{
	public AutocalcFieldHandler(int numberOfChannels, int channelIdx)
	{
	}

	public int getChannelIdx()
	{
		return 0;
	}

	public UIConfigField getGuiControl()
	{
		return null;
	}

	public String getValueForChannel(int channelIdx)
	{
		return null;
	}

	public void setValueForChannel(int channelIdx, String value)
	{
	}

	public void setEnabledStatusForChannel(int channelIdx, boolean enabled)
	{
	}

	public void changeChannel(int channelIdx)
	{
	}
}
