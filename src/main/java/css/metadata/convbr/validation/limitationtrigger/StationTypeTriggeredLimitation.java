/*
 * Reacts to a station-type change. An analog station gets the GRV interference limitation when
 * DFSI is enabled, or on Ethernet when the comparator is GRV_8000; it gets the GCD one on Ethernet
 * with comparator NONE. Other combinations, including any Astro CAI station, get the general
 * limitation. A declined user change switches the station back to Astro CAI.
 */
package css.metadata.convbr.validation.limitationtrigger;

import css.metadata.common.crossplatform.field.ComputedResponse;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common_br.wildcard.field.ComparatorType;
import css.metadata.convbr.validation.field.LimitedCommandsAndStates;
import css.metadata.convbr.validation.field.StationType;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;

public class StationTypeTriggeredLimitation extends CommonLimitation implements ComputationIfc {

    /**
     * Computes the commands and states limitation triggered by a change of the station type.
     *
     * @param names   field names
     * @param context computation context
     * @return the suitable value of the computed response
     */
    @Override
    public Object[] compute(Vector<String> names, Object context) {

        UnifiedField<StationType> stationTypeField = StationType.getField();
        UnifiedField<ComparatorType> comparatorField = ComparatorType.getField();

        if (stationTypeField.getCurrentValue() == StationType.ANALOG) {
            if (isCurrentDfsiEnable()) {
                return calculate(LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GRV,
                        stationTypeField).generateSuitableValue();
            }
            else if (isCurrentInfrastructureInterfaceEthernet()) { //analog and II Ethernet
                if (comparatorField.getCurrentValue() == ComparatorType.GRV_8000) {
                    return calculate(LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GRV,
                            stationTypeField).generateSuitableValue();
                }
                else if (comparatorField.getCurrentValue() == ComparatorType.NONE) {
                    return calculate(LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GCD,
                            stationTypeField).generateSuitableValue();
                }
            }
        }
        return getGeneralComputedResponse().generateSuitableValue();
    }

    private ComputedResponse<Integer> calculate(LimitedCommandsAndStates interferingCommand,
                                                UnifiedField<StationType> stationTypeField) {
        // Unlike the comparator and interface triggers, there is no unchanged-value shortcut here.
        // A user change always prompts, and a programmatic one counts as confirmed.
        if (StatesAndCommandsLimitation.confirmChanges(stationTypeField.isFieldChangedByUser())) {
            return new ComputedResponse<Integer>(Object::toString)
                    .setValue(interferingCommand.getCode());
        }
        else {
            // Declining can only follow an analog selection, so ASTRO_CAI, the other of the two
            // station types, is restored and broadcast without push. The general limitation
            // follows.
            stationTypeField.setCurrentValue(StationType.ASTRO_CAI).broadcast();
        }

        return getGeneralComputedResponse();
    }
}
