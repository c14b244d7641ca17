/*
 * Maps the analog repeater access setting between integer codes 1 to 5 and enum constants, and
 * exposes it as a typed field of the options window. A static map built from values() serves
 * getByCode, and getField hands getByCode plus a code-to-string function to
 * UnifiedWrappers.integerCodeToType to wrap the raw field.
 */
package css.metadata.convbr.validation.field;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public enum AnalogRepeaterAccsess {
    NONE(1),
    DTMF(2),
    MDC_SINGLETON(3),
    SINGLETONE(4),
    MDC(5);

    private Integer code;

    /**
     * Collectors.toMap throws on duplicate keys, so giving two constants the same code would make
     * class initialization fail.
     */
    private static final Map<Integer, AnalogRepeaterAccsess> codeToEnum =
            Arrays.stream(values())
                    .collect(Collectors.toMap(AnalogRepeaterAccsess::getCode, accsess -> accsess));

    private static final String ANALOG_RPTR_ACCESS_FIELD_NAME = "convBRAnalogRepeaterAccess";
    private static final String OPTIONS_WINDOW_NAME = "br_options";

    AnalogRepeaterAccsess(int code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Returns null for any code without a constant, such as 0 or 6.
     */
    public static AnalogRepeaterAccsess getByCode(int code) {
        return codeToEnum.get(code);
    }

    public static UnifiedField<AnalogRepeaterAccsess> getField() {
        return UnifiedField.wrap(
                CSSUtilities.getField(
                        OPTIONS_WINDOW_NAME,
                        ANALOG_RPTR_ACCESS_FIELD_NAME),
                UnifiedWrappers.integerCodeToType(
                        AnalogRepeaterAccsess::getByCode,
                        accsess -> accsess.getCode().toString()));
    }
}
