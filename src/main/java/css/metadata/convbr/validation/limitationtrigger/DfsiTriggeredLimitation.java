/*
 * Reacts to a change of the DFSI capable field. Enabling DFSI forces the comparator to NONE and
 * the infrastructure interface to Ethernet and locks both, while disabling releases that lock. On
 * analog stations the change also selects the GRV or GCD interference limitation after user
 * confirmation. compute dispatches on the committed and current DFSI values to one of three
 * helpers; each either funnels into calculate or reverts the field when the user declines.
 */
package css.metadata.convbr.validation.limitationtrigger;

import css.metadata.common.crossplatform.field.ComputedResponse;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common_br.wildcard.field.ComparatorType;
import css.metadata.convbr.validation.field.DfsiCapable;
import css.metadata.convbr.validation.field.InfrastructureInterface;
import css.metadata.convbr.validation.field.LimitedCommandsAndStates;
import css.metadata.convbr.validation.field.StationType;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;

public class DfsiTriggeredLimitation extends CommonLimitation implements ComputationIfc {

    /**
     * Computes the commands and states limitation triggered by a change of the DFSI capable field.
     *
     * @param names   field names
     * @param context computation context
     * @return the suitable value of the computed response
     */
    @Override
    public Object[] compute(Vector<String> names, Object context) {
        UnifiedField<DfsiCapable> dfsiField = DfsiCapable.getField();
        UnifiedField<ComparatorType> comparatorField = ComparatorType.getField();

        if (dfsiField.getCurrentValue() == dfsiField.getCommitValue()) { //value not changed: abort
            // Even with no change, the lock is re-applied or released to match the current value
            // before aborting, so the comparator and interface state stays in step with DFSI.
            if (dfsiField.getCurrentValue() == DfsiCapable.ENABLE){
                setComparatorNoneAndIIEthernetNotConfigurable();
            }
            else {
                setComparatorAndIIConfigurable();
            }
            return getAbortOperation().generateSuitableValue();
        }
        else {
            if (dfsiField.getCommitValue() == DfsiCapable.ENABLE) {//enable to disable
                return calculateWhenDfsiIsChangeToDisable(dfsiField).generateSuitableValue();
            }
            else  if (dfsiField.getCurrentValue() == DfsiCapable.ENABLE){ //disable to enable
                return calculateWhenDfsiIsEnable(dfsiField, comparatorField).generateSuitableValue();
            }
            else if (dfsiField.getCurrentValue() == DfsiCapable.DISABLE){
                return calculateWhenDfsiIsDisable(dfsiField, comparatorField).generateSuitableValue();
            }
        }
        return getAbortOperation().generateSuitableValue();
    }

    private ComputedResponse<Integer> calculateWhenDfsiIsDisable(UnifiedField<DfsiCapable> dfsiField,
                                               UnifiedField<ComparatorType> comparatorField){
        // A station that is not analog on Ethernet, or a comparator other than GRV_8000 or NONE,
        // gets the general limitation here.
        if (isCurrentStationTypeAnalog() && isCurrentInfrastructureInterfaceEthernet()){
            if(comparatorField.getCurrentValue() == ComparatorType.GRV_8000){
                return calculate(LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GRV, dfsiField, comparatorField);
            }
            else if (comparatorField.getCurrentValue() == ComparatorType.NONE){
                return calculate(LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GCD, dfsiField, comparatorField);
            }
        }
        return getGeneralComputedResponse();
    }

    private ComputedResponse<Integer> calculateWhenDfsiIsEnable(UnifiedField<DfsiCapable> dfsiField,
                                           UnifiedField<ComparatorType> comparatorField){
        // On a station that is not analog, enabling DFSI applies the lock without any prompt and
        // yields the general limitation.
        if (isCurrentStationTypeAnalog()) {
            return calculate(LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GRV, dfsiField, comparatorField);
        }
        else {
            setComparatorNoneAndIIEthernetNotConfigurable();
            return getGeneralComputedResponse();
        }
    }

