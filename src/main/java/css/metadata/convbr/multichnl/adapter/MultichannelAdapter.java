package css.metadata.convbr.multichnl.adapter;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.metadata.common_br.validation.conf_to_srvc_deps.SimulcastOffsetDependencyClient;
import css.metadata.common_br.validation.conf_to_srvc_deps.SimulcastOffsetDependencySource;
import css.metadata.convbr.multichnl.view.MultichannelFrame;

import java.beans.PropertyVetoException;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;

import pnm.config.configwindow.EnumXField;
import pnm.config.configwindow.XField;
import pnm.newgui.common.NewGuiDataEventsListener;
import pnm.newgui.common.NewGuiFieldsManager;
import pnm.newgui.common.NewGuiTablesManager;
import pnm.newgui.common.NewGuiUtilities;
import pnm.newgui.common.NewGuiWindow;
import pnm.newgui.common.PnmFieldsListener;
import pnm.newgui.common.PnmTablesListener;
import pnm.ui.PnmDialog;
import pnm.ui.UICheckField;
import pnm.ui.UIConfigField;
import pnm.ui.UIConfigTable;
import pnm.ui.UIDisabledComboField;
import pnm.ui.UIEnumField;
import pnm.ui.UITextField;
import pnm.util.PnmLogger;

public class MultichannelAdapter extends NewGuiTablesManager implements NewGuiWindow, SimulcastOffsetDependencySource
{
	public static final String ENHANCED_PRIORITY_FIELD = "ENHANCED_PRIORITY_FIELD";
	public static final String AUTOCALC_FIELD = "autocalc_freq";

	public static final String TABLE_NAME_MC_PERS_DIGITAL = "channel_pers_table";
	public static final String TABLE_NAME_MC_PERS_ANALOG = "channel_pers_table_analog";
	public static final String TABLE_NAME_PL_DPL = "config_pll_list_table";
	public static final String TABLE_NAME_MULTINAC= "multi_nac_table";

	public static final String FIELD_NAME_MC_DIGITAL_NUMBER = "convBRMCPersonalityNumber";
	public static final String FIELD_NAME_MC_ANALOG_NUMBER = "convBRMCPersonalityNumberAnalog";
	public static final String FIELD_NAME_MC_DIGITAL_ROW_STATUS = "convBRMCRowStatus";
	public static final String FIELD_NAME_MC_ANALOG_ROW_STATUS = "convBRMCRowStatusAnalog";
	public static final String FIELD_NAME_PL_DPL_ROW_STATUS = "convBRPLRowStatus";
	public static final String FIELD_NAME_PL_DPL_TX_TYPE = "convBRMCTxSquelchType";
	public static final String FIELD_NAME_PL_DPL_TX_CODE = "convBRMCTxSquelchCode";
	public static final String FIELD_NAME_PL_DPL_RX_TYPE = "convBRMCRxSquelchType";
	public static final String FIELD_NAME_PL_DPL_RX_CODE = "convBRMCRxSquelchCode";
	public static final String FIELD_NAME_PL_DPL_USER_ACCESS = "convBRMCUserAccess";
	public static final String FIELD_NAME_MULTINAC_ROW_STATUS = "convBRMCNACRowStatus";
	public static final String FIELD_NAME_PL_DPL_NUMBER = "convBRMCPLNumber";
	public static final String FIELD_NAME_MULTINAC_NUMBER = "convBRMCNACNumber";
		
	public static final int DEFAULT_DISPLAY_CHANNEL_NUM = 1;
	public static final String FIELD_VALUE_ROW_DISABLED = "2";
	public static final String FIELD_VALUE_ROW_ENABLED = "1";
	public static final String FIELD_VALUE_SQUELCH_TYPE_PL = "2";
	public static final String FIELD_VALUE_SQUELCH_TYPE_CSQ = "1";
	
	public static final int PL_DPL_TABLE_ROWS_FOR_CHANNEL = 14;
	public static final int MULTINAC_TABLE_ROWS_FOR_CHANNEL = 8;
	public static final int USE_ONLY_CODE_TABLE_NUM = -1;
	public static final int PARAM_NOT_APPL = -2;
	
	/**
	 * Map to look up the PL/DPL table row id from the PL/DPL number (index is 1-based, not 0-based)
	 */
	private Map<Integer, Integer> plDplNumToRowId = null;
	
	/**
	 * Map to look up the Multinac row id from the Multinac number (index is 1-based, not 0-based)
	 */
	private Map<Integer, Integer> multinacNumToRowId = null;


	/**
	 * Map to translate a row id (0-based) in the digital personality table to the same channel in
	 * the analog table.
	 */
	private Map<Integer, Integer> digitalToAnalogRowId = null;
	
	private static final PnmLogger LOG = PnmLogger.getPnmLogger(MultichannelAdapter.class);
	
	/**
	 * PnmFieldsManager to handle the control fields in this window.
	 */
	private final NewGuiFieldsManager nonTableFieldsManager;
	protected MultichannelFrame frame;
	protected MultichnlDependencyMgr dependencyMgr;
	protected DependencyManagerRunner depmanagerRunner;
	private Object windowId;
	private final DataEventsHandler eventsHandler;
	
	public static final int GUI_CONTROLS_CHANNEL_IDX = 0;
	
	// OnePanelGui line
	PriorityFieldsHandler m_oPriorityField = null;
	AutocalcFieldHandler m_oAutocalcField = null;
	private List<PriorityFieldsHandler> listPriorityFields = null;
	private List<AutocalcFieldHandler> listAutocalcFields = null;

	private static final int DESELECTED_VALUE = 2;
	private static final String DESELECTED_ROW = String.valueOf(DESELECTED_VALUE);

	public MultichannelAdapter()
	{
		super (null);
		// The frame must exist before anything else, because its one-panel flag decides which
		// handler structures are built.
		frame = new MultichannelFrame(this, true);
		// OnePanelGui line
		if (!frame.isOnePanelGui())
		{
			// The per-channel handler lists exist only in multi-panel mode. In one-panel mode they
			// stay null, so every use of them must stay behind an isOnePanelGui check.
			listPriorityFields = new ArrayList<PriorityFieldsHandler>();
			listAutocalcFields = new ArrayList<AutocalcFieldHandler>();
		}
		dependencyMgr = new MultichnlDependencyMgr(this);
		depmanagerRunner = new DependencyManagerRunner(dependencyMgr);
		eventsHandler = new DataEventsHandler();
		// The same handler serves as the table listener and the non-table field manager's
		// listener, so one notify flag gates both.
		setEventsListener(eventsHandler);
		nonTableFieldsManager = new NewGuiFieldsManager(eventsHandler);
		if (frame.isOnePanelGui())
		{
			// In one-panel mode, cell indicator events are routed to the shared displayed controls
			// instead of per-channel controls.
			m_oPnmTablesEventHandler = new OnePanelModePnmTableEventsHandler();
		}
	}
	
	public void showWindow()
	{
		if (null != frame)
		{
			try
			{
				if (frame.isIcon())
				{
					frame.setIcon(false);
				}

				frame.show();
				frame.setSelected(true);
			}
			catch (PropertyVetoException pvetoerr)
			{
				LOG.error("MultichannelAdapter:showWindow - UIInternalFrame.setSelected(true) " + "vetoed");
			}
		}
	}
	
	/**
	 * Set fields that need a default value that is determined by other field values
	 */
	private void enforceDefaultFieldValues()
	{
		// handle row enabled state for digital channels
		int channelIdx = getChannelIdx(DEFAULT_DISPLAY_CHANNEL_NUM);
		// enforce initial "enabled" state for first channel
		setAllFieldValueVariablesNoProcessing(TABLE_NAME_MC_PERS_DIGITAL, FIELD_NAME_MC_DIGITAL_ROW_STATUS, channelIdx, FIELD_VALUE_ROW_ENABLED);
		// enforce initial "enabled" state for first analog channel
		setAllFieldValueVariablesNoProcessing(TABLE_NAME_MC_PERS_ANALOG, FIELD_NAME_MC_ANALOG_ROW_STATUS, digitalToAnalogRowId.get(channelIdx), FIELD_VALUE_ROW_ENABLED);

		// handle row enabled state for the multinac table
		int totalTableRows = 0;
		// Rows are written without change processing, because notification is still off while this
		// runs from handleScreensReady. A missing table yields zero rows, and then the loop below
		// does nothing.
		TableInfo tableInfo = getTableInfo(TABLE_NAME_MULTINAC);
		if (null != tableInfo)
		{
			totalTableRows = tableInfo.getNumberOfRows();
		}
		
		int multinacNum, channelDisplayNum;
		// Steps straight from the first multinac number of one channel's block to the next: 1, 9,
		// 17 and so on. channelDisplayNum counts the display channel that owns each block.
		for (multinacNum = 1, channelDisplayNum = 1; multinacNum <= totalTableRows; multinacNum += MULTINAC_TABLE_ROWS_FOR_CHANNEL, channelDisplayNum++)
		{
			if (multinacNumToRowId.containsKey(multinacNum))
			{
				// see if this personality is enabled
				String personalityEnabled = getFieldValueInRow(TABLE_NAME_MC_PERS_DIGITAL, "convBRMCPersonalityOperation", 
						getChannelIdx(channelDisplayNum));
				// the first multinac row of the channel is disabled when the operation value is "1"
				String multinacRowStatusValue = FIELD_VALUE_ROW_ENABLED;
				// Only the first multinac row of each channel is written. Operation value "1" sets
				// it to disabled, and every other value, including null, sets it to enabled.
				if ("1".equals(personalityEnabled))
				{
					multinacRowStatusValue = FIELD_VALUE_ROW_DISABLED;
				}
				setAllFieldValueVariablesNoProcessing(TABLE_NAME_MULTINAC, MultichannelAdapter.FIELD_NAME_MULTINAC_ROW_STATUS, 
						multinacNumToRowId.get(multinacNum), multinacRowStatusValue);
			}
		}
		
		// handle row enabled state for the PL/DPL table
		totalTableRows = 0;
		tableInfo = getTableInfo(TABLE_NAME_PL_DPL);
		if (null != tableInfo)
		{
			totalTableRows = tableInfo.getNumberOfRows();
		}
		
		int plDplNum;
		for (plDplNum = 1, channelDisplayNum = 1; plDplNum <= totalTableRows; plDplNum++)
		{
			// Only the first PL/DPL number of each channel's block qualifies: 1, 15, 29 and so on.
			// channelDisplayNum advances once per block, so block k is treated as display channel
			// k.
			if (0 == (plDplNum - 1) % PL_DPL_TABLE_ROWS_FOR_CHANNEL)
			{
				Integer rowId = plDplNumToRowId.get(plDplNum);
				// rowId is fetched before the key check and can be null. It is only used inside
				// the guarded block.
				if (plDplNumToRowId.containsKey(plDplNum))
				{
					// see if this personality is enabled
					String personalityEnabled = getFieldValueInRow(TABLE_NAME_MC_PERS_DIGITAL, "convBRMCPersonalityOperation", 
							getChannelIdx(channelDisplayNum));
					// the first PL/DPL row of the channel is enabled only when the operation value is "1" or "3"
					String plDplRowStatusValue = FIELD_VALUE_ROW_DISABLED;
					// The PL/DPL rule is the other way round from the multinac one: the first row
					// is enabled only for operation "1" or "3", and disabled for anything else,
					// including null.
					if ("1".equals(personalityEnabled) || "3".equals(personalityEnabled))
					{
						plDplRowStatusValue = FIELD_VALUE_ROW_ENABLED;
					}
					setAllFieldValueVariablesNoProcessing(TABLE_NAME_PL_DPL, FIELD_NAME_PL_DPL_ROW_STATUS, rowId, plDplRowStatusValue);
				}
				channelDisplayNum++;
			}
		}
		
		// enforce default values for the squelch type fields
		enforceDefaultSquelchTypeValues();
	}
	
