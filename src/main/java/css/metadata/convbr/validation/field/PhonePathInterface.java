/*
 * Maps the phone-patch option's stored codes 1 and 2 to ENABLED and DISABLED and back. getByCode
 * reads a map built once at class load. getField binds the stored option field to this enum,
 * parsing through getByCode and writing the code's decimal text, so DISABLED is stored as "2".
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
public enum PhonePathInterface {

    ENABLED(1),
    DISABLED(2);

    private Integer code;

    private static final Map<Integer, PhonePathInterface> codeToEnum = Arrays.stream(values())
            .collect(Collectors.toMap(PhonePathInterface::getCode, ppi -> ppi));

    private static final String PHONE_PATH_INTERFACE_FIELD_NAME = "convBRPhonePatch";
    private static final String OPTIONS_WINDOW_NAME = "br_options";

    public Integer getCode() {
        return code;
    }

    /**
     * Codes other than 1 and 2, such as 0 or 3, have no entry and return null.
     */
    public static PhonePathInterface getByCode(int code) {
        return codeToEnum.get(code);
    }

    public static UnifiedField<PhonePathInterface> getField() {
        return UnifiedField.wrap(
            CSSUtilities.getField(OPTIONS_WINDOW_NAME, PHONE_PATH_INTERFACE_FIELD_NAME),
            UnifiedWrappers.integerCodeToType(PhonePathInterface::getByCode, ppi -> ppi.getCode().toString())
        );
    }
}
