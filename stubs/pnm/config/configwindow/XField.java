// Host framework replacement: one field of a window (a table cell when it has a group name and row id).
package pnm.config.configwindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class XField
{
	/** A computation the data attaches to a field: the computed field, the class and its trigger fields. */
	public static class Computation
	{
		final XField computed;
		final ComputationIfc impl;
		final Vector<String> triggers;

		public Computation(XField computed, ComputationIfc impl, Vector<String> triggers)
		{
			this.computed = computed;
			this.impl = impl;
			this.triggers = triggers;
		}
	}

	private final XWindow window;
	private final String name;
	private final String groupName;
	private final Integer rowId;
	private String label;
	private String current;
	private String commit;
	private String saved;
	private String defaultValue;
	private Integer min;
	private Integer max;
	private int fieldState = 1;
	private int changeIndicator;
	private boolean disabledByDependency;
	private boolean changedByUser;
	private boolean errorState;
	private boolean hidden;
	private int scale;
	protected String[] enumLabels;
	protected int[] enumValues;
	private final List<XField> mirrors = new ArrayList<>();
	private final List<Computation> computations = new ArrayList<>();
	private final List<Consumer<XField>> observers = new CopyOnWriteArrayList<>();

	public XField(XWindow window, String name, String groupName, Integer rowId)
	{
		this.window = window;
		this.name = name;
		this.groupName = groupName;
		this.rowId = rowId;
	}

	public String get_field_name() { return name; }
	public String get_group_name() { return groupName; }
	public Object get_row_id() { return rowId; }
	public String getLabel() { return null == label ? name : label; }
	public void setLabel(String label) { this.label = label; }
	public boolean isHidden() { return hidden; }
	public void setHidden(boolean hidden) { this.hidden = hidden; }

	/** Decimal places of the field's text for an int value, e.g. 6 for MHz text of a value in Hz. */
	public void setScale(int scale) { this.scale = scale; }

	/** The text of an int value (e.g. Hz), shifted by the field's scale (e.g. to MHz). */
	public String intToText(long value)
	{
		return BigDecimal.valueOf(value).movePointLeft(scale).stripTrailingZeros().toPlainString();
	}

	/** The int value (e.g. Hz) of the field's text (e.g. MHz); the text itself when it is no number. */
	public String textToInt() { return textToInt(current); }

	/** The int value (e.g. Hz) of a text of this field (e.g. MHz); the text itself when it is no number. */
	public String textToInt(String text)
	{
		try
		{
			return 0 == scale ? text : BigDecimal.valueOf(Double.parseDouble(text)).movePointRight(scale).toBigInteger().toString();
		}
		catch (NullPointerException | NumberFormatException e)
		{
			return text;
		}
	}

	public String get_current_value() { return current; }
	public String get_saved_value() { return saved; }
	public String get_commit_value() { return commit; }
	public String get_default_value() { return defaultValue; }
	public Integer get_min_value() { return min; }
	public Integer get_max_value() { return max; }
	public int get_field_state() { return fieldState; }

	/** Field states 0 and 2 are read-only. */
	public boolean isEditable() { return 0 != fieldState && 2 != fieldState; }
	public int get_change_indicator() { return changeIndicator; }
	public boolean getDisabledByDependency() { return disabledByDependency; }
	public boolean isChangedByUser() { return changedByUser; }
	public boolean getErrorState() { return errorState; }
	public String[] getEnumLabels() { return enumLabels; }
	public int[] getEnumValues() { return enumValues; }

	/** True when the current value is the default one. */
	public boolean is_value_defaulted() { return Objects.equals(current, defaultValue); }

	/** The value the population read that lies outside the enum list, if any. */
	public String getOutOfEnumValFromPopulation() { return current; }

	/** Plain set of the current value: no event. */
	public void set_current_value(String value)
	{
		current = value;
		refreshIndicator();
	}

	public void set_saved_value(String value) { saved = value; }
	public void set_commit_value(String value) { commit = value; }
	public void set_default_value(String value) { defaultValue = value; }
	public void setMinMax(Integer min, Integer max) { this.min = min; this.max = max; fireObservers(); }

	/** Sets current, commit and saved value at once (reading the radio, loading data). */
	public void setAllValues(String value)
	{
		current = value;
		commit = value;
		saved = value;
		refreshIndicator();
	}

	/** Field state: 0 and 2 are read-only, 1 editable. */
	public void set_field_state(int state)
	{
		fieldState = state;
		fireObservers();
	}

	/** Enables or disables the field as a dependency does, keeping the flag. */
	public void setDisabledByDependency(boolean disabled)
	{
		disabledByDependency = disabled;
		fieldState = disabled ? 2 : 1;
		fireObservers();
	}

	public void setErrorState(boolean errorState)
	{
		this.errorState = errorState;
		fireObservers();
	}

	public void setChangedByUser(boolean byUser) { changedByUser = byUser; }

	/** Recomputes the change indicator: 1 when the current value differs from the saved one. */
	public void refreshIndicator()
	{
		int indicator = Objects.equals(current, saved) ? 0 : 1;
		boolean changed = indicator != changeIndicator;
		changeIndicator = indicator;
		fireObservers();
		if (changed && null != window)
		{
			window.indicatorChanged(this);
		}
	}

	/**
	 * A state change: "Value_Change" with {value, Boolean byUser} changes the value as an edit.
	 */
	public void setState(String state, Object[] params)
	{
		if ("Value_Change".equals(state) && null != params && params.length > 0)
		{
			boolean byUser = params.length > 1 && Boolean.TRUE.equals(params[1]);
			changeValue(null == params[0] ? null : params[0].toString(), byUser);
		}
	}

	/** Changes the value as an edit and delivers the change. */
	public void changeValue(String value, boolean byUser)
	{
		current = value;
		changedByUser = byUser;
		refreshIndicator();
		deliverChange(false);
	}

	/**
	 * Delivers the current value: to the window's listener, to the mirror fields and to the
	 * computations this field triggers.
	 */
	public void deliverChange(boolean fromPopulation)
	{
		if (null != window)
		{
			window.fieldChanged(this, fromPopulation);
		}
		if (fromPopulation)
		{
			return;
		}
		for (XField mirror : new ArrayList<>(mirrors))
		{
			if (!Objects.equals(mirror.current, current))
			{
				mirror.changeValue(current, changedByUser);
			}
		}
		for (Computation computation : new ArrayList<>(computations))
		{
			runComputation(computation);
		}
	}

	/** Runs one computation and applies its result to the computed field. */
	static void runComputation(Computation computation)
	{
		Object[] result = computation.impl.compute(computation.triggers, computation.computed);
		// {abort, value, configurable}: an abort leaves the computed field alone.
		if (null == result || Boolean.TRUE.equals(result[0]))
		{
			return;
		}
		XField computed = computation.computed;
		if (result.length > 2 && null != result[2])
		{
			computed.set_field_state(Boolean.TRUE.equals(result[2]) ? 1 : 2);
		}
		String value = null == result[1] ? null : result[1].toString();
		if (!Objects.equals(value, computed.current))
		{
			computed.changeValue(value, false);
		}
	}

	/** Makes the given field mirror this one. */
	public void addMirror(XField mirror) { mirrors.add(mirror); }

	/** Attaches a computation that this field triggers. */
	public void addComputation(Computation computation) { computations.add(computation); }

	/** Observers (controls, forms) are told of every change of value, state or enum list. */
	public void addObserver(Consumer<XField> observer) { observers.add(observer); }

	public void removeObserver(Consumer<XField> observer) { observers.remove(observer); }

	protected void fireObservers()
	{
		for (Consumer<XField> observer : observers)
		{
			observer.accept(this);
		}
	}

	@Override
	public String toString()
	{
		return (null == window ? "" : window.getName() + ".") + name + (null == rowId ? "" : "[" + rowId + "]");
	}
}
