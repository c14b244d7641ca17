/*
 * Maps the main/standby option's stored codes 1 to 3 to constants and back. getByCode looks codes
 * up in a map built once at class load and returns null for an unknown code such as 4. getField
 * binds the stored option field to this enum through that lookup and the code's decimal text.
 */
package css.metadata.convbr.validation.field;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;
import lombok.AllArgsConstructor;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

@AllArgsConstructor
public enum MainStandby {

    DISABLED(1),
    MAIN(2),
    STANDBY(3);

    private Integer code;

    /**
     * Collectors.toMap rejects repeated keys, so codes must stay unique or class initialization
     * fails.
     */
    private static final Map<Integer, MainStandby> codeToEnum = Arrays.stream(values())
            .collect(Collectors.toMap(MainStandby::getCode, standby -> standby));

    private static final String MAIN_STANDBY_FIELD_NAME = "convBRMainStandby";
    private static final String OPTIONS_WINDOW_NAME = "br_options";

    public Integer getCode() {
        return code;
    }

    public static MainStandby getByCode(int code) {
        return codeToEnum.get(code);
    }

    public static UnifiedField<MainStandby> getField() {
        return UnifiedField.wrap(
                CSSUtilities.getField(OPTIONS_WINDOW_NAME, MAIN_STANDBY_FIELD_NAME),
                UnifiedWrappers.integerCodeToType(MainStandby::getByCode, standby -> standby.getCode().toString())
        );
    }
}
