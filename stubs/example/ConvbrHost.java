// Example host: does the host program's part and no more. It loads the screen data and reads the
// radio stand-in, opens one desktop frame, shows each PNM screen as a plain generic form and each
// new-GUI screen through the adapter its data names, hands the simulcast offset client to the
// screens that take one, and offers Write, Save and "Load codeplug..." for the wildcard screen.
package example;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import css.metadata.common_br.validation.conf_to_srvc_deps.SimulcastOffsetDependencyClient;
import css.metadata.common_br.validation.conf_to_srvc_deps.SimulcastOffsetDependencySource;
import css.metadata.common_br.wildcard.adapter.WildCardFieldsHandler;
import css.metadata.convbr.validation.ConvbrConstants;
import pnm.config.configwindow.EnumXField;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.newgui.common.PnmFieldsListener;
import pnm.newgui.common.PnmTablesListener;
import pnm.ui.UIConfigField;
import pnm.ui.UIEnumField;
import pnm.ui.UITextField;
import pnm.util.EngineUtilities;
import radio.RadioStandIn;

public class ConvbrHost
{
	/** The two simulcast offset fields of the infrastructure screen that the client switches. */
	public static final String DIGITAL_OFFSET_FIELD = "convBRSimulcastDigitalOffset";
	public static final String ANALOG_OFFSET_FIELD = "convBRSimulcastAnalogOffset";

