// Host framework replacement: the result of a field computation, as the host applies it.
package css.metadata.common.crossplatform.field;

import java.util.function.Function;

public class ComputedResponse<T>
{
	public enum DependencyType
	{
		/** Leave the computed field alone. */
		ABORT
	}

	private final Function<T, String> converter;
	private T value;
	private DependencyType dependencyType;
	private Boolean fieldConfigurable;

	public ComputedResponse(Function<T, String> converter)
	{
		this.converter = converter;
	}

	public ComputedResponse<T> setValue(T value)
	{
		this.value = value;
		return this;
	}

	public ComputedResponse<T> setDependencyType(DependencyType dependencyType)
	{
		this.dependencyType = dependencyType;
		return this;
	}

	public ComputedResponse<T> setFieldConfigurable(boolean configurable)
	{
		this.fieldConfigurable = configurable;
		return this;
	}

	/** {Boolean abort, String value (through the converter), Boolean configurable or null}. */
	public Object[] generateSuitableValue()
	{
		return new Object[] { DependencyType.ABORT == dependencyType, converter.apply(value), fieldConfigurable };
	}
}
