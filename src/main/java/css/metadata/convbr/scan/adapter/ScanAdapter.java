package css.metadata.convbr.scan.adapter;

import css.metadata.convbr.validation.ConvbrConstants;

import java.awt.GridLayout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import pnm.newgui.common.NewGuiTablesManager;
import pnm.ui.UIConfigField;

/**
 * The adapter of the scan screen: a frame listing the scan state of each scan row (one row per
 * channel 1..16).
 */
public class ScanAdapter extends NewGuiTablesManager
{
	private static final String TABLE_NAME_SCAN = "scan_table";
	private static final String FIELD_NAME_SCAN_CHANNEL_NUMBER = "convBRScanChannelNumber";

	private final JInternalFrame frame = new JInternalFrame("Scan", true, false, true, true);

	public ScanAdapter()
	{
		super(null);
	}

	public JInternalFrame getJInternalFrame()
	{
		return frame;
	}

	/**
	 * Builds the frame once the window's fields are known: a channel label and the scan state
	 * control per row.
	 */
	@Override
	public void handleScreensReady()
	{
		JPanel rows = new JPanel(new GridLayout(0, 2));
		for (int rowIdx = 0; rowIdx < getTableInfo(TABLE_NAME_SCAN).getNumberOfRows(); rowIdx++)
		{
			UIConfigField control = getControlForTableCell(TABLE_NAME_SCAN, rowIdx, ConvbrConstants.CONVBR_SCAN_STATE, true);
			rows.add(new JLabel("Channel " + getFieldValueInRow(TABLE_NAME_SCAN, FIELD_NAME_SCAN_CHANNEL_NUMBER, rowIdx)));
			rows.add(control.getComponent());
		}
		frame.add(new JScrollPane(rows));
		frame.pack();
	}

	/**
	 * The value of the field in the scan row of the channel (display number 1..16), or null.
	 */
	public String getFieldValue(String fieldName, int channel)
	{
		return getFieldValueInRow(TABLE_NAME_SCAN, fieldName,
				getFirstRowIdxMatchingFieldValue(TABLE_NAME_SCAN, FIELD_NAME_SCAN_CHANNEL_NUMBER, String.valueOf(channel)));
	}
}