	private void enforceDefaultSquelchTypeValues()
	{
		int totalTableRows = 0;
		TableInfo tableInfo = getTableInfo(TABLE_NAME_PL_DPL);
		if (null != tableInfo)
		{
			totalTableRows = tableInfo.getNumberOfRows();
		}

		int plDplNum;
		for (plDplNum = 1; plDplNum <= totalTableRows; plDplNum++)
		{
			// The loop expects PL/DPL numbers to run from 1 to the row count. rowId is null for
			// any number the map lacks.
			Integer rowId = plDplNumToRowId.get(plDplNum);
			// First row of each channel block (numbers 1, 15, 29 and so on): a squelch code of "0"
			// forces that direction's type to the CSQ value.
			if (0 == (plDplNum - 1) % PL_DPL_TABLE_ROWS_FOR_CHANNEL)
			{
				if (plDplNumToRowId.containsKey(plDplNum))
				{
					// Set the squelch type fields
					String code = getReadSquelchCode(true, rowId);
					if (null != code && code.equals("0"))
					{
						setAllFieldValueVariablesNoProcessing(TABLE_NAME_PL_DPL, FIELD_NAME_PL_DPL_TX_TYPE, rowId, FIELD_VALUE_SQUELCH_TYPE_CSQ);
					}
					code = getReadSquelchCode(false, rowId);
					if (null != code && code.equals("0"))
					{
						setAllFieldValueVariablesNoProcessing(TABLE_NAME_PL_DPL, FIELD_NAME_PL_DPL_RX_TYPE, rowId, FIELD_VALUE_SQUELCH_TYPE_CSQ);
					}
				}
			}
			else
			{
				XField rxSqType = getCallbackObjForCell(TABLE_NAME_PL_DPL, FIELD_NAME_PL_DPL_RX_TYPE, rowId);
				if (null != rxSqType)
				{
					if (MultichannelAdapter.FIELD_VALUE_SQUELCH_TYPE_PL.equals(rxSqType.get_current_value()) && 
							"0".equals(getReadSquelchCode(false, rowId)))
					{
						setAllFieldValueVariablesNoProcessing(TABLE_NAME_PL_DPL, FIELD_NAME_PL_DPL_RX_CODE, rowId, "670");
					}
				}

				XField txSqType = getCallbackObjForCell(TABLE_NAME_PL_DPL, FIELD_NAME_PL_DPL_TX_TYPE, rowId);
				if (null != txSqType)
				{
					if (MultichannelAdapter.FIELD_VALUE_SQUELCH_TYPE_PL.equals(txSqType.get_current_value()) && 
							"0".equals(getReadSquelchCode(true, rowId)))
					{
						setAllFieldValueVariablesNoProcessing(TABLE_NAME_PL_DPL, FIELD_NAME_PL_DPL_TX_CODE, rowId, "670");
					}
				}
			}
		}
	}
	
	/**
	 * Get the current value of the squelch code field for the selected row.
	 * @param txCode	pass in true if you want tx code, false if you want rx code
	 * @param rowId		the row id of the PL/DPL row you want to access.
	 * @return	the squelch code, or null if the field was not found.
	 */
	private String getReadSquelchCode(boolean txCode, int rowId)
	{
		XField sqcCode;
		if (txCode)
		{
			sqcCode = getCallbackObjForCell(TABLE_NAME_PL_DPL, FIELD_NAME_PL_DPL_TX_CODE, rowId);
		}
		else
		{
			sqcCode = getCallbackObjForCell(TABLE_NAME_PL_DPL, FIELD_NAME_PL_DPL_RX_CODE, rowId);
		}
		String code = null;
		if (null != sqcCode)
		{
			code = sqcCode.get_current_value();
			// For a defaulted field, the value comes from the population's out-of-enum value
			// rather than the current value.
			if (sqcCode.is_value_defaulted())
			{
				code = sqcCode.getOutOfEnumValFromPopulation();
			}
		}
		return code;
	}
	
	
	public String getWindowName()
	{
		return frame.getTitle();
	}

	public PnmFieldsListener getPnmFieldsListener() 
	{
		return nonTableFieldsManager.getPnmFieldsListener();
	}
	
	@Override
	public PnmTablesListener getPnmTablesListener() 
	{
		return super.getPnmTablesListener();
	}

	public JInternalFrame getJInternalFrame() 
	{
		return frame;
	}

	public void closeWindow() 
	{
		frame.dispose();
	}
	
	/**
	 * Initialize the control passed in with values from the XField.
	 * @param currFieldX	the field object.
	 * @param uiConfFld		the control for this field.
	 * @param tableRow		the table row info (unused).
	 */
	protected void initializeControl(XField currFieldX, UIConfigField uiConfFld, RowInfo tableRow)
	{
		if (null != currFieldX && null != uiConfFld)
		{
			uiConfFld.setCallbackObject(currFieldX, null);

			// Field states 0 and 2 make the control read-only, and every other state leaves it
			// editable.
			uiConfFld.setEditable(0 != currFieldX.get_field_state() && 2 != currFieldX.get_field_state());
			
			// initialize the enum items
			if (currFieldX instanceof EnumXField && (null != currFieldX.getEnumLabels() && 
					null != currFieldX.getEnumValues()))
			{
				if (uiConfFld instanceof UIDisabledComboField)
				{
					EnumXField enumField = (EnumXField)currFieldX;
					((UIDisabledComboField)uiConfFld).setItems(enumField.getEnumLabels(), enumField.getEnumValues(),
							enumField.getInitialValue(), enumField.getDisableLastItem());
				}
				else if(uiConfFld instanceof UIEnumField)
				{
					// The XField row id is a PNM row id, while isAlwaysEnabledField reads table
					// values by friendly row id.
					int rowNo = getFriendlyRowId(currFieldX.get_group_name(), (Integer)currFieldX.get_row_id());
					initEnumControlAppearance(currFieldX, uiConfFld, rowNo);
				}
			}
			uiConfFld.setValue(currFieldX.get_current_value());
			uiConfFld.setIndicator(currFieldX.get_change_indicator());
		}
		else
		{
			LOG.error("initializeControl - error initializing control");
		}
	}
	
	/**
	 * Handle setting of enum field value and enabled/disabled state of row status
	 * fields.
	 * @param currFieldX
	 * @param uiConfFld
	 * @param rowNo
	 */
	private void initEnumControlAppearance(XField currFieldX, UIConfigField uiConfFld, int rowNo)
	{
		EnumXField enumField =(EnumXField) currFieldX;
		// enum labels and values may not be set yet
		if (null != enumField.getEnumLabels() && null != enumField.getEnumValues())
		{
			uiConfFld.setItems(enumField.getEnumLabels(), enumField.getEnumValues(), enumField.getInitialValue());
			// special handling: first row status field for any table rows is always enabled
			if(isAlwaysEnabledField(rowNo, currFieldX.get_field_name()))
			{
				NewGuiUtilities.disableField(currFieldX, uiConfFld, true);		
			}
		}
	}

	public UIConfigField getControlForField(String fieldName, int rowIdx) 
	{
		return getControlForField(fieldName, GUI_CONTROLS_CHANNEL_IDX, rowIdx);
	}
	