	private final JFrame frame = new JFrame("Conventional Base Radio configuration");
	private final JDesktopPane desktop = new JDesktopPane();
	/** window name -> adapter of each new-GUI screen */
	private final Map<String, Object> adapters = new LinkedHashMap<>();

	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(() -> new ConvbrHost().open().setVisible(true));
	}

	/** Loads the data, reads the radio and opens every screen; returns the desktop frame (not yet visible). */
	public JFrame open()
	{
		ScreenLoader.loadAll();
		EngineUtilities.setMainApplicationWindow(frame);
		JToolBar bar = new JToolBar();
		bar.add(button("Write", () -> write("write")));
		bar.add(button("Save", () -> write("save")));
		bar.add(button("Load codeplug...", this::chooseCodeplug));
		frame.add(bar, BorderLayout.NORTH);
		frame.add(desktop, BorderLayout.CENTER);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setSize(1280, 900);
		int forms = 0;
		int offset = 0;
		for (String name : ConvbrConstants.ALL_SCREENS)
		{
			XWindow window = XWindow.get(name);
			if (null != window && null == window.getAdapterClass())
			{
				genericForm(window).setLocation(forms % 3 * 425, forms++ / 3 * 365);
			}
			else if (null != window)
			{
				JInternalFrame screen = openNewGui(window);
				screen.setLocation(offset += 60, offset);
				if (screen.getTitle().isEmpty())
				{
					screen.setTitle(window.getTitle());
				}
			}
		}
		SimulcastOffsetDependencyClient client = new SimulcastOffsetDependencyClient()
		{
			public void setDigitalOffsetEnabledState(boolean enabled) { setEnabled(DIGITAL_OFFSET_FIELD, enabled); }

			public void setAnalogOffsetEnabledState(boolean enabled) { setEnabled(ANALOG_OFFSET_FIELD, enabled); }
		};
		for (Object adapter : adapters.values())
		{
			if (adapter instanceof SimulcastOffsetDependencySource)
			{
				((SimulcastOffsetDependencySource) adapter).setSimulcastXmitOffsetDependencyObj(client);
			}
		}
		return frame;
	}

	private static void setEnabled(String fieldName, boolean enabled)
	{
		XField field = XWindow.get(ConvbrConstants.SCREEN_INFRASTRUCTURE).getField(fieldName);
		if (null != field)
		{
			field.set_field_state(enabled ? 1 : 2);
		}
	}

	/** The adapter of a new-GUI screen, or null. */
	public Object getAdapter(String windowName) { return adapters.get(windowName); }

	/** Creates the adapter the data names, hands it the window's fields, and shows it. */
	private JInternalFrame openNewGui(XWindow window)
	{
		Object adapter = ScreenLoader.instantiate(window.getAdapterClass());
		adapters.put(window.getName(), adapter);
		window.setNewGui(adapter);
		Object fieldsListener = hasMethod(adapter, "getPnmFieldsListener") ? call(adapter, "getPnmFieldsListener")
				: hasMethod(adapter, "getFieldsHandler") ? call(adapter, "getFieldsHandler") : null;
		if (fieldsListener instanceof WildCardFieldsHandler)
		{
			// the wildcard bytes go along with each field change, not as a change of their own
			WildCardFieldsHandler handler = (WildCardFieldsHandler) fieldsListener;
			fieldsListener = (PnmFieldsListener) (fieldName, value, fromPopulation, restored, byUser, windowName) -> {
				if (!WildCardFieldsHandler.WILDCARDS_BYTES_FIELD_NAME.equals(fieldName))
				{
					handler.pnmFieldValueSet(fieldName, value, fromPopulation, restored, byUser, handler.getWildcardsBytes());
				}
			};
		}
		window.setFieldsListener((PnmFieldsListener) fieldsListener);
		if (hasMethod(adapter, "getPnmTablesListener"))
		{
			window.setTablesListener((PnmTablesListener) call(adapter, "getPnmTablesListener"));
		}
		window.populate();
		if (hasMethod(adapter, "setWindowId"))
		{
			call(adapter, "setWindowId", window.getName());
		}
		call(adapter, "handleScreensReady");
		JInternalFrame screen = (JInternalFrame) call(adapter,
				hasMethod(adapter, "getJInternalFrame") ? "getJInternalFrame" : "getWildCardFrame");
		desktop.add(screen);
		if (hasMethod(adapter, "showWindow"))
		{
			call(adapter, "showWindow");
		}
		else
		{
			screen.setVisible(true);
		}
		return screen;
	}

	/** Runs the validator, then each new-GUI screen's write check; on success commits the values. */
	public boolean write(String action)
	{
		Object[] args = { action };
		if (!ScreenLoader.validator().validate(args))
		{
			return false;
		}
		for (Object adapter : adapters.values())
		{
			if (hasMethod(adapter, "validateOnWrite") && !(Boolean) call(adapter, "validateOnWrite", (Object) args))
			{
				return false;
			}
		}
		for (XWindow window : XWindow.all())
		{
			window.commit();
			if ("write".equals(action))
			{
				for (XField field : window.getFields())
				{
					RadioStandIn.put(field.get_field_name(), field.textToInt());
				}
			}
		}
		for (Object adapter : adapters.values())
		{
			if (hasMethod(adapter, "applyChanges"))
			{
				call(adapter, "applyChanges");
			}
		}
		return true;
	}

	/** Loads the wildcard tables of a codeplug file into the wildcard screen. */
	public void loadCodeplug(File file)
	{
		call(adapters.get(ConvbrConstants.SCREEN_WILDCARD), "loadFromWinRSSCodeplug", file);
	}

	private void chooseCodeplug()
	{
		JFileChooser chooser = new JFileChooser();
		if (null != adapters.get(ConvbrConstants.SCREEN_WILDCARD)
				&& JFileChooser.APPROVE_OPTION == chooser.showOpenDialog(frame))
		{
			loadCodeplug(chooser.getSelectedFile());
		}
	}

	/** A PNM screen as a plain form: label and control per visible field, bound both ways. */
	private JInternalFrame genericForm(XWindow window)
	{
		JPanel form = new JPanel(new GridLayout(0, 2, 6, 2));
		for (XField field : window.getFields())
		{
			if (!field.isHidden())
			{
				UIConfigField control = field instanceof EnumXField ? new UIEnumField(field.getLabel(), true, true, true)
						: new UITextField(field.getLabel(), true, true, true, field.get_current_value(), 10);
				control.setCallbackObject(field, null);
				control.getComponent().setName(field.get_field_name());
				form.add(control.getLabel());
				form.add(control.getComponent());
			}
		}
		JInternalFrame screen = new JInternalFrame(window.getTitle(), true, false, true, true);
		screen.add(new JScrollPane(form));
		screen.setSize(new Dimension(420, 360));
		desktop.add(screen);
		screen.setVisible(true);
		return screen;
	}

	private static JButton button(String text, Runnable action)
	{
		JButton button = new JButton(text);
		button.addActionListener(e -> action.run());
		return button;
	}

	private static boolean hasMethod(Object target, String name)
	{
		return null != find(target, name);
	}

	private static Method find(Object target, String name)
	{
		for (Method method : target.getClass().getMethods())
		{
			if (method.getName().equals(name))
			{
				return method;
			}
		}
		return null;
	}

	/** Calls the adapter's public method of that name (the host knows its adapters by these names). */
	private static Object call(Object target, String name, Object... args)
	{
		try
		{
			return find(target, name).invoke(target, args);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
		catch (InvocationTargetException e)
		{
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
					: new IllegalStateException(e.getCause());
		}
	}
}
