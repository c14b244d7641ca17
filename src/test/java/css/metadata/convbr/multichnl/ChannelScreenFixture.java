package css.metadata.convbr.multichnl;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JComboBox;
import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import css.metadata.convbr.multichnl.adapter.MultichannelAdapter;
import css.metadata.convbr.multichnl.view.ChannelPanel;
import example.ConvbrHost;
import radio.RadioStandIn;
import testsupport.Dialogs;

/** Opens the example host and waits until the channel personalities screen is built. */
abstract class ChannelScreenFixture
{
	protected ConvbrHost host;
	protected JFrame desktop;
	protected MultichannelAdapter adapter;

	@BeforeEach
	void open() throws InterruptedException
	{
		RadioStandIn.reset();
		host = new ConvbrHost();
		Dialogs.onEdt(() -> desktop = host.open());
		adapter = (MultichannelAdapter) host.getAdapter("channel_personalities");
		// Joins each thread of that name for up to 20 seconds; the waitFor below still covers the
		// case where no such thread was found.
		for (Thread thread : Thread.getAllStackTraces().keySet())
		{
			if ("ScreenBuilderThread".equals(thread.getName()))
			{
				thread.join(20000);
			}
		}
		// Waiting for 64 items, not just for the combo, ensures the channel list has been filled.
		waitFor(() -> null != named(JComboBox.class, "Channel Number:")
				&& 64 == named(JComboBox.class, "Channel Number:").getItemCount()
				&& null != find(adapter.getJInternalFrame(), ChannelPanel.class, c -> true));
	}

	@AfterEach
	void close()
	{
		Dialogs.onEdt(desktop::dispose);
	}

	protected static void waitFor(BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + 20000;
		// Each pass flushes and checks again; once the 20-second deadline passes, the assertion
		// fails the test.
		while (!condition.getAsBoolean())
		{
			assertTrue(System.currentTimeMillis() < end, "timed out waiting for the channel screen");
			Dialogs.flush();
		}
		Dialogs.flush();
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test)
	{
		// Searches depth first in component order and returns the first match, so a match in an
		// earlier branch wins over one in a later branch.
		for (Component c : root.getComponents())
		{
			if (type.isInstance(c) && test.test((T) c))
			{
				return (T) c;
			}
			T found = c instanceof Container ? find((Container) c, type, test) : null;
			if (null != found)
			{
				return found;
			}
		}
		return null;
	}

	/** The component of the channel screen with this name. */
	protected <T extends Component> T named(Class<T> type, String name)
	{
		return find(adapter.getJInternalFrame(), type, c -> name.equals(c.getName()));
	}
}