	public UIConfigField getControlForField(String fieldName, int channelIdx, int rowIdx) 
	{
		UIConfigField fld = null;
		// OnePanelGui line
		if (!ENHANCED_PRIORITY_FIELD.equals(fieldName) && !AUTOCALC_FIELD.equals(fieldName))
		{
			String tableName = getTableContainingFieldName(fieldName);
			if (null != tableName)
			{
				int tableRowNumber;
				switch (tableName)
				{
					case TABLE_NAME_PL_DPL:
						int pldplRowId = getPlDplTableRowId(channelIdx, rowIdx);
						if (pldplRowId >= 0)
						{
							fld = getControlForTableCell(tableName, pldplRowId, fieldName, true);
							// The row position is appended to the component name so controls for
							// different rows of a block get distinct names.
							setNameParameter(fld, "" + rowIdx);
						}
						else
						{
							LOG.error("getControlForField - cannot find PLDPL row");
						}
						break;
					case TABLE_NAME_MULTINAC:
						tableRowNumber = getMultinacTableRowId(channelIdx, rowIdx);
						if (tableRowNumber >= 0)
						{
							fld = getControlForTableCell(tableName, tableRowNumber, fieldName, true);
							setNameParameter(fld, "" + rowIdx);
						}
						else
						{
							LOG.error("getControlForField - cannot find Multinac row");
						}
						break;
					case TABLE_NAME_MC_PERS_ANALOG:
						if (digitalToAnalogRowId.containsKey(channelIdx))
						{
							fld = getControlForTableCell(tableName, digitalToAnalogRowId.get(channelIdx), fieldName, true);
							setNameParameter(fld, "");
						}
						else
						{
							LOG.error("getControlForField - no analog table row for channel id: " + channelIdx);
						}
						break;
					default:
						// For the digital table, the channel index is the row itself.
						fld = getControlForTableCell(tableName, channelIdx, fieldName, true);
						setNameParameter(fld, "");
						break;
				}
			}
			else if (nonTableFieldsManager.getFields().contains(fieldName))
			{
				fld = nonTableFieldsManager.createNewGuiManagedDefaultControl(fieldName);
				setNameParameter(fld, "");
			}
			else
			{
				// An unknown field yields a placeholder text field marked "FIELDNOTFOUND" instead
				// of null.
				fld = new UITextField(fieldName, false, false, true, "FIELDNOTFOUND", 4);
			}
		}
		// OnePanelGui line
		else
		{
			if (ENHANCED_PRIORITY_FIELD.equals(fieldName))
			{
				fld = getEnhancedPriorityControl(channelIdx);
				setNameParameter(fld, "");
			}
			else
			{
				fld = getAutocalcControl(channelIdx);
			}
		}
		
		return fld;
	}
	
	// OnePanelGui line
	private UIConfigField getAutocalcControl(int channelIdx)
	{
		UIConfigField fld = null;
		if (!frame.isOnePanelGui())
		{
			for (AutocalcFieldHandler aField : listAutocalcFields)
			{
				// Reuses the control already made for this channel, so each channel gets only one
				// autocalc handler; one is created on first request.
				if (aField.getChannelIdx() != channelIdx) continue;
				UIConfigField tmpFld = aField.getGuiControl();
				if (null != tmpFld)
				{
					fld = tmpFld;
					break;
				}
			}
			if (fld == null)
			{
				AutocalcFieldHandler newField = createAutocalcField(channelIdx);
				fld = newField.getGuiControl();
				listAutocalcFields.add(newField);
			}	
		}
		else
		{
			if (m_oAutocalcField != null)
			{
				fld = m_oAutocalcField.getGuiControl();
			}
		}
		return fld;
	}
	
	// OnePanelGui line
	private AutocalcFieldHandler createAutocalcField(int channelIdx)
	{
		AutocalcFieldHandler aField = new AutocalcFieldHandler(getNumberOfChannels(), channelIdx);
		setNameParameter(aField.getGuiControl(), "autocalc" + channelIdx);
		return aField;
	}
	
	// OnePanelGui line
	private UIConfigField getEnhancedPriorityControl(int selChannelIdx)
	{
		UIConfigField fld = null;
		if (!frame.isOnePanelGui())
		{
			// Search for first field of the same channel
			for (PriorityFieldsHandler aField : listPriorityFields)
			{
				// The first handler found for the channel is reused; a new one is created and kept
				// only if none exists.
				if (aField.getChannelIdx() != selChannelIdx) continue;
				UIConfigField tmpFld = aField.getGuiControl();
				if (null != tmpFld)
				{
					fld = tmpFld;
					break;
				}
			}
			
			// If no field of that channel, create a new one
			if (fld == null)
			{
				PriorityFieldsHandler newField = createEnhancedPriorityField(selChannelIdx);
				fld = newField.getGuiControl();
				listPriorityFields.add(newField);
			}
		}
		else
		{
			if (m_oPriorityField != null)
			{
				fld = m_oPriorityField.getGuiControl();
			}
		}
		return fld;
	}
	
	// OnePanelGui line
	private PriorityFieldsHandler createEnhancedPriorityField(int channelIdx)
	{
		XField oWlPriorityFld = getCallbackObjForCell(TABLE_NAME_MC_PERS_DIGITAL, "convBRMCWlPriority", channelIdx);
		XField oRptrPriorityFld = getCallbackObjForCell(TABLE_NAME_MC_PERS_DIGITAL, "convBRMCRptrPriority", channelIdx);
		XField oPhonePriorityFld = getCallbackObjForCell(TABLE_NAME_MC_PERS_DIGITAL, "convBRMCPhonePriority", channelIdx);
		XField oLocalPriorityFld = getCallbackObjForCell(TABLE_NAME_MC_PERS_DIGITAL, "convBRMCLocalPriority", channelIdx);

		PriorityFieldsHandler aField = new PriorityFieldsHandler(oWlPriorityFld, oRptrPriorityFld, oPhonePriorityFld, oLocalPriorityFld);
		aField.setChannelIdx(channelIdx);
		setNameParameter((aField.getGuiControl()), "priorities" + channelIdx);
		return aField;
	}

	private void setNameParameter(UIConfigField fld, String nameSuffix)
	{
		if (fld != null && fld.getLabel() != null)
		{
			// The component name is the label text plus a suffix. The label must be a JLabel or
			// the cast fails.
			fld.getComponent().setName(((JLabel)fld.getLabel()).getText() + nameSuffix);
		}
	}
	
	/**
	 * Determine if the current row status field is a "set once" field that should always be enabled (row status
	 * fields for the first row of every table).
	 * @param rowNumber	the row number for the row the field represents.
	 * @return	true if this field should always be enabled.
	 */
	private boolean isAlwaysEnabledField(int rowNumber, String fieldName)
	{
		boolean isAlwaysEnabled = false;
		// special handling: first row status field for any table rows is always enabled
		if (FIELD_NAME_PL_DPL_ROW_STATUS.equals(fieldName) || FIELD_NAME_PL_DPL_USER_ACCESS.equals(fieldName))
		{
			// PL/DPL and multinac rows match at the first number of each block (1, 15, 29, or 1,
			// 9, 17). Personality rows match at display channel DEFAULT_DISPLAY_CHANNEL_NUM. A
			// non-numeric number field makes parseInt throw NumberFormatException.
			int plDplTableNumber = Integer.parseInt(getFieldValueInRow(TABLE_NAME_PL_DPL, FIELD_NAME_PL_DPL_NUMBER, rowNumber));
			if (0 == (plDplTableNumber - 1) % MultichannelAdapter.PL_DPL_TABLE_ROWS_FOR_CHANNEL)
			{
				isAlwaysEnabled = true;
			}
		}
		else if (FIELD_NAME_MULTINAC_ROW_STATUS.equals(fieldName))
		{
			int multinacTableNumber = Integer.parseInt(getFieldValueInRow(TABLE_NAME_MULTINAC, FIELD_NAME_MULTINAC_NUMBER, rowNumber));
			if (0 == (multinacTableNumber - 1) % MultichannelAdapter.MULTINAC_TABLE_ROWS_FOR_CHANNEL)
			{
				isAlwaysEnabled = true;
			}
		}
		else if (FIELD_NAME_MC_DIGITAL_ROW_STATUS.equals(fieldName))
		{
			// look up the display channel number for this row
			int displayChannel = getChannelDisplayNumber(rowNumber);
			if (DEFAULT_DISPLAY_CHANNEL_NUM == displayChannel)
			{
				isAlwaysEnabled = true;
			}
		}
		else if (FIELD_NAME_MC_ANALOG_ROW_STATUS.equals(fieldName))
		{
			int analogChannelNumber = Integer.parseInt(getFieldValueInRow(TABLE_NAME_MC_PERS_ANALOG, 
					FIELD_NAME_MC_ANALOG_NUMBER, rowNumber));
			if (DEFAULT_DISPLAY_CHANNEL_NUM == analogChannelNumber)
			{
				isAlwaysEnabled = true;
			}
		}
		return isAlwaysEnabled;
	}
	
	/**
	 * Get the channel number (i.e., personality num) for the given row id. Note: the channel number is 1-based,
	 * not 0-based.
	 * @param rowId	the 0-based row id for a row in the digital channels table.
	 * @return	the channel number for this row (the 1-based channel number)
	 */
	public int getChannelDisplayNumber(int rowId)
	{
		return Integer.parseInt(getFieldValueInRow(TABLE_NAME_MC_PERS_DIGITAL, FIELD_NAME_MC_DIGITAL_NUMBER, rowId));
	}

	/**
	 * Get the table row number (0-based) of the channel with the given display channel number.
	 * @param channelDisplayNum		the channel number to query for (not zero based).
	 * @return	the table row number (zero based) of the channel or -1 if the channel was not found.
	 */
	public int getChannelIdx(int channelDisplayNum)
	{

		int channelIdx = -1;
		if (DEFAULT_DISPLAY_CHANNEL_NUM <= channelDisplayNum)
		{
			channelIdx = getFirstRowIdxMatchingFieldValue(TABLE_NAME_MC_PERS_DIGITAL, 
					FIELD_NAME_MC_DIGITAL_NUMBER, String.valueOf(channelDisplayNum));
		}
		return channelIdx;
	}

	/**
	 * Determine if the personality (channel) represented by the row number is enabled.
	 * @param rowId	the 0-based row id for a row in the digital channels table.
	 * @return	true if the channel is enabled.
	 */
	public boolean isChannelEnabled(int rowId)
	{
		String channelStatus = getFieldValueInRow(TABLE_NAME_MC_PERS_DIGITAL, FIELD_NAME_MC_DIGITAL_ROW_STATUS, rowId);
		// Anything other than "2", including null, counts as enabled.
		return !FIELD_VALUE_ROW_DISABLED.equals(channelStatus);
	}
	
