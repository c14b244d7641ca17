// Example host: loads the screen data (src/main/resources/screens/<window>.properties) into windows
// and fields, reads the radio stand-in into them, and wires mirrors and computations.
//
// Keys of a screen file: title, adapter (new-GUI class), fields (non-table field names), tables,
// <table>.rows, <table>.fields, <table>.rowcheck (the row check box column), and per field: label, default (${row} = 1-based row number), min,
// max, state (0/2 read-only), hidden, scale (decimals of an int value's text, 6: Hz as MHz), enum (value=Label;... list 0), enum.<id>, initial, mirror
// (window.field it mirrors), compute (Class:window.field window.field;Class:...).
package example;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import css.metadata.convbr.validation.ConvbrConstants;
import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.EnumXField;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.ui.UIConfigTable;
import radio.RadioStandIn;

public class ScreenLoader
{
	/** Loads every screen of ConvbrConstants.ALL_SCREENS that the data holds, then reads the radio. */
	public static void loadAll()
	{
		XWindow.clearAll();
		Map<XWindow, Properties> loaded = new LinkedHashMap<>();
		for (String name : ConvbrConstants.ALL_SCREENS)
		{
			Properties data = read("/screens/" + name + ".properties");
			if (null != data)
			{
				XWindow window = load(name, data);
				XWindow.register(window);
				loaded.put(window, data);
			}
		}
		for (XWindow window : XWindow.all())
		{
			for (XField field : window.getFields())
			{
				String value = RadioStandIn.get(field.get_field_name());
				if (null != value)
				{
					field.setAllValues(value.matches("\\d+") ? field.intToText(Long.parseLong(value)) : value);
				}
			}
		}
		loaded.forEach(ScreenLoader::link);
	}

	/** The validator the data names for write and save. */
	public static ObjectValidatorIfc validator()
	{
		return (ObjectValidatorIfc) instantiate(read("/screens/device.properties").getProperty("validator"));
	}

	private static XWindow load(String name, Properties data)
	{
		XWindow window = new XWindow(name);
		window.setTitle(data.getProperty("title", name));
		window.setAdapterClass(data.getProperty("adapter"));
		for (String fieldName : list(data.getProperty("fields")))
		{
			window.addField(createField(window, fieldName, null, null, data));
		}
		for (String tableName : list(data.getProperty("tables")))
		{
			int rows = Integer.parseInt(data.getProperty(tableName + ".rows"));
			List<String> columns = list(data.getProperty(tableName + ".fields"));
			List<Integer> rowIds = new ArrayList<>();
			for (int row = 1; row <= rows; row++)
			{
				rowIds.add(row);
			}
			UIConfigTable table = new UIConfigTable(tableName, columns, rowIds);
			table.setRowCheckColumn(data.getProperty(tableName + ".rowcheck"));
			window.addTable(table);
			for (Integer rowId : rowIds)
			{
				for (String column : columns)
				{
					window.addCell(createField(window, column, tableName, rowId, data));
				}
			}
		}
		return window;
	}

	private static XField createField(XWindow window, String name, String table, Integer rowId, Properties data)
	{
		String key = name + ".";
		XField field;
		if (data.stringPropertyNames().stream().anyMatch(k -> k.startsWith(key + "enum")))
		{
			EnumXField enumField = new EnumXField(window, name, table, rowId);
			for (String k : data.stringPropertyNames())
			{
				if (k.equals(key + "enum") || k.startsWith(key + "enum."))
				{
					addEnumList(enumField, k.equals(key + "enum") ? 0 : Integer.parseInt(k.substring(key.length() + 5)),
							data.getProperty(k));
				}
			}
			enumField.setInitialValue(data.getProperty(key + "initial"));
			field = enumField;
		}
		else
		{
			field = new XField(window, name, table, rowId);
		}
		field.setLabel(data.getProperty(key + "label"));
		field.setHidden(Boolean.parseBoolean(data.getProperty(key + "hidden")));
		String value = data.getProperty(key + "default", "");
		if (null != rowId)
		{
			value = value.replace("${row}", rowId.toString());
		}
		field.set_default_value(value);
		field.setAllValues(value);
		String min = data.getProperty(key + "min");
		String max = data.getProperty(key + "max");
		field.setMinMax(null == min ? null : Integer.valueOf(min), null == max ? null : Integer.valueOf(max));
		field.set_field_state(Integer.parseInt(data.getProperty(key + "state", "1")));
		field.setScale(Integer.parseInt(data.getProperty(key + "scale", "0")));
		return field;
	}

	private static void addEnumList(EnumXField field, int id, String items)
	{
		List<String> entries = list(items.replace(';', ','));
		String[] labels = new String[entries.size()];
		int[] values = new int[entries.size()];
		for (int i = 0; i < entries.size(); i++)
		{
			String[] pair = entries.get(i).split("=", 2);
			values[i] = Integer.parseInt(pair[0].trim());
			labels[i] = pair[1].trim();
		}
		field.addEnumList(id, labels, values);
	}

	/** Mirrors take their source's value; computations are attached to their trigger fields. */
	private static void link(XWindow window, Properties data)
	{
		for (XField field : window.getFields())
		{
			String key = field.get_field_name() + ".";
			String mirror = data.getProperty(key + "mirror");
			if (null != mirror)
			{
				XField source = fieldOf(mirror);
				source.addMirror(field);
				field.setAllValues(source.get_current_value());
			}
			for (String computation : list(data.getProperty(key + "compute", "").replace(';', ',')))
			{
				String[] parts = computation.split(":", 2);
				Vector<String> triggers = new Vector<>(Arrays.asList(parts[1].trim().split("\\s+")));
				XField.Computation c = new XField.Computation(field, (ComputationIfc) instantiate(parts[0].trim()), triggers);
				for (String trigger : triggers)
				{
					fieldOf(trigger).addComputation(c);
				}
			}
		}
	}

	/** The non-table field named "window.field". */
	private static XField fieldOf(String qualifiedName)
	{
		String[] parts = qualifiedName.trim().split("\\.", 2);
		XField field = XWindow.get(parts[0]).getField(parts[1]);
		if (null == field)
		{
			throw new IllegalStateException("screen data names an unknown field " + qualifiedName);
		}
		return field;
	}

	private static List<String> list(String commaSeparated)
	{
		List<String> items = new ArrayList<>();
		if (null != commaSeparated)
		{
			for (String item : commaSeparated.split(","))
			{
				if (!item.trim().isEmpty())
				{
					items.add(item.trim());
				}
			}
		}
		return items;
	}

	static Object instantiate(String className)
	{
		try
		{
			return Class.forName(className).getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("cannot create " + className, e);
		}
	}

	private static Properties read(String resource)
	{
		try (InputStream in = ScreenLoader.class.getResourceAsStream(resource))
		{
			if (null == in)
			{
				return null;
			}
			Properties data = new Properties();
			data.load(in);
			return data;
		}
		catch (IOException e)
		{
			throw new IllegalStateException("cannot read " + resource, e);
		}
	}
}
