package css.metadata.convbr.multichnl.view;

import css.metadata.convbr.multichnl.adapter.MultichannelAdapter;

import javax.swing.JPanel;

/**
 * The panel showing one channel personality's controls.
 */
public class ChannelPanel extends JPanel
{
	public ChannelPanel(MultichannelAdapter adapter, int channelIdx, MultichannelFrame frame, boolean isOnePanelGui)
	{
	}

	public void updatePersonalityEnabledStatus(boolean enabled)
	{
	}

	public int getChannelIdx()
	{
		return 0;
	}

	public int getChannelDisplayNumber()
	{
		return 0;
	}

	public void setDisplayedChannelIdx(int channelIdx)
	{
	}
}