	/**
	 * Determine if the multinac row is enabled, based on the rowStatus field's value.
	 * @param channelIdx	the 0-based row id of the channel in the digital channels table. 
	 * @param rowIdx		the 0-based row number within the channel's group of multinac table rows.
	 * @return	true if this multinac row is enabled.
	 */
	public boolean isMultiNacRowEnabled(int channelIdx, int rowIdx)
	{
		boolean isEnabled;
		int multinacTableId = getMultinacTableRowId(channelIdx, rowIdx);
		if (multinacTableId >= 0)
		{
			String fieldVal = getFieldValueInRow(TABLE_NAME_MULTINAC, FIELD_NAME_MULTINAC_ROW_STATUS, multinacTableId);
			// An unknown row counts as disabled and is logged.
			isEnabled = !FIELD_VALUE_ROW_DISABLED.equals(fieldVal);
		}
		else
		{
			isEnabled = false;
			LOG.error("isMultiNacRowEnabled - couldn't find row id");
		}
		return isEnabled;
	}
	

	/**
	 * Determine if the pl dpl row is enabled, based on the rowStatus field's value.
	 * @param channelIdx	the 0-based row id of the channel in the digital channels table. 
	 * @param rowIdx		the 0-based row number within the channel's group of pl dpl table rows.
	 * @return	true if this pl dpl row is enabled.
	 */
	public boolean isPlDplRowEnabled(int channelIdx, int rowIdx)
	{
		boolean isEnabled;
		int plDplTableId = getPlDplTableRowId(channelIdx, rowIdx);
		if (plDplTableId >= 0)
		{
			String fieldVal = getFieldValueInRow(TABLE_NAME_PL_DPL, FIELD_NAME_PL_DPL_ROW_STATUS, plDplTableId);
			isEnabled = !FIELD_VALUE_ROW_DISABLED.equals(fieldVal);
		}
		else
		{
			isEnabled = false;
			LOG.error("isPlDplRowEnabled - couldn't find row id");
		}
		return isEnabled;
	}
	
	/**
	 * Get the row id of the multinac row for the given channel and multinac table row number.
	 * @param channelIdx	the 0-based row id of the channel in the digital channels table. 
	 * @param rowIdx		the 0-based row number within the channel's group of multinac table rows.
	 * @return	the table row id, or -1 if not found.
	 */
	private int getMultinacTableRowId(int channelIdx, int rowIdx)
	{
		int multinacTableId = -1;
		int displayChannel = getChannelDisplayNumber(channelIdx);
		// Maps a channel's 0-based row within its group to the 1-based multinac number, since each
		// display channel owns a block of MULTINAC_TABLE_ROWS_FOR_CHANNEL consecutive numbers.
		// Example: display channel 3, rowIdx 2 gives 8 * (3 - 1) + 2 + 1 = 19. The result is -1
		// when that number has no row in the table.
		int multinacTableNumber = (MULTINAC_TABLE_ROWS_FOR_CHANNEL * (displayChannel - DEFAULT_DISPLAY_CHANNEL_NUM)) + rowIdx + DEFAULT_DISPLAY_CHANNEL_NUM;
		if (multinacNumToRowId.containsKey(multinacTableNumber))
		{
			multinacTableId = multinacNumToRowId.get(multinacTableNumber);
		}
		return multinacTableId;
	}

	/**
	 * Create a map to find the row id (needed to access tables) of multinac rows given their multinac number.
	 */
	private void createMultinacToRowIdSearchMap()
	{
		multinacNumToRowId = new TreeMap<Integer, Integer>();
		TableInfo multiNacTableInfo = getTableInfo(TABLE_NAME_MULTINAC);
		if (null != multiNacTableInfo)
		{
			for (int rowId = 0; rowId < multiNacTableInfo.getNumberOfRows(); rowId++)
			{
				int multinacTableNumber = Integer.parseInt(getFieldValueInRow(TABLE_NAME_MULTINAC, 
						FIELD_NAME_MULTINAC_NUMBER, rowId));
				// Row ids are 0-based and keys are the 1-based multinac numbers. If two rows share
				// a number, the later row wins.
				multinacNumToRowId.put(multinacTableNumber, rowId);
			}
		}
	}

	/**
	 * Create a map to find the row id in the analog table, given the equivalent row id (representing
	 * the same channel number) in the digital channel table.
	 */
	private void createDigitalToAnalogRowIdSearchMap()
	{
		digitalToAnalogRowId = new TreeMap<Integer, Integer>();
		// Loops over 0-based digital row indexes. If the digital table is missing,
		// getNumberOfChannels returns -1 and the map stays empty.
		for (int rowIdx = DEFAULT_DISPLAY_CHANNEL_NUM - 1; rowIdx < getNumberOfChannels(); rowIdx++)
		{
			String channelNum = getFieldValueInRow(MultichannelAdapter.TABLE_NAME_MC_PERS_DIGITAL, 
					MultichannelAdapter.FIELD_NAME_MC_DIGITAL_NUMBER, rowIdx);
			int analogRowNum = getFirstRowIdxMatchingFieldValue(TABLE_NAME_MC_PERS_ANALOG, 
					FIELD_NAME_MC_ANALOG_NUMBER, channelNum);
			// Channels with no analog row get no entry, so every user of the map must check
			// containsKey first.
			if (0 <= analogRowNum)
			{
				digitalToAnalogRowId.put(rowIdx, analogRowNum);
			}
			else
			{
				LOG.error("createDigitalToAnalogRowIdSearchMap - couldnt find analog row id for pers num: " + channelNum);
			}
		}
	}


	/**
	 * Get the row id of the pldpl row for the given channel and pldpl table row number for that channel.
	 * @param channelIdx	the 0-based row id of the channel in the digital channels table. 
	 * @param rowIdx		the 0-based row number within the channel's group of pldpl table rows.
	 * @return	the table row id, or -1 if not found.
	 */
	private int getPlDplTableRowId(int channelIdx, int rowIdx)
	{
		int plDplTableId = -1;
		int displayChannel = getChannelDisplayNumber(channelIdx);
		// Same block layout as the multinac table, with PL_DPL_TABLE_ROWS_FOR_CHANNEL numbers per
		// channel. Example: display channel 3, rowIdx 2 gives 14 * (3 - 1) + 2 + 1 = 31. The
		// channel is looked up by its display number, not by its row index, so rows in any order
		// still map correctly.
		int tableNumber = (PL_DPL_TABLE_ROWS_FOR_CHANNEL * (displayChannel - DEFAULT_DISPLAY_CHANNEL_NUM)) + rowIdx + DEFAULT_DISPLAY_CHANNEL_NUM;
		if (plDplNumToRowId.containsKey(tableNumber))
		{
			plDplTableId = plDplNumToRowId.get(tableNumber);
		}
		return plDplTableId;
	}
	
	/**
	 * Create a map to find the row id (needed to access tables) of PL/DPL rows given their PL/DPL number.
	 */
	private void createPlDplToRowIdSearchMap()
	{
		plDplNumToRowId = new TreeMap<Integer, Integer>();
		TableInfo plDplTableInfo = getTableInfo(TABLE_NAME_PL_DPL);
		if (null != plDplTableInfo)
		{
			for (int rowId = 0; rowId < plDplTableInfo.getNumberOfRows(); rowId++)
			{
				int plDplTableNumber = Integer.parseInt(getFieldValueInRow(TABLE_NAME_PL_DPL, FIELD_NAME_PL_DPL_NUMBER, rowId));
				// Keys are the 1-based PL/DPL numbers and values are 0-based row ids. A duplicate
				// number keeps the last row.
				plDplNumToRowId.put(plDplTableNumber, rowId);
			}
		}
	}

	/**
	 * Get the number of channels for this screen.
	 * @return	the number of channels, or -1 if the channels table was not found.
	 */
	public int getNumberOfChannels()
	{
		int numberChannels = -1;
		TableInfo tableInfo = getTableInfo(TABLE_NAME_MC_PERS_DIGITAL);
		if (null != tableInfo)
		{
			numberChannels = tableInfo.getNumberOfRows();
		}
		return numberChannels;
	}

	public void handlePersonalityEnabledStateChange(int channelRowIdx, boolean isChannelEnabled)
	{
		if (digitalToAnalogRowId.containsKey(channelRowIdx))
		{
			// The analog row mirrors the digital enable state, with change processing on. The copy
			// control is keyed by display number.
			setFieldValueInRow(TABLE_NAME_MC_PERS_ANALOG, FIELD_NAME_MC_ANALOG_ROW_STATUS, 
					digitalToAnalogRowId.get(channelRowIdx), isChannelEnabled? FIELD_VALUE_ROW_ENABLED : FIELD_VALUE_ROW_DISABLED, true);
		}
		frame.enableCopy(getChannelDisplayNumber(channelRowIdx), isChannelEnabled);
	}

	// Reset the change indicators of the priority fields.
	public void applyChanges()
	{
		if (!frame.isOnePanelGui())
		{
			for (PriorityFieldsHandler handler : listPriorityFields)
			{
				// Clears the change indicator on every priority control after changes are applied.
				handler.getGuiControl().setIndicator(0);
			}
		}
		else
		{
			if (null != m_oPriorityField && m_oPriorityField.getGuiControl() != null)
			{
				m_oPriorityField.getGuiControl().setIndicator(0);
			}
		}
	}
	
	public String getFieldValue(String fieldName, int selChannelNum, int rowIdx)
	{
		String fieldValue = null;
		String tableName = getTableContainingFieldName(fieldName);
		if (null != tableName)
		{
			fieldValue = getFieldValueInRow(tableName, fieldName, getTableRowId(selChannelNum, rowIdx, tableName));
		}
		else
		{
			// Unusual fields that are not in OnePanelGui - special handling
			if(AUTOCALC_FIELD.equals(fieldName))
			{
				fieldValue = getAutocalculateValue(selChannelNum);
			}
			else
			{
				fieldValue = nonTableFieldsManager.getFieldValue(fieldName);
			}
		}
		return fieldValue;
	}

	public boolean getFieldEnabledState(String fieldName, int selChannelNum, int rowIdx)
	{
		boolean isEnabled = true;
		String tableName = getTableContainingFieldName(fieldName);
		if(null != tableName)
		{
			isEnabled = super.getFieldEnabledStateInRow(tableName, fieldName, getTableRowId(selChannelNum, rowIdx, tableName));
		}
		else
		{
			// Autocalc is not managed by the fields manager and is reported as enabled.
			if(!AUTOCALC_FIELD.equals(fieldName))
			{
				isEnabled = nonTableFieldsManager.getFieldEnabledState(fieldName);
			}
		}
		return isEnabled;
	}
	