    private ComputedResponse<Integer> calculateWhenDfsiIsChangeToDisable(UnifiedField<DfsiCapable> dfsiField){

        if (StationType.getField().getCurrentValue() == StationType.ASTRO_CAI){ // Station type is Astro CAI
            // For Astro CAI no prompt is raised; the lock is released and the general limitation
            // is returned.
            setComparatorAndIIConfigurable();
            return getGeneralComputedResponse();
        }
        else if (StatesAndCommandsLimitation.confirmChanges(dfsiField.isFieldChangedByUser())){
            // Confirmed: DFSI is pushed as disabled but not broadcast, and the comparator and
            // interface are released.
            setComparatorAndIIConfigurable();
            dfsiField.setCurrentValue(DfsiCapable.DISABLE).push();
            return new ComputedResponse<Integer>(Object::toString).setValue(LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GCD
                    .getCode());
        }
        else {
            // Declined: DFSI goes back to ENABLE with broadcast. The comparator and interface are
            // then re-locked at NONE and Ethernet, pushed without broadcast, before aborting.
            dfsiField.setCurrentValue(DfsiCapable.ENABLE).push().broadcast();
            ComparatorType.getField().setCurrentValue(ComparatorType.NONE).setConfigurable(false).push();
            InfrastructureInterface.getField().setCurrentValue(InfrastructureInterface.ETHERNET).setConfigurable(false).push();
            return getAbortOperation();
        }
    }

    private ComputedResponse<Integer> calculate(LimitedCommandsAndStates interferingCommand,
                                                UnifiedField<DfsiCapable> dfsiField,
                                                UnifiedField<ComparatorType> comparatorField){

        UnifiedField<InfrastructureInterface> infrastructureInterfaceField = InfrastructureInterface.getField();
        // Confirmation is asked whenever the DFSI change came from the user. On confirm, the lock
        // is applied only when DFSI is now ENABLE, and the interfering command's code is returned.
        if (StatesAndCommandsLimitation.confirmChanges(dfsiField.isFieldChangedByUser())){
            if (dfsiField.getCurrentValue() == DfsiCapable.ENABLE){
                setComparatorNoneAndIIEthernetNotConfigurable();
            }
            return new ComputedResponse<Integer>(Object::toString)
                    .setValue(interferingCommand.getCode());
        }
        else if (comparatorField.getCurrentValue() == ComparatorType.NONE && infrastructureInterfaceField.getCurrentValue() == InfrastructureInterface.ETHERNET){
            dfsiField.setCurrentValue(DfsiCapable.DISABLE).push();
            infrastructureInterfaceField.setConfigurable(true).push();
            return getAbortOperation();
        }
        else if (comparatorField.getCurrentValue() == ComparatorType.GRV_8000){
            dfsiField.setCurrentValue(DfsiCapable.DISABLE).push();
            return getAbortOperation();
        }
        else {//change not confirmed: revert DFSI to disabled
            dfsiField.setCurrentValue(DfsiCapable.DISABLE).push();
            return getGeneralComputedResponse();
        }
    }

    private void setComparatorNoneAndIIEthernetNotConfigurable(){
        // Both fields are pushed and broadcast here, unlike the re-lock in the declined disable
        // path, which only pushes.
        ComparatorType.getField().setCurrentValue(ComparatorType.NONE).setConfigurable(false).push().broadcast();
        InfrastructureInterface.getField().setCurrentValue(InfrastructureInterface.ETHERNET).setConfigurable(false).push().broadcast();
    }

    /** Releases the lock that DFSI enabled put on the comparator and the infrastructure interface. */
    private void setComparatorAndIIConfigurable(){
        // Only the configurable flag changes; current values stay as they are and nothing is
        // broadcast.
        ComparatorType.getField().setConfigurable(true).push();
        InfrastructureInterface.getField().setConfigurable(true).push();
    }
}
