/*
 * Maps the infrastructure interface setting between codes 1 to 6 and enum constants, and exposes
 * it as a typed field of the infrastructure window, the same window DfsiCapable uses. A static map
 * from values() backs getByCode, and getField wraps the raw field so that getByCode and
 * getCode().toString() translate between codes and constants.
 */
package css.metadata.convbr.validation.field;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public enum InfrastructureInterface {
    V_24(1),
    ETHERNET(2),
    NONE(3),
    V_24_HYBRIB(4),
    TWO_WIRE(5),
    FOUR_WIRE(6);

    private int code;

    /**
     * Keyed by code; a repeated code makes toMap throw when the class loads.
     */
    private static final Map<Integer, InfrastructureInterface> codeToEnum =
            Arrays.stream(values()).collect(Collectors.toMap(ii -> ii.getCode(), ii -> ii));
    private static final String INFRASTRUCTURE_INTERFACE_FIELD_NAME = "convbr_infrastructure_interface";
    private static final String BR_INFRASTRUCTURE_WINDOW_NAME = "br_infrastructure";

    InfrastructureInterface(int code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Returns null when no constant has the given code, for example 7.
     */
    public static InfrastructureInterface getByCode(int code) {
        return codeToEnum.get(code);
    }

    public static UnifiedField<InfrastructureInterface> getField() {
        return UnifiedField.wrap(CSSUtilities.getField(
                BR_INFRASTRUCTURE_WINDOW_NAME, INFRASTRUCTURE_INTERFACE_FIELD_NAME),
                UnifiedWrappers.integerCodeToType(
                        InfrastructureInterface::getByCode,
                        ii -> ii.getCode().toString()));
    }
}