	/*
	 * Get the autocalculate value ("1" or "0") for the channel with the given display number.
	 */
	private String getAutocalculateValue(int selectedChannelNumber)
	{
		String retVal = null;
		int selChannelIdx = getChannelIdx(selectedChannelNumber);
		// OnePanelGui line
		if (!frame.isOnePanelGui())
		{
			UIConfigField fld = getAutocalcControl(selChannelIdx);
			if (null != fld)
			{
				// OnePanelGui line
				if (((JCheckBox) fld.getComponent()).isSelected())
				{
					// The checkbox state is reported as "1" when checked and "0" when not; null
					// means no control exists.
					retVal = FIELD_VALUE_ROW_ENABLED;
				}
				else
				{
					retVal = "0";
				}
			}
		}
		// OnePanelGui line
		else
		{
			if (m_oAutocalcField != null)
			{
				retVal = m_oAutocalcField.getValueForChannel(selChannelIdx);
			}
		}
		return retVal;
	}

	boolean isAccessCodeTableField(String fieldName)
	{
		boolean isAccessCodeTableField = false;
		String tableName = getTableContainingFieldName(fieldName);
		if(null != tableName)
		{
			isAccessCodeTableField = (tableName.equals(TABLE_NAME_PL_DPL) || tableName.equals(TABLE_NAME_MULTINAC));
		}
		return isAccessCodeTableField;
	}

	/*
	 * Given a channel number and row number, return the 0-based table row id. Passing
	 * USE_ONLY_CODE_TABLE_NUM as channel number looks the row up by its code table number.
	 */

	int getTableRowId(int channelNumber, int rowNumber, String tableName)
	{
		int tableRowId = -1;
		// getChannelIdx returns -1 for any number below 1, including USE_ONLY_CODE_TABLE_NUM and
		// PARAM_NOT_APPL.
		int selChannelIdx = getChannelIdx(channelNumber);
		switch (tableName)
		{
			case TABLE_NAME_PL_DPL:
				// Here rowNumber is 1-based within the channel's block; it is shifted to the
				// 0-based position getPlDplTableRowId expects.
				if (channelNumber != USE_ONLY_CODE_TABLE_NUM)
				{
					tableRowId = getPlDplTableRowId(selChannelIdx, rowNumber -1);
				}
				else
				// getting a row through code table num - search for table row id
				{
					// With USE_ONLY_CODE_TABLE_NUM, rowNumber is the PL/DPL number itself, not a
					// position within a channel.
					if (plDplNumToRowId.containsKey(rowNumber))
					{
						tableRowId = plDplNumToRowId.get(rowNumber);
					}
				}
				break;
			case TABLE_NAME_MULTINAC:
				if (channelNumber != USE_ONLY_CODE_TABLE_NUM)
				{
					tableRowId = getMultinacTableRowId(selChannelIdx, rowNumber -1);
				}
				else
				{
					if (multinacNumToRowId.containsKey(rowNumber))
					{
						tableRowId = multinacNumToRowId.get(rowNumber);
					}
				}
				break;
			case TABLE_NAME_MC_PERS_ANALOG:
				// The analog row is found through the digital row of the same channel. The result
				// stays -1 when the channel has no analog row.
				if (digitalToAnalogRowId.containsKey(selChannelIdx))
				{
					tableRowId = digitalToAnalogRowId.get(selChannelIdx);
				}
				break;
			default:
				// Digital personality rows hold one channel each, so rowNumber is ignored.
				tableRowId = selChannelIdx;
				break;
		}
		return tableRowId;
	}

	public void setFieldValue(String fieldName, String fieldValue, int selectedChannelNumber, int rowIdx)
	{
		String tableName = getTableContainingFieldName(fieldName);
		if (null != tableName)
		{
			// Field is table field
			super.setFieldValueInRow(tableName, fieldName, getTableRowId(selectedChannelNumber, rowIdx, tableName), 
					fieldValue, true);
		}
		else
		{
			// Screen field special handling
			if(nonTableFieldsManager.getFields().contains(fieldName))
			{
				nonTableFieldsManager.setFieldValue(fieldName, fieldValue, true);
			}
			// autocalc field
			else if (AUTOCALC_FIELD.equals(fieldName))
			{
				setAutocalculateValue(fieldValue, selectedChannelNumber);
			}
			else
			{
				// This should never happen 
				LOG.error("setFieldValue - field: " + fieldName + " is not defined for the multichannel screen");
			}
		}
	}
	
	public boolean isCopyOk(int channelNumber)
	{
		return dependencyMgr.isCopyOk(channelNumber);
	}

	public void copyAllFields(int sourceChannelNumber, int targetChannelNumber)
	{
		dependencyMgr.copyAllFields(sourceChannelNumber, targetChannelNumber);
	}

	/*
	 * return the XField for the field
	 */
	public XField getXField(String tableName, String fieldName, int selectedChannelNumber, int rowNumber)
	{	
		int tableRowId = getTableRowId(selectedChannelNumber, rowNumber, tableName);
		return getCallbackObjForCell(tableName, fieldName, tableRowId);
	}
	
	/**
	 *  Set the autocalculate value for the channel with the given display number and update
	 *  the control showing it.
	 */
	private void setAutocalculateValue(String fieldValue, int selectedChannelNumber)
	{
		int selChannelIdx = getChannelIdx(selectedChannelNumber);
		UIConfigField fld = getAutocalcControl(selChannelIdx);
		// OnePanelGui line
		// If not onePanelGui, check if the control has created
		if (!frame.isOnePanelGui())
		{
			if (null != fld)
			{
				((JCheckBox) fld.getComponent()).setSelected(FIELD_VALUE_ROW_ENABLED.equals(fieldValue));
			}
		}
		else
		{
			if (m_oAutocalcField != null)
			{
				m_oAutocalcField.setValueForChannel(selChannelIdx, fieldValue);
				// The value is always stored per channel in the shared handler. The visible
				// checkbox changes only when that channel is the one on display.
				if (frame.getSelectedChannelPersonalityNum() == selectedChannelNumber && null != fld)
				{
					((JCheckBox) fld.getComponent()).setSelected(FIELD_VALUE_ROW_ENABLED.equals(fieldValue));
				}
			}
		}
	}
	
	
	// update any kind of object from other screens (non table objects)
	void setNonTableFieldValueNoChangeProcessing(String fieldName, String fieldValue)
	{
		if (null != getTableContainingFieldName(fieldName))
		{
			// This is an error - this field is on a table so it should use a version that passes the channel num
			LOG.error("setFieldValueNoProcessing - table fields not supported! " + fieldName);
		}
		else if (nonTableFieldsManager.getFields().contains(fieldName))
		{
			nonTableFieldsManager.setFieldValueNoProcessing(fieldName, fieldValue);
		}
		else
		{
			// this should never happen
			LOG.error("setFieldValueNoProcessing - field: " + fieldName + " is not defined for the multichannel screen");
		}
	}
	
	void setTableFieldEnumValues(String fieldName, List<String> labels, List<Integer> values,
			int valueCount, boolean isSilent, int channelNumber)
	{
		String tableName = getTableContainingFieldName(fieldName);
		if(null != tableName)
		{
			// PARAM_NOT_APPL stands in for the row number. That only resolves sensibly for the
			// personality tables, where the row number is ignored.
			setCellEnumValues(tableName, fieldName, getTableRowId(channelNumber, PARAM_NOT_APPL, tableName), labels, values, valueCount, isSilent);
		}
		else
		{
			LOG.error("setFieldEnumValues - field: " + fieldName + " is not supported in this method.");
		}
	}
	
	void setOtherScreenFieldValue(String fieldName, String fieldValue, String windowName)
	{
		NewGuiUtilities.updatePnmFieldValue(windowName, fieldName, fieldValue, true);
	}

	void setOtherScreenFieldValue(String fieldName, String fieldValue, String windowName, boolean isSilent)
	{
		if(isSilent)
		{
			NewGuiUtilities.updatePnmFieldValueSilent(windowName, fieldName, fieldValue);
		}
		else
		{
			NewGuiUtilities.updatePnmFieldValue(windowName, fieldName, fieldValue, true);			
		}
	}

	public void setOtherScreenFieldEnabledStatus(String fieldName, boolean isEnabled, String windowName)
	{
		NewGuiUtilities.setFieldEnabledStatus(fieldName, isEnabled, windowName);
	}

	public void setOtherScreenFieldEnumId(String fieldName, int enumId, String windowName, boolean isSilent, boolean isDeselected)
	{
		NewGuiUtilities.setFieldEnumId(fieldName, enumId, windowName, isSilent, isDeselected);
		
	}

	void setIntFieldValue(String fieldName, int valueToSet, int channelNumber, int rowId)
	{
		String tableName = getTableContainingFieldName(fieldName);
		if (null != tableName)
		{
			// Field is table field
			super.setIntFieldValueInRow(tableName, fieldName, getTableRowId(channelNumber, rowId, tableName), valueToSet, true);
		}
		else
		{
			if(!nonTableFieldsManager.getFields().contains(fieldName))
			{
				// This should never happen 
				LOG.error("setFieldValue - field: " + fieldName + " is not defined for the multichannel screen");
			}
		}
		
	}

