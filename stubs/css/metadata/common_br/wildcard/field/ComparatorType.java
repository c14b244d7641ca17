// Host framework replacement: the comparator types the wildcard rules look at, on br_infrastructure.convBRComparator.
package css.metadata.common_br.wildcard.field;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;

public enum ComparatorType
{
	GCM_GRV_MLC(1), GCM(2), NONE(3), MLC(4), GRV_8000(7);

	private final int code;

	ComparatorType(int code)
	{
		this.code = code;
	}

	public int getCode() { return code; }

	/** Null for a code that is none of these. */
	public static ComparatorType getByCode(int code)
	{
		for (ComparatorType type : values())
		{
			if (type.code == code)
			{
				return type;
			}
		}
		return null;
	}

	public static UnifiedField<ComparatorType> getField()
	{
		return UnifiedField.wrap(CSSUtilities.getField("br_infrastructure", "convBRComparator"),
				UnifiedWrappers.integerCodeToType(ComparatorType::getByCode, type -> String.valueOf(type.code)));
	}
}
