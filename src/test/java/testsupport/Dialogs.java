package testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Runs an action on the EDT and answers the modal dialogs it opens, as a user would. */
public final class Dialogs
{
	private Dialogs() {}

	/**
	 * Runs the action on the event thread; each dialog it shows is answered in turn by pressing the
	 * button with the next text of answers ("Yes", "No", "OK"); dialogs beyond the answers get their
	 * first button. Returns the messages of the dialogs, in order.
	 */
	public static List<String> answer(Runnable action, String... answers)
	{
		List<String> messages = new ArrayList<>();
		List<String> pending = new ArrayList<>(Arrays.asList(answers));
		AtomicBoolean done = new AtomicBoolean();
		Thread watcher = new Thread(() -> {
			List<JDialog> answered = new ArrayList<>();
			while (!done.get())
			{
				for (Window window : Window.getWindows())
				{
					if (window instanceof JDialog && window.isShowing() && !answered.contains(window))
					{
						JOptionPane pane = find((JDialog) window, JOptionPane.class);
						if (null != pane)
						{
							answered.add((JDialog) window);
							synchronized (messages)
							{
								messages.add(String.valueOf(pane.getMessage()));
							}
							String text = pending.isEmpty() ? null : pending.remove(0);
							AbstractButton button = button(pane, text);
							SwingUtilities.invokeLater(button::doClick);
						}
					}
				}
				sleep(50);
			}
		});
		watcher.setDaemon(true);
		watcher.start();
		try
		{
			if (SwingUtilities.isEventDispatchThread())
			{
				action.run();
			}
			else
			{
				SwingUtilities.invokeAndWait(action);
				// events the action queued (and the dialogs they open) are answered too
				SwingUtilities.invokeAndWait(() -> {});
				SwingUtilities.invokeAndWait(() -> {});
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
		finally
		{
			done.set(true);
		}
		synchronized (messages)
		{
			return new ArrayList<>(messages);
		}
	}

	/** Runs the action on the event thread, answering nothing (for actions that open no dialog). */
	public static void onEdt(Runnable action)
	{
		answer(action);
	}

	/** Waits until every event queued so far, and what they queue, has run. */
	public static void flush()
	{
		for (int i = 0; i < 3; i++)
		{
			onEdt(() -> {});
			sleep(20);
		}
	}

	private static AbstractButton button(Container pane, String text)
	{
		List<AbstractButton> buttons = new ArrayList<>();
		collect(pane, buttons);
		for (AbstractButton button : buttons)
		{
			if (button.getText() != null && button.getText().equals(text))
			{
				return button;
			}
		}
		return buttons.get(0);
	}

	private static void collect(Container container, List<AbstractButton> buttons)
	{
		for (Component c : container.getComponents())
		{
			if (c instanceof AbstractButton)
			{
				buttons.add((AbstractButton) c);
			}
			if (c instanceof Container)
			{
				collect((Container) c, buttons);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T find(Container container, Class<T> type)
	{
		for (Component c : container.getComponents())
		{
			if (type.isInstance(c))
			{
				return (T) c;
			}
			if (c instanceof Container)
			{
				T found = find((Container) c, type);
				if (null != found)
				{
					return found;
				}
			}
		}
		return null;
	}

	private static void sleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