	void setFieldEnabledStatus(String fieldName, boolean fieldEnabled, int channelNumber, int rowId)
	{
		String tableName = getTableContainingFieldName(fieldName);
		if(null != tableName)
		{
			super.setCellEnabledStatus(tableName, getTableRowId(channelNumber, rowId, tableName), fieldName, fieldEnabled);
		}
		else
		{
			// Screen field special handling
			if(nonTableFieldsManager.getFields().contains(fieldName))
			{
				nonTableFieldsManager.setFieldEnabledState(fieldName, fieldEnabled);
			}
			else if (ENHANCED_PRIORITY_FIELD.equals(fieldName))
			{
				int selectedChanlIdx = getChannelIdx(channelNumber);
				if (!frame.isOnePanelGui())
				{
					UIConfigField fld = getEnhancedPriorityControl(selectedChanlIdx);
					if (null != fld)
					{
						NewGuiUtilities.changeFieldEnabledStatusFromDependency(null, fld, fieldEnabled);
					}
				}
				else
				{
					// In one-panel mode the enable state goes to the channel's four underlying
					// priority XFields. The shared control follows only for the displayed channel.
					String[] datalinkList = {	"convBRMCWlPriority", 
												"convBRMCRptrPriority", 
												"convBRMCPhonePriority", 
												"convBRMCLocalPriority", };
					for (String str : datalinkList)
					{
						XField aField = getCallbackObjForCell(TABLE_NAME_MC_PERS_DIGITAL, str, selectedChanlIdx);
						NewGuiUtilities.changeFieldEnabledStatusFromDependency(aField, null, fieldEnabled);
					}
					
					if (frame.getSelectedChannelPersonalityNum() == channelNumber)
					{
						if (m_oPriorityField != null && m_oPriorityField.getGuiControl() != null)
						{
							NewGuiUtilities.changeFieldEnabledStatusFromDependency(null, m_oPriorityField.getGuiControl(), fieldEnabled);
						}
					}
				}
			}
			// Autocalc function field control now.
			else if (AUTOCALC_FIELD.equals(fieldName))
			{
				int selChannelIdx = getChannelIdx(channelNumber);
				UIConfigField fld = getAutocalcControl(selChannelIdx);
				if (!frame.isOnePanelGui())
				{
					if (null != fld)
					{
						NewGuiUtilities.changeFieldEnabledStatusFromDependency(null, fld, fieldEnabled);
					}
					
				}
				else
				{
					if (m_oAutocalcField != null)
					{
						m_oAutocalcField.setEnabledStatusForChannel(selChannelIdx, fieldEnabled);
						// Same rule as the value: per-channel state is stored, and the visible
						// control follows only for the displayed channel.
						if (frame.getSelectedChannelPersonalityNum() == channelNumber && null != fld)
						{
							NewGuiUtilities.changeFieldEnabledStatusFromDependency(null, fld, fieldEnabled);
						}
					}
				}
			}
			else
			{
				// This should never happen 
				LOG.error("setFieldValue - field: " + fieldName + " is not defined for the multichannel screen");
			}
		}
	}

	void setFieldDeselected(String fieldName, int channelNumber, int rowId)
	{
		String tableName = getTableContainingFieldName(fieldName);
		if(null != tableName)
		{
			int tableRowId = getTableRowId(channelNumber, rowId, tableName);
			UIConfigField control = getControlForTableCell(tableName, tableRowId, fieldName, false);
			if (control instanceof UICheckField)
			{
				// The deselected state is set in both places: the checkbox gets it as an Integer
				// and the XField gets the same value as a String.
				control.setValue(Integer.valueOf(DESELECTED_VALUE));// change value to unselected
			}
			
			XField field = getCallbackObjForCell(tableName, fieldName, tableRowId);
			if (field != null)
			{
				field.set_current_value(DESELECTED_ROW);
			}

			refreshCellIndicator( tableName, fieldName, tableRowId );
		}
		else
		{
			// This should never happen 
			LOG.error("setFieldValue - field: " + fieldName + " is not defined for the multichannel screen");
		}
	}
	
	void clearFieldDsblByDependencyFlag(String fieldName, int channelNumber, int rowId)
	{
		String tableName = getTableContainingFieldName(fieldName);
		if (null != tableName)
		{
			super.clearCellDsblByDependencyFlag(tableName, getTableRowId(channelNumber, rowId, tableName), fieldName);
		}
		else
		{
			if (nonTableFieldsManager.getFields().contains(fieldName))
			{
				nonTableFieldsManager.clearFieldDsblByDependencyFlag(fieldName);
			}
			else
			{
				// This should never happen 
				LOG.error("setFieldValue - field: " + fieldName + " is not defined for the multichannel screen");
			}
		}
	}

	void setFieldEnumId(String fieldName, int enumId, int channelNumber, int rowId, boolean isSilent, boolean isDeselected)
	{
		String tableName = getTableContainingFieldName(fieldName);
		if (null != tableName)
		{
			int tableRowId = getTableRowId(channelNumber, rowId, tableName);
			super.setCellEnumId(tableName, fieldName, tableRowId, enumId, isSilent, isDeselected);
			super.refreshCellIndicator(tableName, fieldName, tableRowId);
		}
		else
		{
			if (nonTableFieldsManager.getFields().contains(fieldName))
			{
				nonTableFieldsManager.setFieldEnumId(fieldName, enumId, isSilent, isDeselected);
				nonTableFieldsManager.refreshFieldIndicator(fieldName);
			}
			else
			{
				// This should never happen 
				LOG.error("setFieldValue - field: " + fieldName + " is not defined for the multichannel screen");
			}
		}
	}

	void setFieldMinAndMaxValues(String fieldName, String minVal, String maxVal, int channelNumber,
			int rowId)
	{
		String tableName = getTableContainingFieldName(fieldName);
		if (null != tableName)
		{
			super.setCellMinAndMaxValues(tableName, fieldName, getTableRowId(channelNumber, rowId, tableName), minVal, maxVal);
		}
		else
		{
			if (!nonTableFieldsManager.getFields().contains(fieldName))
			{
				// This should never happen 
				LOG.error("setFieldValue - field: " + fieldName + " is not defined for the multichannel screen");
			}
		}
	}

	void setFieldEnumValues(String fieldName, List<String> labels, List<Integer> values,
			int valueCount,	int rowId, int channelNumber)
	{
		String tableName = getTableContainingFieldName(fieldName);
		// Only non-table fields are handled here; table fields take setTableFieldEnumValues.
		if (null == tableName)
		{
			if(nonTableFieldsManager.getFields().contains(fieldName))
			{
				nonTableFieldsManager.setFieldEnumValues(fieldName, labels, values, valueCount);
			}
			else
			{
				// This should never happen 
				LOG.error("setFieldValue - field: " + fieldName + " is not defined for the multichannel screen");
			}
		}
	}

	/**
	 * Set the window id for this window.
	 * @param windowId	the window id for this window.
	 */
	public void setWindowId(Object windowId)
	{
		this.windowId = windowId;
	}
	
	/**
	 * Get the window id assigned to this window.
	 * @return 	the window id for this window.
	 */
	public Object getWindowId()
	{
		return windowId;
	}
	
	/**
	 * @param fieldName
	 * @param isError
	 * @param selectedChannelNumber
	 * @param rowId
	 */
	public void setErrorStateForField(String fieldName, boolean isError,
			int selectedChannelNumber, int rowId)
	{
		String tableName = getTableContainingFieldName(fieldName);
		if (null != tableName)
		{
			super.setErrorStateForCell(tableName, fieldName, 
					getTableRowId(selectedChannelNumber, rowId, tableName), isError);
		}
		else
		{
			if (!nonTableFieldsManager.getFields().contains(fieldName))
			{
				// This should never happen 
				LOG.error("setFieldValue - field: " + fieldName + " is not defined for the multichannel screen");
			}
		}
	}

	/**
	 * OnePanelGui compatible
	 */
	@Override
	protected UIConfigField getControlForTableCellFromPnmRowId(String tableName, Integer rowId, int column,
			boolean isRemoveOld)
	{
		// In one-panel mode every cell lookup that does not remove the old control is redirected
		// to the single control set showing the selected channel. The result is null when the cell
		// belongs to another channel.
		if (frame.isOnePanelGui() && !isRemoveOld)
		{
			return getOneGuiModeControl(tableName, rowId, column);
		}
		else
		{
			return super.getControlForTableCellFromPnmRowId(tableName, rowId, column, isRemoveOld);
		}
	}
	 
