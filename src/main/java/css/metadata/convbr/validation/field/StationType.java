/*
 * Maps the two station types to integer codes and binds them to the station-type field of the
 * hardware configuration window. Callers read and write that field as StationType values instead
 * of raw codes.
 */
package css.metadata.convbr.validation.field;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public enum StationType {
    ASTRO_CAI(1),
    ANALOG(2);

    private int code;
    /**
     * Built once at class load from values(). Collectors.toMap throws on a duplicate key, so each
     * constant needs a distinct code.
     */
    private static final Map<Integer, StationType> codeToEnum = Arrays.stream(StationType.values())
            .collect(Collectors.toMap(StationType::getCode, i -> i));
    private static final String STATION_TYPE_FIELD_NAME = "brStationType";
    private static final String HARDWARE_CONFIGURATION_WINDOW_NAME = "convbr_hardware";

    StationType(int code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    public static StationType getByCode(int code) {
        return codeToEnum.get(code);
    }

    public static UnifiedField<StationType> getField(){
        return UnifiedField.wrap(CSSUtilities.getField(HARDWARE_CONFIGURATION_WINDOW_NAME, STATION_TYPE_FIELD_NAME),
                UnifiedWrappers.integerCodeToType(StationType::getByCode, type -> type.getCode().toString()));
    }
}
