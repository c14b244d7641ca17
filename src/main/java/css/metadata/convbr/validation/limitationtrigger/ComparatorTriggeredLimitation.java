/*
 * Reacts to a comparator-type change. On an analog station it picks the GRV interference
 * limitation when the comparator is GRV_8000 or DFSI is enabled, or the GCD one when the interface
 * is Ethernet and the comparator is NONE; otherwise it uses the general limitation. A change the
 * user declines is rolled back to the committed comparator value.
 */
package css.metadata.convbr.validation.limitationtrigger;

import css.metadata.common.crossplatform.field.ComputedResponse;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common_br.wildcard.field.ComparatorType;
import css.metadata.convbr.validation.field.LimitedCommandsAndStates;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;

public class ComparatorTriggeredLimitation extends CommonLimitation implements ComputationIfc {

    /**
     * Computes the commands and states limitation triggered by a change of the comparator type.
     *
     * @param names field names
     * @param context computation context
     * @return the suitable value of the computed response
     */
    @Override
    public Object[] compute(Vector<String> names, Object context) {
        UnifiedField<ComparatorType> comparatorField = ComparatorType.getField();

        if (isCurrentStationTypeAnalog()) {
            // DFSI enabled selects GRV whatever the comparator is, so an analog DFSI station with
            // comparator NONE still gets GRV interference.
            if (comparatorField.getCurrentValue() == ComparatorType.GRV_8000 || isCurrentDfsiEnable()) {
                return calculate(LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GRV, comparatorField).generateSuitableValue();
            } else if (isCurrentInfrastructureInterfaceEthernet() && comparatorField.getCurrentValue() == ComparatorType.NONE) {
                return calculate(LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GCD, comparatorField).generateSuitableValue();
            }
        }
        return getGeneralComputedResponse().generateSuitableValue();
    }

    private ComputedResponse<Integer> calculate(LimitedCommandsAndStates interferingCommand, UnifiedField<ComparatorType> comparatorField){

        // An unchanged comparator needs no prompt. Otherwise only a user change asks for
        // confirmation, and a programmatic change passes straight through.
        if (comparatorField.getCurrentValue() == comparatorField.getCommitValue()
            || StatesAndCommandsLimitation.confirmChanges(comparatorField.isFieldChangedByUser())){
            return new ComputedResponse<Integer>(Object::toString)
                    .setValue(interferingCommand.getCode());
        }
        else {
            // Declined swaps between NONE and GRV_8000 restore the committed value with push and
            // broadcast, then abort the computation.
            if (comparatorField.getCurrentValue() == ComparatorType.NONE && comparatorField.getCommitValue() == ComparatorType.GRV_8000){
                comparatorField.setCurrentValue(ComparatorType.GRV_8000).push().broadcast();
                return getAbortOperation();
            }
            else if (comparatorField.getCurrentValue() == ComparatorType.GRV_8000 && comparatorField.getCommitValue() == ComparatorType.NONE){
                comparatorField.setCurrentValue(ComparatorType.NONE).push().broadcast();
                return getAbortOperation();
            }
            else {
                // Any other declined change restores the committed value, or the default when none
                // is committed. It broadcasts without a push and falls back to the general
                // limitation.
                ComparatorType comparatorType = comparatorField.getCommitValue();
                comparatorField.setCurrentValue(comparatorType != null ? comparatorType
                        : comparatorField.getDefaultValue()).broadcast();
                return getGeneralComputedResponse();
            }
        }
    }
}