	/*
	 * OnePanelGui Mode - returns the displayed control for the given table cell, or null if the cell
	 * does not belong to the currently selected channel.
	 */
	private UIConfigField getOneGuiModeControl(final String tableName, final Integer rowId, final Integer column)
	{
		UIConfigField outControl = null;
		// The lookup is skipped until field-change notification is on. During startup, cell events
		// therefore never touch the displayed controls.
		if (frame.isOnePanelGui()  && m_oEventsListener.isFieldChangeNotificationOn())
		{
			// Get the table's channel idx
			int baseChannelIdx = getChannelIdx(frame.getSelectedChannelPersonalityNum());
			int friendlyRowId = getFriendlyRowId(tableName, rowId);
			int changedChannelNum = -1; // From the other table
			int changedChannelIdx = -1; // 0-based channel
			int changedFriendlyRowId = -1; // row id of the displayed control
			int tempIntValue = -1;
			switch(tableName)
			{
				case TABLE_NAME_PL_DPL:
					tempIntValue = Integer.parseInt(getFieldValueInRow(TABLE_NAME_PL_DPL, FIELD_NAME_PL_DPL_NUMBER, friendlyRowId));
					// This reverses the block layout to find which channel owns the changed row
					// and its 0-based position in that block. Example: PL/DPL number 31 gives
					// channel ((31 - 1) / 14) + 1 = 3 and position (31 - 1) % 14 = 2.
					changedChannelNum = ((tempIntValue-1) / PL_DPL_TABLE_ROWS_FOR_CHANNEL) + 1;
					tempIntValue = (tempIntValue - 1) % PL_DPL_TABLE_ROWS_FOR_CHANNEL;
					changedChannelIdx = getChannelIdx(changedChannelNum);
					// In one-panel mode the on-screen controls are bound to the cells of the
					// channel at row GUI_CONTROLS_CHANNEL_IDX. So the matching displayed cell is
					// the same position within that channel's block.
					changedFriendlyRowId = getPlDplTableRowId(GUI_CONTROLS_CHANNEL_IDX, tempIntValue);
					break;
				case TABLE_NAME_MULTINAC:
					tempIntValue = Integer.parseInt(getFieldValueInRow(TABLE_NAME_MULTINAC, FIELD_NAME_MULTINAC_NUMBER, friendlyRowId));
					changedChannelNum = ((tempIntValue-1) / MULTINAC_TABLE_ROWS_FOR_CHANNEL) + 1;
					tempIntValue = (tempIntValue - 1) % MULTINAC_TABLE_ROWS_FOR_CHANNEL;
					changedChannelIdx = getChannelIdx(changedChannelNum);
					changedFriendlyRowId = getMultinacTableRowId(GUI_CONTROLS_CHANNEL_IDX, tempIntValue);
					break;
				case TABLE_NAME_MC_PERS_DIGITAL:
					// Digital rows hold one channel each, so the friendly row id is the channel
					// index. The displayed controls sit on row GUI_CONTROLS_CHANNEL_IDX.
					changedChannelIdx = friendlyRowId;
					changedFriendlyRowId = GUI_CONTROLS_CHANNEL_IDX;
	 				break;
				case TABLE_NAME_MC_PERS_ANALOG:
					changedChannelIdx = getChannelIdx(Integer.parseInt(getFieldValueInRow(TABLE_NAME_MC_PERS_ANALOG, FIELD_NAME_MC_ANALOG_NUMBER, friendlyRowId)));
					// The displayed analog cell is the analog row paired with the channel at row
					// GUI_CONTROLS_CHANNEL_IDX. That channel must have an entry in
					// digitalToAnalogRowId, because unboxing a missing entry throws
					// NullPointerException.
					changedFriendlyRowId = digitalToAnalogRowId.get(GUI_CONTROLS_CHANNEL_IDX);
					break;
				default:
					break;
			}
			// A control is returned only when the changed cell belongs to the channel currently
			// shown. baseChannelIdx is -1 if no channel matches the selected number, and then
			// nothing is returned.
			if (baseChannelIdx == changedChannelIdx)
			{
				TableInfo ti = getTableInfo(tableName);
				if (null != ti)
				{
					// Converts the friendly (0-based) row id back to the PNM row id expected by
					// the base class.
					Integer newRowId = ti.getPnmRowId(changedFriendlyRowId);
					if (0 <= column)
					{
						// This calls the base class directly; calling this class's override with
						// isRemoveOld false would redirect back into this method.
						outControl = super.getControlForTableCellFromPnmRowId(tableName, newRowId, column, false);
					}
					else
					{
						LOG.error("getOneGuiModeControl - Column is less than zero");
					}
				}
			}
		}
		return outControl;
	}

	/*
	 * Re-wire the screen controls to display the data of the given channel.
	 */
	public void setScreenControlsDisplayedChannel(int channelIdx)
	{
		setScreenControlsDisplayedChannelForTable(channelIdx, TABLE_NAME_MC_PERS_DIGITAL);
		setScreenControlsDisplayedChannelForTable(channelIdx, TABLE_NAME_MC_PERS_ANALOG);
		setScreenControlsDisplayedChannelForTable(channelIdx, TABLE_NAME_PL_DPL);
		setScreenControlsDisplayedChannelForTable(channelIdx, TABLE_NAME_MULTINAC);
		
		// Re-wire the priority and APC fields as well
		if (m_oPriorityField != null)
		{
			XField oWlPriorityFld = getCallbackObjForCell(TABLE_NAME_MC_PERS_DIGITAL, "convBRMCWlPriority", channelIdx);
			XField oRptrPriorityFld = getCallbackObjForCell(TABLE_NAME_MC_PERS_DIGITAL, "convBRMCRptrPriority", channelIdx);
			XField oPhonePriorityFld = getCallbackObjForCell(TABLE_NAME_MC_PERS_DIGITAL, "convBRMCPhonePriority", channelIdx);
			XField oLocalPriorityFld = getCallbackObjForCell(TABLE_NAME_MC_PERS_DIGITAL, "convBRMCLocalPriority", channelIdx);
			m_oPriorityField.changeChannel(channelIdx, oWlPriorityFld, oRptrPriorityFld, oPhonePriorityFld, oLocalPriorityFld);
		}
		else
		{
			LOG.error("m_oPriorityField is null!");
		}
		
		if (m_oAutocalcField != null)
		{
			m_oAutocalcField.changeChannel(channelIdx);
		}
		else
		{
			LOG.error("m_oAutocalcField is null!");
		}
	}


	/*
	 * Re-wire the controls of the given table to display the data of the given channel.
	 */
	private void setScreenControlsDisplayedChannelForTable(int channelIdx, String tableName)
	{
		// Re-wire the data table fields of the specified channel
		TableInfo tInfo = getTableInfo(tableName);
		// The table must exist; a missing table makes getTableInfo return null here.
		int totalCols = tInfo.getNumberOfColumns();
		
		if(tableName.equals(TABLE_NAME_PL_DPL))
		{
			// update the controls for every PL/DPL row of the channel
			for (int rowIdx = 0; rowIdx < PL_DPL_TABLE_ROWS_FOR_CHANNEL; rowIdx++)
			{
				for (int colIdx = 0; colIdx < totalCols; colIdx++)
				{
					updateControlToDisplayTableCell(tableName, colIdx, getPlDplTableRowId(channelIdx, rowIdx));
				}
			}
		}
		else if(tableName.equals(TABLE_NAME_MULTINAC))
		{
			// update the controls for every multinac row of the channel
			for (int rowIdx = 0; rowIdx < MULTINAC_TABLE_ROWS_FOR_CHANNEL; rowIdx++)
			{
				for (int colIdx = 0; colIdx < totalCols; colIdx++)
				{
					updateControlToDisplayTableCell(tableName, colIdx, getMultinacTableRowId(channelIdx, rowIdx));
				}
			}

		}
		else
		{
			int rowNum = channelIdx;
			if (tableName.equals(TABLE_NAME_MC_PERS_ANALOG)) // Translate
			{
				// The channel must have an analog row, because unboxing a missing map entry throws
				// NullPointerException.
				rowNum = digitalToAnalogRowId.get(channelIdx);
			}
			
			for (int colIdx = 0; colIdx < totalCols; colIdx++)
			{
				updateControlToDisplayTableCell(tableName, colIdx, rowNum);
			}
		}
	}
	
	private void updateControlToDisplayTableCell(String tableName, int colIdx, int rowNum)
	{
		// Negative row ids come from block positions with no matching number; they are logged and
		// skipped.
		if (colIdx >= 0 && rowNum >= 0)
		{
			UIConfigField fld = getControlForTableCell(tableName, rowNum, colIdx, false);
			if (null != fld)
			{
				XField fldX = getCallbackObjForCell(colIdx, rowNum, tableName);
				if (null != fldX)
				{
					initializeControl(fldX, fld, null);
				}
				else
				{
					LOG.error("updateControlToDisplayTableCell - cannot find XField. col: " + colIdx +  ", row:" + rowNum
							+ ", table: " + tableName);
				}
			}
		}
		else
		{
			LOG.error("updateControlToDisplayTableCell - invalid table data. col: " + colIdx +  ", row:" + rowNum
					+ ", table: " + tableName);
		}
	}

	/**
	 * @param fieldName
	 * @param selectedChannelNumber
	 * @param rowId
	 */
	public void clearErrorStateForField(String fieldName, int selectedChannelNumber, int rowId)
	{
		String tableName = getTableContainingFieldName(fieldName);
		if (null != tableName)
		{
			super.clearErrorStateForCell(tableName, fieldName, 
					getTableRowId(selectedChannelNumber, rowId, tableName));
		}
		else
		{
			if (!nonTableFieldsManager.getFields().contains(fieldName))
			{
				// This should never happen 
				LOG.error("setFieldValue - field: " + fieldName + " is not defined for the multichannel screen");
			}
		}
	}

	/**
	 * @param args
	 */
	public boolean validateOnWrite(Object[] args)
	{
		// fromDevice is false for "save" and "save as" and true for any other command. args must
		// hold at least one element, or the array access throws.
		boolean fromDevice = !("save".equals(args[0]) || "save as".equals(args[0]));
		return dependencyMgr.isWriteOk(fromDevice);
	}

	/**
	 * Not called by the multi-channel screen.
	 * @param saveAsPending
	 * @return always returns true (not implemented since not called from the multi-channel screen).
	 */
	public boolean runPreWriteProcessing(boolean saveAsPending)
	{
		return true;
	}

	/**
	 * Open a warning message box with the given msg.
	 * @param msg	the message to display.
	 */
	public void showWarningMsgBox(String msg)
	{
		NewGuiUtilities.showWarningMsgBox(msg, getWindowId());
	}
	
	/**
	 * Get the field values from the device using the fieldnames passed in.
	 * @param fieldNames	list of field names represeting the fields you want from the device.
	 * @return map of field names to their values read from the device.
	 */
	public Map<String, String> getFieldValuesFromDevice(String[] fieldNames)
	{
		String IPAddrStr = ConnectionService.getIPAddress();
		Map<String, String> fMap = new HashMap<String, String>();
		
		// A null or empty IP address returns an empty map without querying the device.
		if (null != IPAddrStr && !"".equals(IPAddrStr))
		{
			String[] tmpFieldValues = SnmpEngineUtilities.getDeviceFieldValues(IPAddrStr, fieldNames);
			// Values are used only when the device returns one value per requested name. Any other
			// count leaves the map empty, so callers cannot tell a failed read from a missing
			// field.
			if (tmpFieldValues != null && tmpFieldValues.length == fieldNames.length)
			{
				for (int i=0; i<tmpFieldValues.length; i++)
				{
					fMap.put(fieldNames[i], tmpFieldValues[i]);
				}
			}
		}

		return fMap;
	}

