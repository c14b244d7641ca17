/*
 * Computes the Subsite ID field on the infrastructure screen, reacting to user changes of the
 * interface, the comparator or the station type. When such a change is seen and the interface is
 * None, 2-wire or 4-wire, it forces the ID to 1 and locks the field. Otherwise it builds a
 * response marked ABORT, without setting the value.
 */
package css.metadata.convbr.validation;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.ComputedResponse;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;
import css.metadata.common_br.wildcard.field.ComparatorType;
import css.metadata.convbr.validation.field.InfrastructureInterface;
import css.metadata.convbr.validation.field.StationType;

import java.util.EnumSet;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;

public class SubsiteIDValueComputation implements ComputationIfc {
	private static final String SUBSITE_ID_FIELD_NAME = "convBRSubsiteID";
	private static final String BR_INFRASTRUCTURE_WINDOW_NAME = "br_infrastructure";
	private static final Integer ONE_SUBSITE_VALUE = 1;
	
	@Override
	public Object[] compute(Vector<String> dependants, Object computee) {
		// The field is looked up fresh on every call by window and field name. It is wrapped so
		// that its value is handled as an Integer.
		UnifiedField field = UnifiedField.wrap(CSSUtilities.getField(BR_INFRASTRUCTURE_WINDOW_NAME, SUBSITE_ID_FIELD_NAME),
                UnifiedWrappers.stringToInteger());
		UnifiedField infraInterfaceField = InfrastructureInterface.getField();
		// The interface value is checked only after one of the watched user changes. Without such
		// a change, even a None interface falls through to the ABORT response.
		if(infraInterfaceField.isFieldChangedByUser() || isFieldInDependencyChainChanged()) {
			if(EnumSet.of(InfrastructureInterface.NONE,
                          InfrastructureInterface.TWO_WIRE,
                          InfrastructureInterface.FOUR_WIRE).contains(infraInterfaceField.getCurrentValue()))
			{
				// For these interfaces the Subsite ID is fixed to 1
				// and the user must not be able to change it.
				field.setCurrentValue(ONE_SUBSITE_VALUE);
				return field.getResponse()
						.setFieldConfigurable(false)
						.generateSuitableValue();
			}
		}
		
		// This is reached when no watched change was made, or when the interface is outside the
		// three listed types. The response is marked ABORT instead of locking the field.
		return field.getResponse()
			.setDependencyType(ComputedResponse.DependencyType.ABORT)
			.generateSuitableValue();
	}
	
	/**
	 * A user change to the comparator counts only when the new value is not GRV_8000. A change to
	 * GRV_8000 returns false at once, without looking at the station type. When the comparator is
	 * untouched, any user change to the station type counts.
	 */
	private boolean isFieldInDependencyChainChanged() {
		UnifiedField field = ComparatorType.getField();
		if (field.isFieldChangedByUser())
		{
			return field.getCurrentValue() != ComparatorType.GRV_8000;
		}
		field = StationType.getField();
		return field.isFieldChangedByUser();
	}
}
