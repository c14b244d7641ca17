// Host framework replacement: write checks shared by the base radios.
package css.metadata.common_br.validation;

import css.core.util.popup.ErrorPopup;

public class BrUtils
{
	/** Tells the user that the requested power supply type does not match the radio's. */
	public static void handlePowerSupplyTypeReqOnWrite(ErrorPopup popup)
	{
		popup.display("The requested Power Supply Type does not match the power supply detected on the device.\n"
				+ "Please review the configuration and retry the write operation.");
	}
}
