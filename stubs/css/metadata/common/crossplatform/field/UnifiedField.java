// Host framework replacement: a typed view of one field through a converter.
package css.metadata.common.crossplatform.field;

import javax.swing.SwingUtilities;

import pnm.config.configwindow.XField;

public class UnifiedField<T>
{
	private final XField field;
	private final UnifiedWrappers<T> wrapper;

	private UnifiedField(XField field, UnifiedWrappers<T> wrapper)
	{
		this.field = field;
		this.wrapper = wrapper;
	}

	public static <T> UnifiedField<T> wrap(XField field, UnifiedWrappers<T> wrapper)
	{
		return new UnifiedField<T>(field, wrapper);
	}

	public T getCurrentValue() { return wrapper.fromText.apply(field.get_current_value()); }

	/** The last written (committed) value. */
	public T getCommitValue() { return wrapper.fromText.apply(field.get_commit_value()); }

	public T getDefaultValue() { return wrapper.fromText.apply(field.get_default_value()); }

	/** True when the user made the field's last change. */
	public boolean isFieldChangedByUser() { return field.isChangedByUser(); }

	/** Puts the value into the field, with no event. */
	public UnifiedField<T> setCurrentValue(T value)
	{
		field.set_current_value(wrapper.toText.apply(value));
		return this;
	}

	public UnifiedField<T> setConfigurable(boolean configurable)
	{
		field.set_field_state(configurable ? 1 : 2);
		return this;
	}

	/** Shows the value in the field's control. */
	public UnifiedField<T> push()
	{
		field.refreshIndicator();
		return this;
	}

	/**
	 * Delivers the value as a change made by code to the field's listeners, mirrors and
	 * computations, queued on the event thread as the host's events are.
	 */
	public void broadcast()
	{
		field.setChangedByUser(false);
		SwingUtilities.invokeLater(() -> field.deliverChange(false));
	}

	public ComputedResponse<T> getResponse()
	{
		return new ComputedResponse<T>(wrapper.toText).setValue(getCurrentValue());
	}

	/** Takes the other field's value. */
	public UnifiedField<T> copy(UnifiedField<T> other)
	{
		return setCurrentValue(other.getCurrentValue());
	}

	public void refreshIndicator() { field.refreshIndicator(); }
}
