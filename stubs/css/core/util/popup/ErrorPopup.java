// Host framework replacement: a modal error dialog.
package css.core.util.popup;

import javax.swing.JOptionPane;

import pnm.util.EngineUtilities;

public class ErrorPopup
{
	public void display(String message)
	{
		JOptionPane.showMessageDialog(EngineUtilities.getMainApplicationWindow(), message, "Error",
				JOptionPane.ERROR_MESSAGE);
	}
}
