// Host framework replacement: a modal Yes/No confirmation dialog.
package css.core.util.popup;

import javax.swing.JOptionPane;

import pnm.util.EngineUtilities;

public class ConfirmationPopup
{
	private boolean status;

	public void display(String message)
	{
		status = JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(EngineUtilities.getMainApplicationWindow(),
				message, "Confirmation", JOptionPane.YES_NO_OPTION);
	}

	/** True when the user answered Yes. */
	public boolean getStatus() { return status; }
}
