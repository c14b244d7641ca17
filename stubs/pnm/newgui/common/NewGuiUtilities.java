// Host framework replacement: dialogs and the access of a new-GUI screen to the fields of other screens.
package pnm.newgui.common;

import java.awt.Component;

import javax.swing.JOptionPane;

import css.core.util.CSSUtilities;
import pnm.config.configwindow.XField;
import pnm.ui.PnmDialog;
import pnm.ui.UIConfigField;
import pnm.util.EngineUtilities;

public class NewGuiUtilities
{
	/** Modal Yes/No box; true for Yes. */
	public static boolean showYesNoBox(String message, String title, Object parent)
	{
		return JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(parentOf(parent), message, title,
				JOptionPane.YES_NO_OPTION);
	}

	/** Modal Yes/No box that also tells when it was closed. */
	public static PnmDialog.DialogOption showYesNoBoxWithBreakOps(String message, String title, Object windowId)
	{
		int answer = JOptionPane.showConfirmDialog(parentOf(windowId), message, title, JOptionPane.YES_NO_OPTION);
		return JOptionPane.YES_OPTION == answer ? PnmDialog.DialogOption.YES_OR_OK_OPTION
				: JOptionPane.NO_OPTION == answer ? PnmDialog.DialogOption.NO_OPTION
				: PnmDialog.DialogOption.CLOSED_OPTION;
	}

	public static void showWarningMsgBox(String message, Object windowId)
	{
		JOptionPane.showMessageDialog(parentOf(windowId), message, "Warning", JOptionPane.WARNING_MESSAGE);
	}

	private static Component parentOf(Object parent)
	{
		return parent instanceof Component ? (Component) parent : EngineUtilities.getMainApplicationWindow();
	}

	/** Makes the field and its control read-only (disable) or editable again. */
	public static void disableField(XField field, UIConfigField control, boolean disable)
	{
		field.set_field_state(disable ? 2 : 1);
		if (null != control)
		{
			control.setEditable(!disable);
		}
	}

	/** Enables or disables the field and its control as a dependency does. */
	public static void changeFieldEnabledStatusFromDependency(XField field, UIConfigField control, boolean enabled)
	{
		if (null != field)
		{
			field.setDisabledByDependency(!enabled);
		}
		if (null != control)
		{
			control.setEditable(enabled);
		}
	}

	/** Sets a field of another screen; with notify the change is delivered. */
	public static void updatePnmFieldValue(String windowName, String fieldName, String value, boolean notify)
	{
		XField field = CSSUtilities.getField(windowName, fieldName);
		if (null != field)
		{
			NewGuiTablesManager.setValue(field, value, notify);
		}
	}

	/** Sets a field of another screen with no event. */
	public static void updatePnmFieldValueSilent(String windowName, String fieldName, String value)
	{
		updatePnmFieldValue(windowName, fieldName, value, false);
	}

	public static void setFieldEnabledStatus(String fieldName, boolean enabled, String windowName)
	{
		XField field = CSSUtilities.getField(windowName, fieldName);
		if (null != field)
		{
			field.setDisabledByDependency(!enabled);
		}
	}

	/** Switches the enum list of a field of another screen (see EnumXField.switchEnumList). */
	public static void setFieldEnumId(String fieldName, int enumId, String windowName, boolean isSilent, boolean keepOld)
	{
		NewGuiTablesManager.switchEnumList(CSSUtilities.getField(windowName, fieldName), enumId, isSilent, keepOld);
	}

	public static String getFieldValue(String windowName, String fieldName)
	{
		XField field = CSSUtilities.getField(windowName, fieldName);
		return null == field ? null : field.get_current_value();
	}
}
