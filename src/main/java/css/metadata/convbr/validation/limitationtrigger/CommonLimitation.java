/*
 * Shared helpers for the limitation triggers: two ready-made computed responses and three checks
 * of current field values. The subclasses combine these to decide which commands-and-states
 * limitation applies.
 */
package css.metadata.convbr.validation.limitationtrigger;

import css.metadata.common.crossplatform.field.ComputedResponse;
import css.metadata.convbr.validation.field.DfsiCapable;
import css.metadata.convbr.validation.field.InfrastructureInterface;
import css.metadata.convbr.validation.field.LimitedCommandsAndStates;
import css.metadata.convbr.validation.field.StationType;

class CommonLimitation {

    ComputedResponse<Integer> getAbortOperation(){
        // Marked with the ABORT dependency type and carries no value. A null command renders as
        // null here, whereas the general response renders it as an empty string.
        return new ComputedResponse<Integer>(cmd -> cmd == null ? null : cmd.toString())
                .setDependencyType(ComputedResponse.DependencyType.ABORT);
    }

    ComputedResponse<Integer> getGeneralComputedResponse(){
        return new ComputedResponse<Integer>(cmd -> cmd == null ? "" : cmd.toString())
                .setValue(LimitedCommandsAndStates.GENERAL.getCode());
    }

    boolean isCurrentInfrastructureInterfaceEthernet(){
        return InfrastructureInterface.getField().getCurrentValue() == InfrastructureInterface.ETHERNET;
    }

    boolean isCurrentDfsiEnable(){
        return DfsiCapable.getField().getCurrentValue() == DfsiCapable.ENABLE;
    }

    boolean isCurrentStationTypeAnalog(){
        return StationType.getField().getCurrentValue() == StationType.ANALOG;
    }
}
