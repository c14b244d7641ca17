/*
 * Maps the simulcast option's stored codes 1 to 3 to constants and back. getByCode reads a map
 * built once at class load and returns null for an unknown code. getField binds the stored option
 * field to this enum, parsing through getByCode and writing the code's decimal text.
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
public enum SimulcastOperation {

    ENABLED(1),
    DISABLED(2),
    SELECT(3);

    private Integer code;

    private static final Map<Integer, SimulcastOperation> codeToEnum = Arrays.stream(values())
            .collect(Collectors.toMap(SimulcastOperation::getCode, operation -> operation));

    private static final String SIMULCAST_OPERATION_FIELD_NAME = "convBRSimulcastOpt";
    private static final String OPTIONS_WINDOW_NAME = "br_options";

    public static SimulcastOperation getByCode(int code) {
        return codeToEnum.get(code);
    }

    public Integer getCode() {
        return code;
    }

    /**
     * The two functions passed to integerCodeToType must stay inverse to each other; for example,
     * SELECT is written as "3", and getByCode(3) returns SELECT.
     */
    public static UnifiedField<SimulcastOperation> getField() {
        return UnifiedField.wrap(
            CSSUtilities.getField(OPTIONS_WINDOW_NAME, SIMULCAST_OPERATION_FIELD_NAME),
            UnifiedWrappers.integerCodeToType(SimulcastOperation::getByCode, operation -> operation.getCode().toString())
        );
    }
}