	/** (non-Javadoc)
	 * @see pnm.newgui.common.NewGuiTablesManager#handleScreensReady()
	 */
	@Override
	public void handleScreensReady()
	{
		// Order matters here. The three lookup maps must exist before enforceDefaultFieldValues
		// and any row-id translation uses them. Field-change notification is switched on only
		// after the defaults are written, so the defaults do not trigger dependency handling.
		// Startup dependencies run before the GUI thread starts.
		createDigitalToAnalogRowIdSearchMap();
		createMultinacToRowIdSearchMap();
		createPlDplToRowIdSearchMap();
		// OnePanelGui line
		if (frame.isOnePanelGui())
		{
			// The shared priority and autocalc handlers are created only in one-panel mode. They
			// start on the channel at row GUI_CONTROLS_CHANNEL_IDX, and
			// setScreenControlsDisplayedChannel later moves them to other channels.
			m_oPriorityField = createEnhancedPriorityField(GUI_CONTROLS_CHANNEL_IDX);
			m_oAutocalcField = createAutocalcField(GUI_CONTROLS_CHANNEL_IDX);
		}
		enforceDefaultFieldValues();
		dependencyMgr.verifyInitializationOfDependencyFields();
		// From here on, cell changes reach the dependency manager and getOneGuiModeControl returns
		// controls. Before this point both stay silent.
		eventsHandler.setNotifyOfFieldChanges(true);
		dependencyMgr.runStartupDependencies_BeforeGUI();
		// The GUI is built on its own thread, so this method returns before the window is shown.
		launchGuiInNewThread();
	}

	/**
	 * Launch the PnmGui to display the GUI.
	 */
	protected void launchGuiInNewThread()
	{
		Thread guiDisplayThread = new ScreenBuilderThread(frame, dependencyMgr);
		guiDisplayThread.start();
	}

	/* (non-Javadoc)
	 * @see pnm.newgui.common.NewGuiWindow#showYesNoMessageBox(java.lang.String)
	 */
	public PnmDialog.DialogOption showYesNoMessageBox(String msgText)
	{
		return NewGuiUtilities.showYesNoBoxWithBreakOps(msgText, "Channel Configuration", getWindowId());
	}

	/* (non-Javadoc)
	 * @see pnm.newgui.common.NewGuiWindow#hasCustomReport()
	 */
	public boolean hasCustomReport()
	{
		return false;
	}

	/**
	 * Not implemented - not needed. (non-Javadoc)
	 * @see pnm.newgui.common.NewGuiWindow#printCustomReport(java.io.FileWriter)
	 */
	public void printCustomReport(FileWriter fw)
	{
		// not a report screen
	}
	
	/**
	 * Implementation for the SimulcastOffsetDependencySource interface.
	 * 
	 * Set the object to set/register with the DependencyMgr so that it can kept informed about
	 * changes in channel data provided by this window.
	 * 
	 * @param oSimOffsetObj	the object to obtain data about this channel.
	 */
	@Override
	public void setSimulcastXmitOffsetDependencyObj(SimulcastOffsetDependencyClient oSimOffsetObj)
	{
		dependencyMgr.setSimulcastXmitOffsetDependencyObj(oSimOffsetObj);
	}

	// OnePanelGui line
	void setPriorityFieldValueToDefault(int selectedChannelNumber)
	{
		// Treats the 1-based number minus one as the row index, so it relies on digital rows being
		// ordered by channel number.
		int selectedChannelIdx = selectedChannelNumber - 1;
		UIConfigField fld = getEnhancedPriorityControl(selectedChannelIdx);
		// In multi-panel mode the channel has its own handler.
		PriorityFieldsHandler handler = m_oPriorityField;
		if (!frame.isOnePanelGui())
		{
			for (PriorityFieldsHandler aField : listPriorityFields)
			{
				if (aField.getGuiControl() == fld) handler = aField;
			}
		}
		fld.setValue((handler.getDefaultPriorityString()));
		// The indicator shows a change (1) only when the saved priority value differs from its
		// default.
		fld.setIndicator(handler.isSavedValueDefault()? 0 : 1);
	}
	
	private class DataEventsHandler implements NewGuiDataEventsListener
	{
		/**
		 * Starts false so values written during initialization do not reach the dependency
		 * manager.
		 */
		private boolean notifyOfFieldChanges = false;
		
		/**
		 * Set the notify flag.
		 * @param notifyChanges		true to enable notifications, false to disable.
		 */
		public void setNotifyOfFieldChanges(boolean notifyChanges)
		{
			this.notifyOfFieldChanges = notifyChanges;
		}
		
		/* (non-Javadoc)
		 * @see pnm.newgui.common.NewGuiDataEventsListener#dynamicTableRowAdded(java.lang.String, java.lang.String)
		 */
		public void dynamicTableRowAdded(String channelId, String tableName){}

		/* (non-Javadoc)
		 * @see pnm.newgui.common.NewGuiDataEventsListener#dynamicTableRowRemoved(java.lang.String, java.lang.String)
		 */
		public void dynamicTableRowRemoved(String channelId, String tableName){}
		
		/* (non-Javadoc)
		 * @see pnm.newgui.common.NewGuiDataEventsListener#fieldAdded(java.lang.String)
		 */
		public void fieldAdded(String screenId){}

		/* (non-Javadoc)
		 * @see pnm.newgui.common.NewGuiDataEventsListener#tableAdded(java.lang.String)
		 */
		public void tableAdded(String screenId){}
		
		/* (non-Javadoc)
		 * @see pnm.newgui.common.NewGuiDataEventsListener#isFieldChangeNotificationOn()
		 */
		@Override
		public boolean isFieldChangeNotificationOn()
		{
			return notifyOfFieldChanges;
		}
		
		/* (non-Javadoc)
		 * @see pnm.newgui.common.NewGuiDataEventsListener#nontableFieldValueSet(java.lang.String, java.lang.String, boolean, boolean, boolean, java.lang.String)
		 */
		public void nontableFieldValueSet(String windowName, String fieldName, boolean isInt,
				boolean isEnum, boolean updateCache, String newValue)
		{
			// Non-table fields have no channel or row, so both are passed as PARAM_NOT_APPL.
			depmanagerRunner.handleDependenciesInAwtThread(fieldName, newValue, PARAM_NOT_APPL, PARAM_NOT_APPL, isInt, isEnum);
		}

		/* (non-Javadoc)
		 * @see pnm.newgui.common.NewGuiDataEventsListener#tableFieldValueSet(java.lang.String, java.lang.String, int, java.lang.String, boolean, boolean, boolean, java.lang.String)
		 */
		public void tableFieldValueSet(String windowName, String tableName, int rowIdx,	String fieldName, boolean isInt, 
				boolean isEnum, boolean updateCache, String newValue)
		{
			if (null != tableName)
			{
				int channelNumber, rowNum;
				int tempVal = -1;
				switch (tableName)
				{
					case TABLE_NAME_PL_DPL:
						tempVal = Integer.parseInt(getFieldValueInRow(TABLE_NAME_PL_DPL, FIELD_NAME_PL_DPL_NUMBER, rowIdx));
						// The dependency manager works with 1-based channel and row numbers.
						// Example: PL/DPL number 31 gives channel 3 and row ((31 - 1) % 14) + 1 =
						// 3, which is one more than the 0-based position used for controls.
						channelNumber = ((tempVal - 1) / PL_DPL_TABLE_ROWS_FOR_CHANNEL) + 1; // 1-based
						rowNum = ((tempVal - 1) % PL_DPL_TABLE_ROWS_FOR_CHANNEL) + 1; // 1-based
						depmanagerRunner.handleDependenciesInAwtThread(fieldName, newValue, channelNumber, rowNum, isInt, isEnum);
						break;
					case TABLE_NAME_MULTINAC:
						tempVal = Integer.parseInt(getFieldValueInRow(TABLE_NAME_MULTINAC, FIELD_NAME_MULTINAC_NUMBER, rowIdx));
						channelNumber = ((tempVal - 1) / MULTINAC_TABLE_ROWS_FOR_CHANNEL) + 1; // 1-based
						rowNum = ((tempVal - 1) % MULTINAC_TABLE_ROWS_FOR_CHANNEL) + 1; // 1-based
						depmanagerRunner.handleDependenciesInAwtThread(fieldName, newValue, channelNumber, rowNum, isInt, isEnum);
						break;
					case TABLE_NAME_MC_PERS_DIGITAL:
						// Digital rows are reported by their display channel number, not their row
						// index.
						channelNumber = getChannelDisplayNumber(rowIdx);
						depmanagerRunner.handleDependenciesInAwtThread(fieldName, newValue, channelNumber, PARAM_NOT_APPL, isInt, isEnum);
						break;
					case TABLE_NAME_MC_PERS_ANALOG:
						// The analog channel number field is passed directly as the channel
						// number, on the assumption that it matches the digital display number.
						String analogChannelNum = getFieldValueInRow(TABLE_NAME_MC_PERS_ANALOG, FIELD_NAME_MC_ANALOG_NUMBER, rowIdx);
						tempVal = Integer.parseInt(analogChannelNum);
						depmanagerRunner.handleDependenciesInAwtThread(fieldName, newValue, tempVal, PARAM_NOT_APPL, isInt, isEnum);
						break;
					default:
						break;
				}
			}
		}
	}
	
	/**
	 * Table events handler used in OnePanelGui mode.
	 */
	protected class OnePanelModePnmTableEventsHandler extends PnmTableEventsHandler
	{
		protected OnePanelModePnmTableEventsHandler()
		{
			super(MultichannelAdapter.this);
		}
		
		/**
		 * Set the indicator for the cell in the table
		 */
		@Override
		public void pnmCellIndicatorSet(UIConfigTable table, Integer rowId, int column, int intVal)
		{
			if (0 <= column)
			{
				UIConfigField fld = getOneGuiModeControl(getTableGroupName(table), rowId, column);
				if (null!= fld)
				{
					fld.setIndicator(intVal);
				}
			}
			else
			{
				// Special handling - this is a column wide action.
				TableInfo ti = getTableInfo(getTableGroupName(table));
				if (ti != null)
				{
					int numberOfColumns = ti.getNumberOfColumns();
					// A negative column means the indicator applies to the whole row, so each
					// column's displayed control is updated in turn.
					UIConfigField fld = null;
					for (int index=0; index < numberOfColumns; index++)
					{
						fld = getOneGuiModeControl(getTableGroupName(table), rowId, index);
						if (null != fld)
						{
							fld.setIndicator(intVal);
						}
					}
				}
			}
		}
	}
}
