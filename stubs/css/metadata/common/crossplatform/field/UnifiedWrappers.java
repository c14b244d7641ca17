// Host framework replacement: converters between a field's text value and a typed value.
package css.metadata.common.crossplatform.field;

import java.util.function.Function;

public class UnifiedWrappers<T>
{
	final Function<String, T> fromText;
	final Function<T, String> toText;

	private UnifiedWrappers(Function<String, T> fromText, Function<T, String> toText)
	{
		this.fromText = fromText;
		this.toText = toText;
	}

	/** Decimal code text to a type through its getByCode; a missing or non-numeric text gives null. */
	public static <T> UnifiedWrappers<T> integerCodeToType(Function<Integer, T> byCode, Function<T, String> toText)
	{
		return new UnifiedWrappers<T>(text -> null == text || !text.matches("-?\\d+") ? null
				: byCode.apply(Integer.parseInt(text)), toText);
	}

	public static UnifiedWrappers<Integer> stringToInteger()
	{
		return new UnifiedWrappers<Integer>(text -> null == text || !text.matches("-?\\d+") ? null
				: Integer.valueOf(text), value -> null == value ? null : value.toString());
	}

	public static UnifiedWrappers<String> identity()
	{
		return new UnifiedWrappers<String>(Function.identity(), Function.identity());
	}
}
