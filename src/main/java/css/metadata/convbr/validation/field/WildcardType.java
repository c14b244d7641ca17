/*
 * Maps the basic and expanded wildcard types to integer codes and binds them to the wildcard field
 * of the options window. Values are converted between the stored codes and enum constants in both
 * directions.
 */
package css.metadata.convbr.validation.field;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public enum WildcardType {
    BASIC(1),
    EXPANDED(2);

    private Integer code;
    private static final Map<Integer, WildcardType> codeToEnum = Arrays.stream(WildcardType.values())
            .collect(Collectors.toMap((WildcardType::getCode), i -> i));
    private static final String CONVBR_WILDCARD_FIELD = "convBRWildcard";
    private static final String OPTIONS_WINDOW_NAME = "br_options";

    WildcardType(int code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Returns null for a code that has no constant, for example 3, because the map holds only
     * codes 1 and 2.
     */
    public static WildcardType getByCode(int code) {
        return codeToEnum.get(code);
    }

    public static UnifiedField<WildcardType> getField() {
        return UnifiedField.wrap(CSSUtilities.getField(OPTIONS_WINDOW_NAME, CONVBR_WILDCARD_FIELD),
                UnifiedWrappers.integerCodeToType(WildcardType::getByCode, type -> type.getCode().toString()));
    }
}
