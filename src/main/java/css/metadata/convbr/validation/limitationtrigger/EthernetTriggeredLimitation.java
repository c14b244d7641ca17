/*
 * Reacts to an infrastructure-interface change. On an analog station using Ethernet it selects the
 * GRV interference limitation when DFSI is enabled or the comparator is GRV_8000, and the GCD one
 * when the comparator is NONE. Any other state yields the general limitation. A declined user
 * change rolls both the comparator and the interface back to their committed values.
 */
package css.metadata.convbr.validation.limitationtrigger;

import css.metadata.common.crossplatform.field.ComputedResponse;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common_br.wildcard.field.ComparatorType;
import css.metadata.convbr.validation.field.InfrastructureInterface;
import css.metadata.convbr.validation.field.LimitedCommandsAndStates;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;

public class EthernetTriggeredLimitation extends CommonLimitation implements ComputationIfc {

    /**
     * Computes the commands and states limitation triggered by a change of the infrastructure interface.
     *
     * @param names   field names
     * @param context computation context
     * @return the suitable value of the computed response
     */
    @Override
    public Object[] compute(Vector<String> names, Object context) {

        UnifiedField<ComparatorType> comparatorField = ComparatorType.getField();
        UnifiedField<InfrastructureInterface> infrastructureInterfaceField = InfrastructureInterface.getField();

        if (isCurrentInfrastructureInterfaceEthernet() && isCurrentStationTypeAnalog()) {
            // DFSI is checked first, so enabled DFSI gives GRV even with comparator NONE. For
            // example, analog, Ethernet, DFSI enabled and comparator NONE selects
            // GTR_INTERFERENCING_TO_GRV.
            if (isCurrentDfsiEnable()){
                return calculate(comparatorField, LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GRV, infrastructureInterfaceField)
                        .generateSuitableValue();
            }
            else if (comparatorField.getCurrentValue() == ComparatorType.GRV_8000){
                return calculate(comparatorField, LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GRV, infrastructureInterfaceField)
                        .generateSuitableValue();
            }
            else if (comparatorField.getCurrentValue() == ComparatorType.NONE){
                return calculate(comparatorField ,LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GCD, infrastructureInterfaceField)
                        .generateSuitableValue();
            }
        }
        return getGeneralComputedResponse().generateSuitableValue();
    }

    /**
     * The comparator field is taken with a free type parameter, so only its own commit, default
     * and current values are used on it.
     */
    private <E> ComputedResponse<Integer> calculate(UnifiedField<E> comparatorField,
                                                    LimitedCommandsAndStates interferingCommand,
                                                    UnifiedField<InfrastructureInterface> infrastructureInterfaceField){

        // An unchanged interface skips the prompt. Otherwise a programmatic change counts as
        // confirmed, and only a user change raises the popup.
        if (infrastructureInterfaceField.getCommitValue() == infrastructureInterfaceField.getCurrentValue()
            || StatesAndCommandsLimitation.confirmChanges(infrastructureInterfaceField.isFieldChangedByUser())){
            return new ComputedResponse<Integer>(Object::toString)
                    .setValue(interferingCommand.getCode());
        }
        else {
            // Declined: each field is reset to its committed value, or to its default when none is
            // committed, and broadcast without push. The general limitation then applies.
            E comparatorType = comparatorField.getCommitValue();
            comparatorField.setCurrentValue(comparatorType != null ? comparatorType
                    : comparatorField.getDefaultValue()).broadcast();

            InfrastructureInterface infrastructureInterface = infrastructureInterfaceField.getCommitValue();
            infrastructureInterfaceField.setCurrentValue(infrastructureInterface != null ? infrastructureInterface
                    : infrastructureInterfaceField.getDefaultValue()).broadcast();
            return getGeneralComputedResponse();
        }
    }
}
