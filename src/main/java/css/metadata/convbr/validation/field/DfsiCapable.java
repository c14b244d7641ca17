/*
 * Maps the DFSI capable setting between codes 1 and 2 and enum constants, and exposes it as a
 * typed field of the infrastructure window. getByCode reads a static map built from values(), and
 * getField wraps the raw field with getByCode and a code-to-string function.
 */
package css.metadata.convbr.validation.field;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public enum DfsiCapable {
    ENABLE(1),
    DISABLE(2);

    private int code;
    /**
     * Each code must be unique, because toMap throws on a duplicate key during class
     * initialization.
     */
    private static final Map<Integer, DfsiCapable> codeToEnum =
            Arrays.stream(values()).collect(Collectors.toMap(capable -> capable.getCode(), capable -> capable));
    private static final String DFSI_CAPABLE_FIELD_NAME = "convBRDfsiCapable";
    private static final String INFRASTRUCTURE_WINDOW_NAME = "br_infrastructure";

    DfsiCapable(int code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Returns null for unmapped codes, for example 3.
     */
    public static DfsiCapable getByCode(int code) {
        return codeToEnum.get(code);
    }

    public static UnifiedField<DfsiCapable> getField() {
        return UnifiedField.wrap(
                CSSUtilities.getField(INFRASTRUCTURE_WINDOW_NAME, DFSI_CAPABLE_FIELD_NAME),
                UnifiedWrappers.integerCodeToType(DfsiCapable::getByCode, capable -> capable.getCode().toString()));
    }
}
