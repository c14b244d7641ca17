// Host framework replacement: the dialog answers.
package pnm.ui;

public class PnmDialog
{
	public enum DialogOption
	{
		YES_OR_OK_OPTION, NO_OPTION, CLOSED_OPTION
	}
}
