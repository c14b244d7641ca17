/*
 * Applies the enable/disable, value and option-list rules among the per-channel fields of a
 * multichannel station configuration, reading and writing fields through a MultichannelAdapter.
 * The constructor fills the dep map from condition strings (DepTrigger) to arrays of DepResult and
 * gives each of them this manager as its NewGuiDependencyMgr. The public methods with field-name
 * and custom-parameter arguments (setFieldValue, setEnumListId, setFieldEnabledState,
 * customActionPerform, triggerDependency, getFieldInstancesCount) are the ones those objects reach
 * back into. handleFieldValueChanged pushes each change onto a stack whose top supplies the
 * current channel, code-table row and trigger row to every callback. The startup methods, write
 * and copy checks and numbered custom actions handle frequencies, duplicate codes and device
 * ranges.
 */
package css.metadata.convbr.multichnl.adapter;

import css.core.util.popup.ErrorPopup;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_br.validation.BrConstants;
import css.metadata.common_br.validation.conf_to_srvc_deps.SimulcastOffsetDependencyClient;
import css.metadata.convbr.validation.ConvbrConstants;

import static css.metadata.convbr.multichnl.adapter.MultichannelAdapter.MULTINAC_TABLE_ROWS_FOR_CHANNEL;
import static css.metadata.convbr.multichnl.adapter.MultichannelAdapter.PARAM_NOT_APPL;
import static css.metadata.convbr.multichnl.adapter.MultichannelAdapter.PL_DPL_TABLE_ROWS_FOR_CHANNEL;
import static css.metadata.convbr.multichnl.adapter.MultichannelAdapter.USE_ONLY_CODE_TABLE_NUM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import pnm.config.configwindow.XField;
import pnm.newgui.common.DepResult;
import pnm.newgui.common.DepTrigger;
import pnm.newgui.common.NewGuiDependencyMgr;
import pnm.newgui.common.NewGuiTablesManager;
import pnm.newgui.common.NewGuiUtilities;
import pnm.ui.PnmDialog;
import pnm.util.PnmLogger;

public class MultichnlDependencyMgr implements NewGuiDependencyMgr {

	private static final PnmLogger LOG = PnmLogger.getPnmLogger(MultichnlDependencyMgr.class);

	//Divisibility checks
	protected static final int DIV_3125 = 3125;
	/**
	 * Divisors in Hz: 2500 is 2.5 kHz and 3125 is 3.125 kHz, the two steps named in the warning of
	 * customAct_FreqDivisibilityCheck. A frequency passes if it divides evenly by either one.
	 */
	protected static final int DIV_2500 = 2500;

	/**
	 * Symbolic field names as the adapter knows them. Trigger conditions below are built by
	 * appending value suffixes such as IS_ENABLED to these names, so changing one of these strings
	 * changes every condition and result that refers to it.
	 */
	public static final String FN_ALARM_TONES_OVER_THE_AIR = "convBRMCAlarmTonesOverAirStatus";
	public static final String FN_ALARM_TONES_OVER_WL = "convBRMCAlarmTonesOverWLStatus";
	public static final String FN_ANALOG_REPEATER_ACTIVATION = "convBRMCAnalogRptrActivation";
	public static final String FN_ANALOG_REPEATER_BOOST = "convBRMCAnalogRptrBoostStatus";
	public static final String FN_ANALOG_REPEATER_HOLDIN = "convBRMCAnalogRptrHoldIn";
	public static final String FN_ANALOG_RX_ACTIVATION = "convBRMCAnalogRxActivation";
	public static final String FN_ASTRO_REPEAT = "convBRMCAstroRepeatStatus";
	public static final String FN_ASTRO_TO_WIRELINE = "convBRMCAstroToWirelineStatus";
	public static final String FN_AUDIO_FILTER_DE_EMPHASIS = "convBRMCDeEmphasisStatus";
	public static final String FN_AUDIO_FILTER_PRE_EMPHASIS = "convBRMCPreEmphasisStatus";
	public static final String FN_AUDIO_FILTER_RF_RX_HI_PASS = "convBRMCHighPassFilterStatus";
	public static final String FN_AUDIO_HOLD_OFF_TIMER_DURATION = "convBRMCHoldOffTimer";
	public static final String FN_AUDIO_HOLD_OFF_TIMER_STATUS = "convBRMCHoldOffTimerStatus";
	/**
	 * Not found in any table by getFieldInstancesCount, which reports one instance per channel for
	 * this name. Its value is compared with AUTOCALC_ON_VAL and set to AUTOCALC_OFF_VAL by the
	 * autocalc handlers.
	 */
	public static final String FN_AUTOCALC_FREQ = "autocalc_freq";
	public static final String FN_BASE_STATION_IDENTIFICATION = "convBRMCBsiID";
	public static final String FN_BSI_OVER_WIRELINE = "convBRMCBsiOTWLStatus";
	public static final String FN_BSI_STATUS_TIMEOUT = "convBRMCBsiTimer";
	public static final String FN_BSI_TRANSMISSION = "convBRMCBsiStatus";
	public static final String FN_CARRIER_SQUELCH_TRANSITION = "convBRMCCsqTransition";
	public static final String FN_CHANNEL_ENABLED = "convBRMCRowStatus";
	public static final String FN_CHANNEL_OPERATION = "convBRMCPersonalityOperation";
	public static final String FN_COMPANDER = "convBRMCCompanderStatus";
	public static final String FN_DIGITAL_TX_MODULATION = "convBRMCExciterTxModType";
	public static final String FN_FM_TX_POWER_OUT_MAX = "brPwrAmpTxPwrOutMax";
	public static final String FN_FM_TX_POWER_OUT_MIN = "brPwrAmpTxPwrOutMin";
	public static final String FN_INFRA_TIMEOUT_TIMER_STATUS = "convBRMCInfraTimeoutTimerStatus";
	public static final String FN_INFRASTRUCTURE_TIMEOUT_TIMER_DURATION = "convBRMCInfraTimeoutTimer";
	public static final String FN_LOCAL_TIMEOUT_TIMER_DURATION = "convBRMCLocalTimeoutTimer";
	public static final String FN_LOCAL_TIMEOUT_TIMER_STATUS = "convBRMCLocalTimeoutTimerStatus";
	public static final String FN_MONITOR_RECEIVER_ACTIVITY = "convBRMCMRAConfig";
	public static final String FN_MULTI_PL = "convBRMCMultiPL";
	public static final String FN_MULTINAC_ROW_ENABLED = "convBRMCNACRowStatus";
	public static final String FN_NOISE_CANCELLER = "convBRMCNoiseCancellerStatus";
	public static final String FN_PHONE_PATCH = "convBRMCPhonePatchStatus";
	public static final String FN_PHONE_PATCH_TIMER_DUR = "convBRMCPhonePatchTimer";
	public static final String FN_PHONE_PATCH_TIMER_STATUS = "convBRMCPhonePatchTimerStatus";
	public static final String FN_PL_DEVIATION = "convBRMCPlDeviation";
	public static final String FN_PL_DPL_ROW_ENABLED = "convBRPLRowStatus";
	public static final String FN_RECEIVE_CHNL_BANDWIDTH = "convBRMCRxChannelBandwidth";
	public static final String FN_REPEAT_DROPOUT_DELAY = "convBRMCRepHangTimeConfig";
	public static final String FN_REPEAT_DROPOUT_DELAY_DURATION = "convBRMCRepHangTime";
	public static final String FN_REPEAT_TIMEOUT_TIMER = "convBRMCRepTimeoutTimerStatus";
	public static final String FN_REPEAT_TIMEOUT_TIMER_DURATION = "convBRMCRepTimeoutTimer";
	public static final String FN_RF_CHANNEL_INT_DURATION = "convBRMCReceiverThreTimer";
	public static final String FN_RX_FREQ_ON_HW_SCREEN = "convBRMCRxFrequencyHidden";
	public static final String FN_RX_FREQUENCY = "convBRMCRxFrequency";
	public static final String FN_RX_FREQUENCY_MAX = "brReceiverRxMaxFreq";
	public static final String FN_RX_FREQUENCY_MIN = "brReceiverRxMinFreq";
	public static final String FN_RX_NAC = "convBRMCRxNAC";
	public static final String FN_RX_NAC_OPERATION = "convBRMCRxNacOperation";
	public static final String FN_RX_SQUELCH_CODE = "convBRMCRxSquelchCode";
	public static final String FN_RX_SQUELCH_TYPE = "convBRMCRxSquelchType";
	public static final String FN_STARTUP_ON_LAST_ACT_PERS = "convBRStartupOnLastActivePersonality";
	public static final String FN_STARTUP_PERS = "convBRStartupPersonality";
	/**
	 * Like FN_AUTOCALC_FREQ, this name gets one instance per channel in getFieldInstancesCount,
	 * and its per-channel value is reset through adapter.setPriorityFieldValueToDefault.
	 */
	public static final String FN_TRANSMITTER_PRIORITIES = "ENHANCED_PRIORITY_FIELD";
	public static final String FN_TX_FREQUENCY = "convBRMCTxFrequency";
	public static final String FN_TX_FREQUENCY_MAX = "brExciterTxMaxFreq";
	public static final String FN_TX_FREQUENCY_MIN = "brExciterTxMinFreq";
	public static final String FN_TX_IDLE_FREQUENCY = "convBRMCTxIdleFrequency";
	public static final String FN_TX_NAC = "convBRMCTxNAC";
	public static final String FN_TX_NAC_SEL_BY_LAST_DURATION = "convBRMCRxNacExpTimer";
	public static final String FN_TX_NAC_SELECTED_BY_LAST = "convBRMCTransmitLastRxNacOperation";
	public static final String FN_TX_PL_DPL_SELECTED_BY_LAST = "convBRMCTransmitLastRxPLOperation";
	public static final String FN_TX_PL_DPL_SELECTED_BY_LAST_DURATION = "convBRMCRxPLExpTimer";
	public static final String FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM = "convBRMCTxPwrLvlBattBckForLSM";
	public static final String FN_TX_POWER_LEVEL_BATTERY_BCKP = "convBRMCTxPwrLvlBattBck";
	public static final String FN_TX_POWER_OUT = "convBRMCTxPowerOut";
	public static final String FN_TX_POWER_OUT_LSM = "convBRMCTxPowerOutForLSM";
	public static final String FN_TX_POWER_OUT_LSM_MAX = "brPwrAmpLSMTxPwrOutMax";
	public static final String FN_TX_POWER_OUT_LSM_MIN = "brPwrAmpLSMTxPwrOutMin";
	public static final String FN_TX_RATED_DEVIATION = "convBRMCTxRatedDeviation";
	public static final String FN_TX_SQUELCH_CODE = "convBRMCTxSquelchCode";
	public static final String FN_TX_SQUELCH_TYPE = "convBRMCTxSquelchType";
	public static final String FN_USER_ACCESS = "convBRMCUserAccess";
	public static final String FN_CHANNEL_DESCRIPTION = "convBRMCPersonalityDescription";
	public static final String FN_WL_PRIORITY = "convBRMCWlPriority";
	public static final String FN_RPTR_PRIORITY = "convBRMCRptrPriority";
	public static final String FN_PHONE_PRIORITY = "convBRMCPhonePriority";
	public static final String FN_LOCAL_PRIORITY = "convBRMCLocalPriority";

	//Hidden fields on the scan screen
	private static final String FN_TX_FREQS_SCAN_SCREEN = "txFreq_hidden";
	/**
	 * Receives the sorted, comma-separated display numbers of the enabled channels, e.g. "1,3,7";
	 * written by updateEnabledChannelsOnScan and customAct_HandleEnabledChannelsUpdate.
	 */
	public static final String FN_ENABLED_PERS_ON_SCAN_SCREEN = "enabledPersonality_hidden";

	//GUI screen names
	private static final String HW_SCREEN = "convbr_hardware";
	/**
	 * Screen names used with other-screen field names when reading or writing fields of the
	 * hardware, options, infrastructure, scan and repeater screens, and as the third column of
	 * otherScreenDependencyFlds.
	 */
	private static final String OPTIONS_SCREEN = "br_options";
	private static final String INFRA_SCREEN = "br_infrastructure";
	private static final String SCAN_SCREEN = "br_scan";
	private static final String RPTR_CONF_SCREEN = "convbr_repeater";

	//HW Dependency fields
	public static final String FN_HW_PLATFORM = "hwconfig_hwplatform_hidden";
	public static final String FN_MULTI_CODED_SQUELCH = "convBRMultiCodedSquelch_hidden";
	public static final String FN_SIMULCAST_OPERATION = "convBRSimulcastOpt_hidden";
	public static final String FN_TRANS_OPT_CARD = "convBRSacCardOption_hidden2";
	public static final String FN_PHONE_PATCH_INTERFACE = "convBRPhonePatch_hidden";
	public static final String FN_COMPARATOR = "convBRComparator_hidden";
	public static final String FN_INFRASTR_INTERFACE = "convbr_infrastructure_interface_hidden";
	public static final String FN_STATION_TYPE = "brStationType_hidden";
	public static final String FN_RTTE_CAPABLE = "brRTTECapable_onChnlPers";
	public static final String FN_TOC_ACTUAL = "brActualTransceiverOptionCardStatus_onChnlPers";
	public static final String FN_RPTR_BASE_OPER = "cvbrRptConfig_onChnlPers";

	//Transceiver type flag
	public static final String FN_TRANSCEIVER_TYPE = "brTransciever_onChnlPers";

	//DFSI capable flag
	public static final String FN_DFSI_CAPABLE = "convBRDfsiCapable_hidden2";

	// This is a list of channel fields that should be copied along with the
	// channel
	private static final List<String> digitalFields = Arrays.asList(FN_CHANNEL_DESCRIPTION, FN_CHANNEL_OPERATION,
	            FN_TX_RATED_DEVIATION, FN_RECEIVE_CHNL_BANDWIDTH, FN_DIGITAL_TX_MODULATION, FN_TX_POWER_OUT,
	            FN_TX_POWER_LEVEL_BATTERY_BCKP, FN_TX_FREQUENCY, FN_TX_IDLE_FREQUENCY, FN_RX_FREQUENCY,
	            FN_BSI_TRANSMISSION, FN_BSI_STATUS_TIMEOUT, FN_BASE_STATION_IDENTIFICATION, FN_WL_PRIORITY,
	            FN_RPTR_PRIORITY, FN_PHONE_PRIORITY, FN_LOCAL_PRIORITY, FN_INFRA_TIMEOUT_TIMER_STATUS,
	            FN_INFRASTRUCTURE_TIMEOUT_TIMER_DURATION, FN_REPEAT_TIMEOUT_TIMER,
	            FN_REPEAT_TIMEOUT_TIMER_DURATION, FN_REPEAT_DROPOUT_DELAY, FN_REPEAT_DROPOUT_DELAY_DURATION,
	            FN_MONITOR_RECEIVER_ACTIVITY, FN_RF_CHANNEL_INT_DURATION, FN_RX_NAC_OPERATION,
	            FN_TX_NAC_SELECTED_BY_LAST, FN_TX_NAC_SEL_BY_LAST_DURATION, FN_ASTRO_REPEAT, FN_ASTRO_TO_WIRELINE,
	            FN_TX_POWER_OUT_LSM, FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM);

	/**
	 * Fields of the analog per-channel table "channel_pers_table_analog"; digitalFields above
	 * belong to "channel_pers_table". Both lists are used for copying a channel and for resetting
	 * it to defaults, and each list is paired with its own table name there, so a field placed in
	 * the wrong list is looked up in the wrong table.
	 */
	private static final List<String> analogFields = Arrays.asList(FN_PL_DEVIATION, FN_BSI_OVER_WIRELINE,
	            FN_ANALOG_RX_ACTIVATION, FN_ANALOG_REPEATER_ACTIVATION, FN_ANALOG_REPEATER_HOLDIN,
	            FN_ANALOG_REPEATER_BOOST, FN_LOCAL_TIMEOUT_TIMER_STATUS, FN_LOCAL_TIMEOUT_TIMER_DURATION,
	            FN_ALARM_TONES_OVER_THE_AIR, FN_ALARM_TONES_OVER_WL, FN_AUDIO_FILTER_PRE_EMPHASIS,
	            FN_AUDIO_FILTER_DE_EMPHASIS, FN_AUDIO_FILTER_RF_RX_HI_PASS, FN_AUDIO_HOLD_OFF_TIMER_STATUS,
	            FN_AUDIO_HOLD_OFF_TIMER_DURATION, FN_COMPANDER, FN_PHONE_PATCH, FN_PHONE_PATCH_TIMER_STATUS,
	            FN_PHONE_PATCH_TIMER_DUR, FN_CARRIER_SQUELCH_TRANSITION, FN_MULTI_PL, FN_TX_PL_DPL_SELECTED_BY_LAST,
	            FN_TX_PL_DPL_SELECTED_BY_LAST_DURATION, FN_NOISE_CANCELLER);

	//	Channel fields whose default value is set as an integer
	private static final List<String> calculatedFields = Arrays.asList(FN_PL_DEVIATION);

	/*	This list contains a list of fields, that needs to be copied along
	with the channel when the channel is copied. These fields contain
	access code tables - one table containing all the channel rows */
	private static final List<String> pldplFields = Arrays.asList(FN_PL_DPL_ROW_ENABLED, FN_RX_SQUELCH_TYPE,
	        FN_RX_SQUELCH_CODE, FN_TX_SQUELCH_TYPE, FN_TX_SQUELCH_CODE, FN_USER_ACCESS);

	/*	This list contains a list of fields, that needs to be copied along
	with the channel when the channel is copied. These fields contain
	access code tables - one table containing all the channel rows */
	private static final List<String> multinacFields = Arrays.asList( FN_MULTINAC_ROW_ENABLED, FN_RX_NAC, FN_TX_NAC);

	// {field on this screen, source field, source screen}
	private static final Object [][] otherScreenDependencyFlds = new Object[][]{
			{ FN_HW_PLATFORM, "hwconfig_hwplatform", HW_SCREEN},
			{ FN_MULTI_CODED_SQUELCH, "convBRMultiCodedSquelch", OPTIONS_SCREEN},
			{ FN_SIMULCAST_OPERATION, "convBRSimulcastOpt", OPTIONS_SCREEN},
			{ FN_TRANS_OPT_CARD, "convBRSacCardOption", HW_SCREEN},
			{ FN_PHONE_PATCH_INTERFACE, "convBRPhonePatch", OPTIONS_SCREEN},
			{ FN_COMPARATOR, "convBRComparator", INFRA_SCREEN},
			{ FN_INFRASTR_INTERFACE, "convbr_infrastructure_interface", INFRA_SCREEN},
			{ FN_STATION_TYPE, "brStationType", HW_SCREEN},
			{ FN_RTTE_CAPABLE, "brRTTECapable", HW_SCREEN },
			{ FN_TOC_ACTUAL, "brActualTransceiverOptionCardStatus", HW_SCREEN },
			{ FN_RPTR_BASE_OPER, "cvbrRptConfig", RPTR_CONF_SCREEN},
			{ FN_TRANSCEIVER_TYPE, "brTransciever", HW_SCREEN}
	};

	//Channel operation values
	private static final String CHAN_ANALOG_ONLY_VAL  = "1";
	/**
	 * Channel operation codes: "1" analog only, "2" the mode named ASTRO_ONLY, "3" both.
	 * getGlobalChannelOperation, the noise canceller rule and the RTTE check compare stored values
	 * with these strings.
	 */
	private static final String CHAN_ASTRO_ONLY_VAL = "2";
	private static final String CHAN_ANALOG_ASTRO_VAL = "3";


	//Simulcast
	private static final String SIMULCAST_ENABLED_VAL = "1";
	/**
	 * Simulcast operation codes "1" enabled, "2" disabled, "3" select, switched on by the two
	 * simulcast delay recalculations; the SIMCAST_* suffixes below join them for trigger
	 * conditions.
	 */
	private static final String SIMULCAST_DISABLED_VAL = "2";
	private static final String SIMULCAST_SELECT_VAL = "3";

	//Modulation Type and Field Transceiver Type
	private static final String TX_MOD_C4FM_VAL = "2";
	/**
	 * A mixed set of analog and digital channels keeps the analog attack delay enabled unless the
	 * transceiver type equals this value; TX_MOD_C4FM_VAL ("2") is the modulation every enabled
	 * channel needs for RTTE mode.
	 */
	private static final String XCVR_GEN_1_VAL = "3";

	//PL DPL CSQ value field
	private static final String CSQ_VAL = "1";
	/**
	 * Squelch type codes: "1" CSQ, "2" PL, "3" DPL. The IS_SET_TO_* strings are the same codes
	 * with a leading colon for use in trigger conditions. Duplicate checks compare only PL rows
	 * with PL rows and DPL rows with DPL rows.
	 */
	private static final String DPL_VAL = "3";
	private static final String PL_VAL = "2";
	private static final String IS_SET_TO_CSQ = ":1";
	private static final String IS_SET_TO_DPL = ":3";
	private static final String IS_SET_TO_PL = ":2";

	/**
	 * Default squelch code and NAC text written when a channel is disabled. The two reserved Rx
	 * NAC strings are written into row 1 by Rx NAC operations 2 and 3 and trigger a warning when
	 * typed by hand.
	 */
	private static final String RXTX_SQUELCH_CODE_DEFAULT_STRING_VAL = "670";
	private static final String RXTX_NAC_DEFAULT_STRING_VAL = "293";
	private static final String RECEIVE_MON_RX_NAC_VAL = "F7E";
	private static final String COMMUNITY_REP_RX_NAC_VAL = "F7F";

	//Generic enabled/disabled value fields
	private static final String ENABLED_VAL = "1";
	/**
	 * Generic two-state codes "1" enabled and "2" disabled; IS_ENABLED and IS_DISABLED carry them
	 * as ":1" and ":2" suffixes. The autocalc checkbox uses its own pair, "1" on and "0" off.
	 */
	private static final String DISABLED_VAL = "2";
	public static final String AUTOCALC_ON_VAL = "1";
	public static final String AUTOCALC_OFF_VAL = "0";
	private static final String IS_ENABLED = ":1";
	private static final String IS_DISABLED = ":2";

	/**
	 * Simulcast suffixes that each accept two codes: "1|3" reads as enabled or select, "2|3" as
	 * disabled or select.
	 */
	private static final String SIMCAST_ENABLED_OR_SELECT = ":1|3";
	private static final String SIMCAST_DISABLED_OR_SELECT = ":2|3";

	/**
	 * Condition fragments built as field name, colon and value(s): "|" joins alternatives as in
	 * ":1|3", "!" negates as in ":!1", and fragments are joined with "," to require several
	 * conditions in one DepTrigger.
	 */
	private static final String STATION_ANALOG_ONLY = FN_STATION_TYPE + ":!1";
	private static final String STATION_ASTRO_CAI_CAPABLE = FN_STATION_TYPE + ":1";
	private static final String RPTR_BASE_IS_REPEATER = FN_RPTR_BASE_OPER + IS_ENABLED;
	private static final String CHANNEL_ANALOG_ONLY = FN_CHANNEL_OPERATION + IS_ENABLED;
	private static final String CHANNEL_NOT_ANALOG_CAPABLE = FN_CHANNEL_OPERATION + IS_DISABLED;
	private static final String CHANNEL_ANALOG_CAPABLE = FN_CHANNEL_OPERATION + ":1|3";
	private static final String CHANNEL_CAI_CAPABLE = FN_CHANNEL_OPERATION + ":2|3";
	private static final String CHANNEL_ENABLED = FN_CHANNEL_ENABLED + IS_ENABLED;
	private static final String CHANNEL_DISABLED = FN_CHANNEL_ENABLED + IS_DISABLED;
	/**
	 * Platform conditions test the hidden platform field for the value "1". isInGtrMode and
	 * customAct_UpdatePlAndNacRowsOnHWChange test the same value directly instead of through a
	 * trigger.
	 */
	private static final String HW_PLATFORM_IS_NOT_GTR8000 = FN_HW_PLATFORM + ":!" + ENABLED_VAL;
	private static final String HW_PLATFORM_IS_GTR8000 = FN_HW_PLATFORM + ":" + ENABLED_VAL;

	private static final String INFRASTRUCTURE_INTERFACE_IS_NONE = FN_INFRASTR_INTERFACE + ":3"; //3 - None enum
	private static final String INFRASTRUCTURE_INTERFACE_NOT_NONE = FN_INFRASTR_INTERFACE + ":!3"; //3 - None enum
	private static final String INFRASTRUCTURE_INTERFACE_IS_NONE_OR_2_OR_4_WIRE = FN_INFRASTR_INTERFACE + ":3|5|6";
	private static final String INFRASTRUCTURE_INTERFACE_IS_V24_OR_HYBRID_OR_ETH = FN_INFRASTR_INTERFACE + ":1|2|4";
	private static final String INFRASTRUCTURE_INTERFACE_IS_NONE_OR_V24_OR_ETH = FN_INFRASTR_INTERFACE + ":3|2|1";
	private static final String INFRASTRUCTURE_INTERFACE_IS_HYBRID_OR_2_OR_4_WIRE = FN_INFRASTR_INTERFACE + ":4|5|6";

	private static final String COMPARATOR_NOT_NONE = FN_COMPARATOR + ":!3"; //3 - None enum
	private static final String COMPARATOR_IS_NONE = FN_COMPARATOR + ":3";
	private static final String COMPARATOR_IS_GRV = FN_COMPARATOR + ":7"; //7 - GRV enum
	private static final String COMPARATOR_IS_NOT_GRV = FN_COMPARATOR + ":!7"; //7 - GRV enum
	private static final String COMPARATOR_IS_GCM = FN_COMPARATOR + ":2"; // 2 - GCM enum
	private static final String COMPARATOR_NONE_OR_GCM_GRV_MLC_OR_MLC = FN_COMPARATOR + ":3|1|4";

	private static final String PHONE_PATCH_INTF_ENABLED = FN_PHONE_PATCH_INTERFACE + ":" + ENABLED_VAL;
	private static final String PHONE_PATCH_INTF_DISABLED = FN_PHONE_PATCH_INTERFACE + ":" + DISABLED_VAL;

	/**
	 * Rx NAC operation "1" is normal and "4" is multi NAC; "2" and "3" write the reserved Rx NAC
	 * strings into row 1 in setupMultiNACDependencies.
	 */
	private static final String RX_NAC_OPERATION_IS_NOT_NORMAL = FN_RX_NAC_OPERATION + ":!1";
	private static final String RX_NAC_OPERATION_IS_NORMAL = FN_RX_NAC_OPERATION + ":1";
	private static final String RX_NAC_OPERATION_IS_NOT_MULTINAC = FN_RX_NAC_OPERATION + ":!4";
	private static final String RX_NAC_OPERATION_IS_MULTINAC = FN_RX_NAC_OPERATION + ":4";

	private static final String DFSI_CAPABLE_ENABLED = FN_DFSI_CAPABLE + ":1";
	private static final String DFSI_CAPABLE_DISABLED = FN_DFSI_CAPABLE + ":2";

	//GENERIC actions
	private static final int ACT_HANDLE_FREQ_DIVISIBILITY = 1;
	/**
	 * Custom action codes carried by DepResult and dispatched by customActionPerform; each value
	 * must be distinct because the switch there runs exactly one handler per code.
	 */
	private static final int ACT_HANDLE_ENABLED_CHANNELS_LIST_UPDATE = 4;
	private static final int ACT_UPDATE_PL_ROWS_ON_HW_CHANGED = 5;
	private static final int ACT_DISSALOW_DUPLICATED_RX_SQUELCH_CODES = 6;
	private static final int ACT_DISSALOW_DUPLICATED_RX_NAC_CODES = 7;
	private static final int ACT_NAC_CODE_WARNING = 8;
	private static final int ACT_LOSE_RED_INDICATORS = 9;
	private static final int ACT_HANDLE_RX_FREQ_CHANGED =10;
	private static final int ACT_HANDLE_AUTOCALCULATE_DEPS =11;
	private static final int ACT_HANDLE_AUTOCALCULATE = 12;
	//GUI specific actions
	protected static final int ACT_HANDLE_TX_RATED_DEV_DEPENDENCY = 13;
	protected static final int ACT_HANDLE_RX_CHAN_BW_DEPENDENCY = 14;
	protected static final int ACT_HANDLE_RTTE_DEPENDENCY = 15;
	protected static final int ACT_HANDLE_ANLG_SIM_OFFSET_DEP=16;
	protected static final int ACT_HANDLE_DIGITAL_SIM_OFFSET_DEP=17;
	private static final int ACT_DESELECT_CHECKBOXES = 18;

	//custom parameters passed to the dependency results
	private static final String CUSTOM_PARAM_SKIP_FIRST_ROW = "SKIP_FIRST_ROW";
	/**
	 * SKIP_FIRST_ROW and FIRST_ROW_ONLY narrow the code-table rows chosen in
	 * getParametersForFieldChange to rows 2..N or row 1. LEAVE_OLD_ENUM_VAL is passed on to the
	 * adapter by setEnumListId, and ALWAYS_CHANGE_VAL lets setFieldValue write outside a user
	 * change.
	 */
	private static final String CUSTOM_PARAM_FIRST_ROW_ONLY = "FIRST_ROW_ONLY";
	private static final String CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL = "LEAVE_OLD_ENUM_VAL";
	private static final String CUSTOM_PARAM_ALWAYS_CHANGE_VAL = "ALWAYS_CHANGE_VAL";

	/**
	 * Parallel label/value lists for the Tx rated deviation and Rx channel bandwidth options:
	 * label i belongs to value i. The *All lists hold every option and also supply the label for a
	 * current value that is missing from a narrower list in performTBandDependency.
	 */
	private final List<String> labelsTxRatedDev900VhfUhf2List = new ArrayList<String>();
	private final List<Integer> valuesTxRatedDev900VhfUhf2List = new ArrayList<Integer>();

	private final List<String> labelsTxRatedDevUhf1List = new ArrayList<String>();
	private final List<Integer> valuesTxRatedDevUhf1List = new ArrayList<Integer>();

	private final List<String> labelsTxRatedDevAllList = new ArrayList<String>();
	private final List<Integer> valuesTxRatedDevAllList = new ArrayList<Integer>();

	private final List<String> labelsRxChanBw900VhfUhf2List = new ArrayList<String>();
	private final List<Integer> valuesRxChanBw900VhfUhf2List = new ArrayList<Integer>();

	private final List<String> labelsRxChanBwUhf1List = new ArrayList<String>();
	private final List<Integer> valuesRxChanBwUhf1List = new ArrayList<Integer>();

	private final List<String> labelsRxChanBwAllList = new ArrayList<String>();
	private final List<Integer> valuesRxChanBwAllList = new ArrayList<Integer>();

	/**
	 * -2 is the other special trigger row and means every instance of the field, as handled by
	 * getRowNumbersForCurrentTrigger.
	 */
	public static final int ROW_NOT_SET = -1; // Const used in customActionPerform in Dep Parameters

	/**
	 * Channel number to whether its Tx and Rx frequencies were equal at the last check.
	 * updateIsTxRxEqual fills channels 1..LAST_CHANNEL and performIdleFrequencyRecalculate unboxes
	 * an entry, so the map must be filled before any frequency edit reaches it.
	 */
	private Map<Integer, Boolean> txRxFrequencyEqualityMap = new HashMap<Integer, Boolean>();

	/**
	 * Trigger to results. A HashMap has no iteration order, so triggers are evaluated in no fixed
	 * sequence; whether two triggers with the same condition text share one key or stand side by
	 * side depends on DepTrigger's equals and hashCode.
	 */
	private Map<DepTrigger, DepResult[]> dep = new HashMap<DepTrigger, DepResult[]>();

	/**
	 * Context stack: the top entry gives every callback the changed field and value, the current
	 * channel and code-table row, the trigger fields and the trigger row. The constructor leaves a
	 * base entry with no changed field, which is the context startup runs see.
	 */
	Stack<DependencyParameters> stack = new Stack<DependencyParameters>();

	private MultichannelAdapter adapter;
	/**
	 * Set by performAutocalculateFromRxFreqChange just before it writes a Tx frequency; the next
	 * Tx change handled by customAct_PerformAutocalculate clears it instead of offering an Rx
	 * recalculation. isActiveTxFreqAutocalcQuietPeriod does the same for an Rx value written after
	 * a Tx change.
	 */
	private boolean m_bRxFreqAutocalcQuietPeriod = false;    /*!< @brief Autocalc in effect, don't want to fire Tx Freq Autocalc CallBack */
	private boolean isActiveTxFreqAutocalcQuietPeriod = false; /*!< @brief Autocalc in effect, Suspend Autocalcs to avoid recursive
	                                                                   Checks eg if you have a Dep that listens for RxFreq and Updates TxFreq */

	private SimulcastOffsetDependencyClient simulcastXmitOffsetDepObj;

	/**
	 * Constructor, sets up the dependencies
	 */
	public MultichnlDependencyMgr(MultichannelAdapter adapter) {
		// Option lists are filled first and the base stack entry is pushed before any rule exists,
		// so getters reading stack.peek() always find an entry. Each setup method only adds
		// entries to dep; none reads field values.
		this.adapter = adapter;

		Collections.addAll(labelsTxRatedDev900VhfUhf2List, "2.5 kHz");
		Collections.addAll(valuesTxRatedDev900VhfUhf2List, 1);

		Collections.addAll(labelsTxRatedDevUhf1List, "2.5 kHz", "5 kHz");
		Collections.addAll(valuesTxRatedDevUhf1List, 1, 2);

		Collections.addAll(labelsTxRatedDevAllList, "2.5 kHz", "4 kHz", "5 kHz");
		Collections.addAll(valuesTxRatedDevAllList, 1, 3, 2);

		Collections.addAll(labelsRxChanBw900VhfUhf2List, "12.5 kHz Narrow", "12.5 kHz Wide");
		Collections.addAll(valuesRxChanBw900VhfUhf2List, 1, 5);

		Collections.addAll(labelsRxChanBwUhf1List, "12.5 kHz Narrow", "25.0 kHz", "12.5 kHz Wide");
		Collections.addAll(valuesRxChanBwUhf1List, 1, 2, 5);

		Collections.addAll(labelsRxChanBwAllList, "12.5 kHz Narrow", "25.0 kHz", "12.5 kHz Wide", "NPSPAC");
		Collections.addAll(valuesRxChanBwAllList, 1, 2, 5, 6);

		// Base context with no changed field: isStartupDependency returns true and
		// getParametersForFieldChange takes its startup branch whenever no change has been pushed
		// above it.
		stack.push(new DependencyParameters(ROW_NOT_SET, ROW_NOT_SET, null, null, false, false));

		//Following method calls add dependencies
		setupDependenciesFromHWPlatformOnly();
		setupDependenciesforComparatorTypeGRV();
		setupMultiPlDependencies_Codes();
		setupMultiPlDependencies();
		setupMultiNACDependencies();
		setupPowerDependencies();
		setupChannelOperationDependencies();
		setupStartupChannelDependencies();
		setupOtherFieldsDependencies();
		setupAnalogGroupDependencies();
		setupFiltersAndAlarmsDependencies();
		setupTimersDependencies();
		setupMultiPlAndMultiNacDefaultingDependencies();
		setupDependenciesFromHwPlatformAndChnlOpOnly();
		customAct_Setup();

		//Finish dependencies setup
		for (DepTrigger trg : dep.keySet()) {
			// Wiring runs after every setup call; an entry put into dep after this loop would be
			// left without the manager reference.
			trg.setNewGuiDependencyMgr(this);
			DepResult[] results = dep.get(trg);
			for (DepResult depResult : results) {
				depResult.setNewGuiDependencyMgr(this);
			}
		}
	}

	/**
	 * Rules for Rx NAC operation, the Tx NAC "selected by last" option with its duration, and the
	 * multi NAC table rows. Controls get complementary triggers (":1" and ":2") so each state
	 * leaves the dependent field defined. CHANNEL_ANALOG_ONLY is used here twice and again in
	 * other setup methods, each time with a new DepTrigger object.
	 */
	private void setupMultiNACDependencies() {
		dep.put(new DepTrigger(FN_TX_NAC_SELECTED_BY_LAST + IS_DISABLED), new DepResult[] {
		        //TxNACsBL Duration
		        new DepResult(FN_TX_NAC_SEL_BY_LAST_DURATION, DepResult.NOVALCHANGE, 2, true),
		 });

		dep.put(new DepTrigger(FN_TX_NAC_SELECTED_BY_LAST + IS_ENABLED), new DepResult[] {
		        //TxNACsBL Duration
		        new DepResult(FN_TX_NAC_SEL_BY_LAST_DURATION, DepResult.NOVALCHANGE, 1),
		 });

		// Analog-only channels affect both the Tx "selected by last" option, which carries
		// DISABLED_VAL, and the Rx NAC operation, which keeps its value.
		dep.put(new DepTrigger(CHANNEL_ANALOG_ONLY),
		        new DepResult[] {
		                //If channels are analog only Transmit Last must be disabled
		                new DepResult(FN_TX_NAC_SELECTED_BY_LAST, DISABLED_VAL, 2, true),
		                new DepResult(FN_RX_NAC_OPERATION, DepResult.NOVALCHANGE, 2, true) });

		//If station is not Gtr8000 and channel is enabled Transmit Last must be disabled
		dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000 + "," + CHANNEL_ENABLED ), new DepResult[] {
		        new DepResult(FN_TX_NAC_SELECTED_BY_LAST, DISABLED_VAL, 2, true) });

		dep.put(new DepTrigger(RX_NAC_OPERATION_IS_NORMAL), new DepResult[] {
		        new DepResult(FN_TX_NAC_SELECTED_BY_LAST, DISABLED_VAL, 2, true) });

		// Three fragments joined with ",": channel operation 2 or 3, platform value 1, and an Rx
		// NAC operation other than 1.
		dep.put(new DepTrigger(CHANNEL_CAI_CAPABLE + "," + HW_PLATFORM_IS_GTR8000 + "," + RX_NAC_OPERATION_IS_NOT_NORMAL),
		        new DepResult[] {
		                new DepResult(FN_TX_NAC_SELECTED_BY_LAST, DepResult.NOVALCHANGE, 1) });

		// The multi coded squelch option, read through its hidden copy from the options screen,
		// splits the Rx NAC operation rule for channels with operation 2 or 3 into two variants
		// that differ in their last two arguments.
		dep.put(new DepTrigger(CHANNEL_CAI_CAPABLE + ","
		        + FN_MULTI_CODED_SQUELCH + IS_ENABLED), new DepResult[] {
		                new DepResult(FN_RX_NAC_OPERATION, DepResult.NOVALCHANGE, 1, false, 1) });

		dep.put(new DepTrigger(CHANNEL_CAI_CAPABLE + ","
		        + FN_MULTI_CODED_SQUELCH + IS_DISABLED), new DepResult[] {
		                new DepResult(FN_RX_NAC_OPERATION, DepResult.NOVALCHANGE, 1, true, 2) });

		dep.put(new DepTrigger(CHANNEL_ANALOG_ONLY), new DepResult[] {
		        new DepResult(FN_MULTINAC_ROW_ENABLED, DISABLED_VAL, 2, true) });

		//Only the first Rx NAC row is enabled if Multi NAC is not selected
		dep.put(new DepTrigger(CHANNEL_CAI_CAPABLE + "," + RX_NAC_OPERATION_IS_NOT_MULTINAC), new DepResult[] {
		        new DepResult(FN_MULTINAC_ROW_ENABLED, ENABLED_VAL, 2,
		                true, CUSTOM_PARAM_FIRST_ROW_ONLY),
		        new DepResult(FN_MULTINAC_ROW_ENABLED, DepResult.NOVALCHANGE, 2,
		                true, -1, ACT_DESELECT_CHECKBOXES, CUSTOM_PARAM_SKIP_FIRST_ROW, null) });

		// With multi NAC selected, row 1 receives ENABLED_VAL through FIRST_ROW_ONLY and rows 2..N
		// are addressed through SKIP_FIRST_ROW without a value; the non-multi variant above sends
		// rows 2..N to ACT_DESELECT_CHECKBOXES instead.
		dep.put(new DepTrigger(CHANNEL_CAI_CAPABLE + "," + RX_NAC_OPERATION_IS_MULTINAC), new DepResult[] {
		        new DepResult(FN_MULTINAC_ROW_ENABLED, ENABLED_VAL, 2,
		                true, CUSTOM_PARAM_FIRST_ROW_ONLY),
		        new DepResult(FN_MULTINAC_ROW_ENABLED, DepResult.NOVALCHANGE, 1,
		                true, CUSTOM_PARAM_SKIP_FIRST_ROW) });

		// normalize Rx Nac edit box
		dep.put(new DepTrigger(FN_RX_NAC_OPERATION + ":1|4"), new DepResult[] {
		        new DepResult(FN_RX_NAC, DepResult.NOVALCHANGE, 1,
		                false) });

		//Receive Monitor mode
		dep.put(new DepTrigger(FN_RX_NAC_OPERATION + ":2"), new DepResult[] {
		        new DepResult(FN_RX_NAC, RECEIVE_MON_RX_NAC_VAL, 2,
		                true, CUSTOM_PARAM_FIRST_ROW_ONLY) });

		//Community Rpt mode
		dep.put(new DepTrigger(FN_RX_NAC_OPERATION + ":3"), new DepResult[] {
		        new DepResult(FN_RX_NAC, COMMUNITY_REP_RX_NAC_VAL, 2,
		                true, CUSTOM_PARAM_FIRST_ROW_ONLY) });
	}

	/**
	 * The two triggers are complementary, so the Startup Personality control follows both states
	 * of "startup on last active personality".
	 */
	private void setupStartupChannelDependencies() {
		//If startup on last active personality is selected the Startup Personality is ignored
		dep.put(new DepTrigger(FN_STARTUP_ON_LAST_ACT_PERS + IS_ENABLED), new DepResult[] {
		        new DepResult(FN_STARTUP_PERS, DepResult.NOVALCHANGE, 2, true) });
		dep.put(new DepTrigger(FN_STARTUP_ON_LAST_ACT_PERS + IS_DISABLED), new DepResult[] {
		        new DepResult(FN_STARTUP_PERS, DepResult.NOVALCHANGE, 1, false) });
	}

	/**
	 * Registers results that carry a custom action code instead of a field rule;
	 * customActionPerform maps each code to its handler. Some codes are registered under several
	 * triggers, e.g. the squelch duplicate check for both the Rx squelch code and the PL/DPL row
	 * checkbox, so one edit may reach the same handler by more than one path.
	 */
	private void customAct_Setup() {
		//AutoCalcs
		dep.put(new DepTrigger(FN_RX_FREQUENCY), new DepResult[] {
		        new DepResult(FN_RX_FREQUENCY, DepResult.NOVALCHANGE, -1, false, -1,
		                ACT_HANDLE_FREQ_DIVISIBILITY) });

		// Rx frequency and channel operation share one trigger because the noise canceller rule
		// and the hardware-screen Rx copy depend on both.
		dep.put(new DepTrigger(FN_CHANNEL_OPERATION+ ","
		        + FN_RX_FREQUENCY), new DepResult[] {
		                new DepResult(ACT_HANDLE_RX_FREQ_CHANGED,true) });

		// The three inputs that customAct_HandleAutocalcDependency reads: platform, Rx minimum
		// frequency and channel enabled state.
		dep.put(new DepTrigger(FN_HW_PLATFORM + "," + FN_RX_FREQUENCY_MIN + "," + FN_CHANNEL_ENABLED), new DepResult[] {
		        new DepResult(ACT_HANDLE_AUTOCALCULATE_DEPS, true) });

		// Both Tx and Rx edits reach the autocalculation handler; customAct_PerformAutocalculate
		// itself returns early when the changed field is anything else.
		dep.put(new DepTrigger(FN_TX_FREQUENCY + "," + FN_RX_FREQUENCY),
		        new DepResult[] {
		                new DepResult(ACT_HANDLE_AUTOCALCULATE, false)});

		dep.put(new DepTrigger(FN_TX_FREQUENCY), new DepResult[] {
		        new DepResult(FN_TX_FREQUENCY, DepResult.NOVALCHANGE, -1, false, -1,
		                ACT_HANDLE_FREQ_DIVISIBILITY) });

		dep.put(new DepTrigger(FN_TX_IDLE_FREQUENCY), new DepResult[] {
		        new DepResult(FN_TX_IDLE_FREQUENCY, DepResult.NOVALCHANGE, -1, false, -1,
		                ACT_HANDLE_FREQ_DIVISIBILITY) });

		//EnabledChannels Update and subsequent dependencies
		dep.put(new DepTrigger(FN_CHANNEL_ENABLED), new DepResult[] {
		        new DepResult(ACT_HANDLE_ENABLED_CHANNELS_LIST_UPDATE, false) });

		//Behaviour Affected by HW change
		dep.put(new DepTrigger(FN_HW_PLATFORM), new DepResult[] {
		        new DepResult(ACT_UPDATE_PL_ROWS_ON_HW_CHANGED, true) });

		//PL & Rx Nac warnings
		dep.put(new DepTrigger(FN_RX_SQUELCH_CODE), new DepResult[] {
		        new DepResult(ACT_DISSALOW_DUPLICATED_RX_SQUELCH_CODES, false) });
		// Toggling a PL/DPL row checkbox reruns the squelch duplicate check, because enabling or
		// disabling a row adds it to or removes it from the comparison.
		dep.put(new DepTrigger(FN_PL_DPL_ROW_ENABLED), new DepResult[] {
		        new DepResult(ACT_DISSALOW_DUPLICATED_RX_SQUELCH_CODES, false) });
		dep.put(new DepTrigger(FN_RX_NAC), new DepResult[] { new DepResult(
		        ACT_DISSALOW_DUPLICATED_RX_NAC_CODES, false) });
		// Same for the multi NAC table: the row checkbox changes which rows the Rx NAC duplicate
		// check compares.
		dep.put(new DepTrigger(FN_MULTINAC_ROW_ENABLED), new DepResult[] {
		        new DepResult(ACT_DISSALOW_DUPLICATED_RX_NAC_CODES, false) });

		// Rx / Tx NAC warning

		dep.put(new DepTrigger(FN_RX_NAC), new DepResult[] { new DepResult(
		        ACT_NAC_CODE_WARNING, false) });
		// Tx NAC edits reach the reserved-value warning as well as Rx NAC edits;
		// customAct_NacValueWarning applies a different rule to each.
		dep.put(new DepTrigger(FN_TX_NAC), new DepResult[] { new DepResult(
		        ACT_NAC_CODE_WARNING, false) });

		//Red indicators handling
		dep.put(new DepTrigger(FN_MULTINAC_ROW_ENABLED + IS_DISABLED), new DepResult[] { new DepResult(
		                ACT_LOSE_RED_INDICATORS, false) });
		// A row checkbox changed to "2" clears that row's red indicator, because the duplicate
		// checks skip disabled rows and would otherwise leave an old mark on it.
		dep.put(new DepTrigger(FN_PL_DPL_ROW_ENABLED + IS_DISABLED), new DepResult[] { new DepResult(
		        ACT_LOSE_RED_INDICATORS, false) });

		//TX Rated Deviation
		dep.put(new DepTrigger(FN_TX_FREQUENCY + ","
		        + FN_TX_RATED_DEVIATION), new DepResult[] {
		        new DepResult(ACT_HANDLE_TX_RATED_DEV_DEPENDENCY, true) });
		//RX Channel Bandwidth
		dep.put(new DepTrigger(FN_RX_FREQUENCY + ","
		        + FN_RECEIVE_CHNL_BANDWIDTH), new DepResult[] {
		        new DepResult(ACT_HANDLE_RX_CHAN_BW_DEPENDENCY, true) });

		//Enable / Disable RTTE according to the band, Tx mod type
		dep.put(new DepTrigger(FN_TOC_ACTUAL + "," + FN_RTTE_CAPABLE + ","
		        + FN_RX_FREQUENCY_MIN + "," + FN_RX_FREQUENCY_MAX),
		        new DepResult[] { new DepResult(
		                ACT_HANDLE_RTTE_DEPENDENCY, true) });
		// RTTE availability is re-evaluated both from hardware-screen inputs (option card,
		// capability, Rx band) above and from per-channel inputs here, matching the four
		// conditions checked in customAct_HandleRtteDependency.
		dep.put(new DepTrigger(FN_RX_FREQUENCY + ","
		        + FN_CHANNEL_OPERATION + "," + FN_DIGITAL_TX_MODULATION
		        + "," + FN_CHANNEL_ENABLED), new DepResult[] { new DepResult(
		        ACT_HANDLE_RTTE_DEPENDENCY, false) });

		// Simulcast Tx Frame offset - affected indirectly through CSC simulcast
		// feature.
		dep.put(new DepTrigger(FN_SIMULCAST_OPERATION), new DepResult[] {
		        new DepResult(ACT_HANDLE_DIGITAL_SIM_OFFSET_DEP, false) });
		// Simulcast frame offset also depends on channel operation and enabled state, because with
		// simulcast "1" getGlobalChannelOperation decides the result.
		dep.put(new DepTrigger(FN_CHANNEL_OPERATION + "," + FN_CHANNEL_ENABLED), new DepResult[] {
		        new DepResult(ACT_HANDLE_DIGITAL_SIM_OFFSET_DEP, false) });

		// Simulcast Tx Attack delays - affected indirectly through CSC
		// simulcast feature.
		dep.put(new DepTrigger(FN_SIMULCAST_OPERATION + "," + FN_TRANSCEIVER_TYPE), new DepResult[] {
		        new DepResult(ACT_HANDLE_ANLG_SIM_OFFSET_DEP, false) });
		// Same condition text as the digital entry above, held by a separate DepTrigger object;
		// the analog attack delay additionally depends on the transceiver type through the earlier
		// simulcast trigger.
		dep.put(new DepTrigger(FN_CHANNEL_OPERATION + "," + FN_CHANNEL_ENABLED), new DepResult[] {
		        new DepResult(ACT_HANDLE_ANLG_SIM_OFFSET_DEP, false) });
	}

	/*
	 * Following methods are meant mainly for timers duration blocking
	 */
	private void setupTimersDependencies() {
		/*
		 * Audio Hold-Off Timer - feature only for GTR8000 platforms
		 */
		dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000), new DepResult[]{
				new DepResult(FN_AUDIO_HOLD_OFF_TIMER_STATUS, DISABLED_VAL, 2, true)});

		/*
		 * Local Timeout Timer - feature only for GTR8000 platforms
		 */
		dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000 + "," + CHANNEL_ENABLED), new DepResult[]{
		        new DepResult(FN_LOCAL_TIMEOUT_TIMER_STATUS, DISABLED_VAL, 2, true)});

		//Infrastructure Timeout Timer
		dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000 + "," + CHANNEL_ENABLED + "," + INFRASTRUCTURE_INTERFACE_IS_NONE), new DepResult[]{
		        new DepResult(FN_INFRA_TIMEOUT_TIMER_STATUS, DISABLED_VAL, 2, true)});
		// With platform other than 1 and an enabled channel, the infrastructure timeout status
		// carries DISABLED_VAL for both interface states; the two entries differ only in their
		// third argument, depending on whether the interface is None (value 3).
		dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000 + "," + CHANNEL_ENABLED + "," + INFRASTRUCTURE_INTERFACE_NOT_NONE), new DepResult[]{
		        new DepResult(FN_INFRA_TIMEOUT_TIMER_STATUS, DISABLED_VAL, 1, true)});

		// Interface None affects the timeout duration directly, besides the status rules that
		// follow.
		dep.put(new DepTrigger(INFRASTRUCTURE_INTERFACE_IS_NONE), new DepResult[]{
		        new DepResult(FN_INFRASTRUCTURE_TIMEOUT_TIMER_DURATION, DepResult.NOVALCHANGE, 2, true)});
		dep.put(new DepTrigger(INFRASTRUCTURE_INTERFACE_IS_NONE + "," + CHANNEL_ENABLED), new DepResult[]{
		        new DepResult(FN_INFRA_TIMEOUT_TIMER_STATUS, DISABLED_VAL, 2, true)});
		// With an interface, platform value 1 and simulcast disabled the status keeps its value;
		// with simulcast enabled or select on an enabled channel it carries DISABLED_VAL.
		dep.put(new DepTrigger(INFRASTRUCTURE_INTERFACE_NOT_NONE + "," + HW_PLATFORM_IS_GTR8000 + ","
				+ FN_SIMULCAST_OPERATION + IS_DISABLED), new DepResult[]{
		        new DepResult(FN_INFRA_TIMEOUT_TIMER_STATUS, DepResult.NOVALCHANGE, 1)});
		dep.put(new DepTrigger(INFRASTRUCTURE_INTERFACE_NOT_NONE + "," + HW_PLATFORM_IS_GTR8000 + ","
				+ FN_SIMULCAST_OPERATION + SIMCAST_ENABLED_OR_SELECT + "," + CHANNEL_ENABLED), new DepResult[]{
		        new DepResult(FN_INFRA_TIMEOUT_TIMER_STATUS, DISABLED_VAL, 1)});

		//Infrastructure Timeout Timer duration follows the corresponding status
		dep.put(new DepTrigger(FN_INFRA_TIMEOUT_TIMER_STATUS + IS_ENABLED), new DepResult[]{
		        new DepResult(FN_INFRASTRUCTURE_TIMEOUT_TIMER_DURATION, DepResult.NOVALCHANGE, 1)});
		// Each status/duration pair is registered for both ":1" and ":2" so the duration field
		// follows either state of its status.
		dep.put(new DepTrigger(FN_INFRA_TIMEOUT_TIMER_STATUS + IS_DISABLED), new DepResult[]{
		        new DepResult(FN_INFRASTRUCTURE_TIMEOUT_TIMER_DURATION, DepResult.NOVALCHANGE, 2, true)});

		/*
		 * Repeat Timers - duration follows the corresponding status
		 */
		dep.put(new DepTrigger(FN_REPEAT_TIMEOUT_TIMER + IS_ENABLED), new DepResult[]{
		        new DepResult(FN_REPEAT_TIMEOUT_TIMER_DURATION, DepResult.NOVALCHANGE, 1)});
		dep.put(new DepTrigger(FN_REPEAT_TIMEOUT_TIMER + IS_DISABLED), new DepResult[]{
		        new DepResult(FN_REPEAT_TIMEOUT_TIMER_DURATION, DepResult.NOVALCHANGE, 2, true)});

		dep.put(new DepTrigger(FN_REPEAT_DROPOUT_DELAY + IS_ENABLED), new DepResult[]{
		        new DepResult(FN_REPEAT_DROPOUT_DELAY_DURATION, DepResult.NOVALCHANGE, 1)});
		dep.put(new DepTrigger(FN_REPEAT_DROPOUT_DELAY + IS_DISABLED), new DepResult[]{
		        new DepResult(FN_REPEAT_DROPOUT_DELAY_DURATION, DepResult.NOVALCHANGE, 2, true)});

		/*
		 * Analog specific Timers
		 */
		//Local Timeout Timer - needs the transceiver option card on GTR8000
		dep.put(new DepTrigger(FN_TRANS_OPT_CARD + IS_ENABLED + "," + HW_PLATFORM_IS_GTR8000), new DepResult[]{
		        new DepResult(FN_LOCAL_TIMEOUT_TIMER_STATUS, DepResult.NOVALCHANGE, 1)});
		// Spelled out directly: option card not "1" on an enabled channel; the complementary rule
		// above requires the card and platform value 1.
		dep.put(new DepTrigger(FN_TRANS_OPT_CARD + ":!1," + CHANNEL_ENABLED), new DepResult[]{
		        new DepResult(FN_LOCAL_TIMEOUT_TIMER_STATUS, DISABLED_VAL, 2, true)});

		dep.put(new DepTrigger(FN_LOCAL_TIMEOUT_TIMER_STATUS + IS_ENABLED), new DepResult[]{
		        new DepResult(FN_LOCAL_TIMEOUT_TIMER_DURATION, DepResult.NOVALCHANGE, 1)});
		dep.put(new DepTrigger(FN_LOCAL_TIMEOUT_TIMER_STATUS + IS_DISABLED), new DepResult[]{
		        new DepResult(FN_LOCAL_TIMEOUT_TIMER_DURATION, DepResult.NOVALCHANGE, 2, true)});

		dep.put(new DepTrigger(FN_PHONE_PATCH + IS_ENABLED), new DepResult[]{
		        new DepResult(FN_PHONE_PATCH_TIMER_STATUS, DepResult.NOVALCHANGE, 1)});
		dep.put(new DepTrigger(FN_PHONE_PATCH + IS_DISABLED), new DepResult[]{
		        new DepResult(FN_PHONE_PATCH_TIMER_STATUS, DISABLED_VAL, 2, true)});

		dep.put(new DepTrigger(FN_PHONE_PATCH_TIMER_STATUS + IS_ENABLED), new DepResult[]{
		        new DepResult(FN_PHONE_PATCH_TIMER_DUR, DepResult.NOVALCHANGE, 1)});
		dep.put(new DepTrigger(FN_PHONE_PATCH_TIMER_STATUS + IS_DISABLED), new DepResult[]{
		        new DepResult(FN_PHONE_PATCH_TIMER_DUR, DepResult.NOVALCHANGE, 2, true)});

		//Audio Hold-Off Timer - feature only for GTR8000 platforms
		dep.put(new DepTrigger(CHANNEL_NOT_ANALOG_CAPABLE), new DepResult[]{
		        new DepResult(FN_AUDIO_HOLD_OFF_TIMER_STATUS, DISABLED_VAL, 2, true)});
		// The hold-off timer status has a rule for channel operation 2 and one for operation 1 or
		// 3 on platform value 1; platform other than 1 has its own rule at the start of this
		// method.
		dep.put(new DepTrigger(CHANNEL_ANALOG_CAPABLE + "," + HW_PLATFORM_IS_GTR8000), new DepResult[]{
				new DepResult(FN_AUDIO_HOLD_OFF_TIMER_STATUS, DepResult.NOVALCHANGE, 1)});

		dep.put(new DepTrigger(FN_AUDIO_HOLD_OFF_TIMER_STATUS + IS_ENABLED), new DepResult[]{
		        new DepResult(FN_AUDIO_HOLD_OFF_TIMER_DURATION, DepResult.NOVALCHANGE, 1)});
		dep.put(new DepTrigger(FN_AUDIO_HOLD_OFF_TIMER_STATUS + IS_DISABLED), new DepResult[]{
		        new DepResult(FN_AUDIO_HOLD_OFF_TIMER_DURATION, DepResult.NOVALCHANGE, 2, true)});
	}

	/**
	 * Rules for digital Tx modulation, repeat, analog repeater boost and PL deviation, driven by
	 * channel enabled state, platform value and channel operation. Results name several fields
	 * joined with "," where one rule covers more than one field.
	 */
	private void setupDependenciesFromHwPlatformAndChnlOpOnly() {
		dep.put(new DepTrigger(CHANNEL_DISABLED), new DepResult[] {
				new DepResult(FN_DIGITAL_TX_MODULATION, DepResult.NOVALCHANGE, 2, true) });

		dep.put(new DepTrigger(CHANNEL_ANALOG_ONLY), new DepResult[] {
				new DepResult(FN_ASTRO_REPEAT, DISABLED_VAL, 2, true) });

		dep.put(new DepTrigger(CHANNEL_ENABLED + "," + HW_PLATFORM_IS_NOT_GTR8000), new DepResult[] {
				new DepResult(FN_ASTRO_REPEAT, DISABLED_VAL, 2, true),
				new DepResult(FN_ANALOG_REPEATER_BOOST + "," + FN_PL_DEVIATION, DepResult.NOVALCHANGE, 2, true) });

		// Same condition text as the previous entry, put with a new DepTrigger object and a
		// separate result for the digital Tx modulation.
		dep.put(new DepTrigger(CHANNEL_ENABLED + "," + HW_PLATFORM_IS_NOT_GTR8000), new DepResult[] {
				new DepResult(FN_DIGITAL_TX_MODULATION, DepResult.NOVALCHANGE, 2, true, 3) });

		dep.put(new DepTrigger(CHANNEL_ENABLED + "," + HW_PLATFORM_IS_GTR8000 + "," + CHANNEL_ANALOG_CAPABLE),
				new DepResult[] {
						new DepResult(FN_ANALOG_REPEATER_BOOST + "," + FN_PL_DEVIATION, DepResult.NOVALCHANGE, 1) });

		dep.put(new DepTrigger(CHANNEL_ENABLED + "," + HW_PLATFORM_IS_GTR8000 + "," + CHANNEL_ANALOG_ONLY),
				new DepResult[] {
						new DepResult(FN_DIGITAL_TX_MODULATION, DepResult.NOVALCHANGE, 2, true, 2) });

		dep.put(new DepTrigger(CHANNEL_ENABLED + "," + HW_PLATFORM_IS_GTR8000 + "," + CHANNEL_CAI_CAPABLE),
				new DepResult[] {
						new DepResult(FN_DIGITAL_TX_MODULATION, DepResult.NOVALCHANGE, 1, true, 1),
						new DepResult(FN_ASTRO_REPEAT, DepResult.NOVALCHANGE, 1, true) });

		dep.put(new DepTrigger(CHANNEL_NOT_ANALOG_CAPABLE), new DepResult[] {
				new DepResult(FN_ANALOG_REPEATER_BOOST + "," + FN_PL_DEVIATION, DepResult.NOVALCHANGE, 2, true) });

		dep.put(new DepTrigger(CHANNEL_ENABLED + "," + CHANNEL_CAI_CAPABLE + "," + HW_PLATFORM_IS_GTR8000),
				new DepResult[] {
						new DepResult(FN_ASTRO_REPEAT, ENABLED_VAL, -1, false) });
	}

	/**
	 * Power rules: Tx power out and its battery backup apply on platform value 1 to channels with
	 * operation 1 or 3, or operation 2 with modulation "2"; the LSM variants apply only on
	 * platform value 1 with operation 2 or 3 and modulation "1".
	 */
	private void setupPowerDependencies() {
		dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000), new DepResult[] {
				new DepResult(FN_TX_POWER_OUT + "," + FN_TX_POWER_LEVEL_BATTERY_BCKP + "," + FN_TX_POWER_OUT_LSM + ","
						+ FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM, DepResult.NOVALCHANGE, 2, true) });

		dep.put(new DepTrigger(CHANNEL_NOT_ANALOG_CAPABLE + "," + FN_DIGITAL_TX_MODULATION + ":!2"),
				new DepResult[] {
						new DepResult(FN_TX_POWER_OUT + "," + FN_TX_POWER_LEVEL_BATTERY_BCKP, DepResult.NOVALCHANGE,
								2, true) });

		dep.put(new DepTrigger(HW_PLATFORM_IS_GTR8000 + "," + CHANNEL_ANALOG_CAPABLE), new DepResult[] {
				new DepResult(FN_TX_POWER_OUT + "," + FN_TX_POWER_LEVEL_BATTERY_BCKP, DepResult.NOVALCHANGE, 1) });

		dep.put(new DepTrigger(HW_PLATFORM_IS_GTR8000 + "," + CHANNEL_NOT_ANALOG_CAPABLE + ","
				+ FN_DIGITAL_TX_MODULATION + ":2"), new DepResult[] {
				new DepResult(FN_TX_POWER_OUT + "," + FN_TX_POWER_LEVEL_BATTERY_BCKP, DepResult.NOVALCHANGE, 1) });

		dep.put(new DepTrigger(FN_DIGITAL_TX_MODULATION + ":!1"), new DepResult[] {
				new DepResult(FN_TX_POWER_OUT_LSM + "," + FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM,
						DepResult.NOVALCHANGE, 2, true) });

		dep.put(new DepTrigger(CHANNEL_ANALOG_ONLY), new DepResult[] {
				new DepResult(FN_TX_POWER_OUT_LSM + "," + FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM,
						DepResult.NOVALCHANGE, 2, true) });

		dep.put(new DepTrigger(HW_PLATFORM_IS_GTR8000 + "," + CHANNEL_CAI_CAPABLE + ","
				+ FN_DIGITAL_TX_MODULATION + ":1"), new DepResult[] {
				new DepResult(FN_TX_POWER_OUT_LSM + "," + FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM,
						DepResult.NOVALCHANGE, 1) });
	}

	/**
	 * Channel operation choices follow station type, DFSI capability and comparator. Station type
	 * not "1" and DFSI enabled each fix the value (CHAN_ANALOG_ONLY_VAL or CHAN_ASTRO_ONLY_VAL);
	 * comparator values 7 and 2 get their own rules, and ":3|1|4" covers three more comparator
	 * values.
	 */
	private void setupChannelOperationDependencies() {
		dep.put(new DepTrigger(CHANNEL_DISABLED), new DepResult[] {
				new DepResult(FN_CHANNEL_OPERATION, DepResult.NOVALCHANGE, 2, true, 1) });

		dep.put(new DepTrigger(CHANNEL_ENABLED + "," + STATION_ANALOG_ONLY), new DepResult[] {
				new DepResult(FN_CHANNEL_OPERATION, CHAN_ANALOG_ONLY_VAL, 2, true, 1) });

		dep.put(new DepTrigger(CHANNEL_ENABLED + "," + STATION_ASTRO_CAI_CAPABLE + "," + DFSI_CAPABLE_DISABLED + ","
				+ COMPARATOR_IS_GRV), new DepResult[] {
				new DepResult(FN_CHANNEL_OPERATION, DepResult.NOVALCHANGE, 1, true, 2,
						CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL) });

		dep.put(new DepTrigger(CHANNEL_ENABLED + "," + STATION_ASTRO_CAI_CAPABLE + "," + DFSI_CAPABLE_DISABLED + ","
				+ COMPARATOR_IS_GCM), new DepResult[] {
				new DepResult(FN_CHANNEL_OPERATION, CHAN_ASTRO_ONLY_VAL, 2, true, 1) });

		dep.put(new DepTrigger(CHANNEL_ENABLED + "," + STATION_ASTRO_CAI_CAPABLE + "," + DFSI_CAPABLE_DISABLED + ","
				+ COMPARATOR_NONE_OR_GCM_GRV_MLC_OR_MLC), new DepResult[] {
				new DepResult(FN_CHANNEL_OPERATION, DepResult.NOVALCHANGE, 1, true, 1,
						CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL) });

		dep.put(new DepTrigger(CHANNEL_ENABLED + "," + STATION_ASTRO_CAI_CAPABLE + "," + DFSI_CAPABLE_ENABLED),
				new DepResult[] {
						new DepResult(FN_CHANNEL_OPERATION, CHAN_ASTRO_ONLY_VAL, 2, true, 1) });
	}

	/*
	 * Following methods are meant mainly for filters and alarms dependencies
	 */
	private void setupFiltersAndAlarmsDependencies() {
		// Analog audio features (de-emphasis, Rx high-pass, compander) follow channel operation 1
		// or 3 versus 2; pre-emphasis additionally needs platform value 1.
		dep.put(new DepTrigger(CHANNEL_ANALOG_CAPABLE), new DepResult[]{
		        new DepResult(FN_AUDIO_FILTER_DE_EMPHASIS + "," + FN_AUDIO_FILTER_RF_RX_HI_PASS + "," + FN_COMPANDER,
		        		DepResult.NOVALCHANGE, 1)});

		//Pre-Emphasis is available only for GTR8000
		dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000), new DepResult[]{
		        new DepResult(FN_AUDIO_FILTER_PRE_EMPHASIS, DepResult.NOVALCHANGE, 2, true)});
		dep.put(new DepTrigger(CHANNEL_NOT_ANALOG_CAPABLE), new DepResult[]{
		        new DepResult(FN_AUDIO_FILTER_PRE_EMPHASIS, DepResult.NOVALCHANGE, 2, true),
		        new DepResult(FN_AUDIO_FILTER_DE_EMPHASIS + "," + FN_AUDIO_FILTER_RF_RX_HI_PASS + "," + FN_COMPANDER,
		        		DepResult.NOVALCHANGE, 2, true)});

		// Alarm Tones Over WireLine
		dep.put(new DepTrigger(INFRASTRUCTURE_INTERFACE_IS_NONE_OR_V24_OR_ETH + "," + CHANNEL_ENABLED), new DepResult[]
			    {
					new DepResult(FN_ALARM_TONES_OVER_WL, DISABLED_VAL, 2, true),
			    });

		dep.put(new DepTrigger(CHANNEL_ANALOG_CAPABLE + "," + HW_PLATFORM_IS_GTR8000),
	    		new DepResult[] {
	                new DepResult(FN_AUDIO_FILTER_PRE_EMPHASIS,
	                        DepResult.NOVALCHANGE, 1,
	                        false) });

		dep.put(new DepTrigger(INFRASTRUCTURE_INTERFACE_IS_HYBRID_OR_2_OR_4_WIRE + "," + CHANNEL_ANALOG_CAPABLE), new DepResult[]
			    {
					new DepResult(FN_ALARM_TONES_OVER_WL, DepResult.NOVALCHANGE, 1, false),
			    });

		/*
		 * Alarm Tones Over Air can be enabled only without DFSI and GRV, on GTR8000
		 * analog capable channels when simulcast is disabled or select.
		 */
		dep.put(new DepTrigger(DFSI_CAPABLE_DISABLED + "," + COMPARATOR_IS_NOT_GRV + "," + HW_PLATFORM_IS_NOT_GTR8000), new DepResult[]
			    {
					new DepResult(FN_ALARM_TONES_OVER_THE_AIR, DISABLED_VAL, 2, false),
			    });

		// Alarm tones over the air, for DFSI disabled, comparator not 7 and platform value 1,
		// split into four exclusive cases: channel disabled; enabled with operation 2; enabled
		// analog-capable with simulcast "1"; enabled analog-capable with simulcast "2" or "3".
		// Only the last case leaves the value as it is with a different state argument.
		dep.put(new DepTrigger(
				DFSI_CAPABLE_DISABLED + "," + COMPARATOR_IS_NOT_GRV
						+ "," + HW_PLATFORM_IS_GTR8000 + "," + CHANNEL_DISABLED),
				new DepResult[] { new DepResult(FN_ALARM_TONES_OVER_THE_AIR,
						DepResult.NOVALCHANGE, 2, false) });

		dep.put(new DepTrigger(
				DFSI_CAPABLE_DISABLED + "," + COMPARATOR_IS_NOT_GRV
						+ "," + HW_PLATFORM_IS_GTR8000 + "," + CHANNEL_ENABLED
						+ "," + CHANNEL_NOT_ANALOG_CAPABLE),
				new DepResult[] { new DepResult(FN_ALARM_TONES_OVER_THE_AIR,
						DISABLED_VAL, 2, false) });

		dep.put(new DepTrigger(
				DFSI_CAPABLE_DISABLED + "," + COMPARATOR_IS_NOT_GRV
						+ "," + HW_PLATFORM_IS_GTR8000 + "," + CHANNEL_ENABLED
						+ "," + CHANNEL_ANALOG_CAPABLE + "," + FN_SIMULCAST_OPERATION + IS_ENABLED),
				new DepResult[] { new DepResult(FN_ALARM_TONES_OVER_THE_AIR,
						DISABLED_VAL, 2, false) });

		dep.put(new DepTrigger(
				DFSI_CAPABLE_DISABLED + "," + COMPARATOR_IS_NOT_GRV
						+ "," + HW_PLATFORM_IS_GTR8000 + "," + CHANNEL_ENABLED
						+ "," + CHANNEL_ANALOG_CAPABLE + "," + FN_SIMULCAST_OPERATION + SIMCAST_DISABLED_OR_SELECT),
				new DepResult[] { new DepResult(FN_ALARM_TONES_OVER_THE_AIR,
						DepResult.NOVALCHANGE, 1, false) });

		dep.put(new DepTrigger(
				DFSI_CAPABLE_DISABLED + "," + COMPARATOR_IS_GRV),
				new DepResult[] { new DepResult(FN_ALARM_TONES_OVER_THE_AIR,
						DISABLED_VAL, 2, false) });

		dep.put(new DepTrigger(DFSI_CAPABLE_ENABLED), new DepResult[] { new DepResult(FN_ALARM_TONES_OVER_THE_AIR,
				DISABLED_VAL, 2, false) });

		//Monitor Receiver Activity
		dep.put(new DepTrigger(CHANNEL_CAI_CAPABLE), new DepResult[] {
		        new DepResult(FN_MONITOR_RECEIVER_ACTIVITY,
		                DepResult.NOVALCHANGE,
		                1, false, 1,
		                CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL) });

		// Monitor receiver activity has one variant for channels with operation 2 or 3 and one for
		// analog only; its value "1" then drives the RF channel interference duration below and
		// any other value blocks it.
		dep.put(new DepTrigger(CHANNEL_ANALOG_ONLY), new DepResult[] {
		        new DepResult(FN_MONITOR_RECEIVER_ACTIVITY,
		                DepResult.NOVALCHANGE,
		                1, true, 2,
		                CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL) });

		dep.put(new DepTrigger(FN_MONITOR_RECEIVER_ACTIVITY + IS_ENABLED),
				new DepResult[] { new DepResult(FN_RF_CHANNEL_INT_DURATION,
						DepResult.NOVALCHANGE, 1, false) });
		dep.put(new DepTrigger(FN_MONITOR_RECEIVER_ACTIVITY + ":!1"),
				new DepResult[] { new DepResult(FN_RF_CHANNEL_INT_DURATION,
						DepResult.NOVALCHANGE, 2, true) });

		dep.put(new DepTrigger(CHANNEL_DISABLED), new DepResult[] {
				new DepResult(FN_ALARM_TONES_OVER_WL, DISABLED_VAL, 2, true) });
	}

	/**
	 * Comparator value 7 alone gives alarm tones over the air DISABLED_VAL, independent of DFSI,
	 * platform and channel state.
	 */
	private void setupDependenciesforComparatorTypeGRV() {
		dep.put(new DepTrigger(COMPARATOR_IS_GRV), new DepResult[] {
				new DepResult(FN_ALARM_TONES_OVER_THE_AIR, DISABLED_VAL, 2, true) });
	}

	/**
	 * Tx frequency, idle frequency, rated deviation and transmitter priorities follow platform
	 * value 1 alone; repeat timers and BSI transmission also need the channel to be enabled.
	 */
	private void setupDependenciesFromHWPlatformOnly() {
		dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000), new DepResult[] {
				new DepResult(FN_TX_FREQUENCY + "," + FN_TX_IDLE_FREQUENCY + "," + FN_TX_RATED_DEVIATION + ","
						+ FN_TRANSMITTER_PRIORITIES, DepResult.NOVALCHANGE, 2, true) });

		dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000 + "," + CHANNEL_ENABLED), new DepResult[] {
				new DepResult(FN_REPEAT_TIMEOUT_TIMER + "," + FN_REPEAT_DROPOUT_DELAY, DISABLED_VAL, 2, true) });

		dep.put(new DepTrigger(HW_PLATFORM_IS_GTR8000), new DepResult[] {
				new DepResult(FN_TX_FREQUENCY + "," + FN_TX_IDLE_FREQUENCY + "," + FN_REPEAT_TIMEOUT_TIMER + ","
						+ FN_REPEAT_DROPOUT_DELAY + "," + FN_TRANSMITTER_PRIORITIES + "," + FN_TX_RATED_DEVIATION,
						DepResult.NOVALCHANGE, 1) });

		dep.put(new DepTrigger(CHANNEL_ENABLED + "," + HW_PLATFORM_IS_NOT_GTR8000), new DepResult[] {
				new DepResult(FN_BSI_TRANSMISSION, DISABLED_VAL, 2, true) });

		dep.put(new DepTrigger(CHANNEL_ENABLED + "," + HW_PLATFORM_IS_GTR8000), new DepResult[] {
				new DepResult(FN_BSI_TRANSMISSION, DepResult.NOVALCHANGE, 1) });
	}

	/**
	 * Rules for Astro-to-wireline, BSI, BSI over wireline, phone patch and repeat.
	 * Astro-to-wireline needs channel operation 2 or 3 and an interface of 1, 2 or 4; interfaces
	 * 3, 5 and 6 and analog-only channels give it DISABLED_VAL.
	 */
	private void setupOtherFieldsDependencies() {
		dep.put(new DepTrigger(CHANNEL_ANALOG_ONLY), new DepResult[] {
				new DepResult(FN_ASTRO_TO_WIRELINE, DISABLED_VAL, 2, true) });

		dep.put(new DepTrigger(INFRASTRUCTURE_INTERFACE_IS_NONE_OR_2_OR_4_WIRE), new DepResult[] {
				new DepResult(FN_ASTRO_TO_WIRELINE, DISABLED_VAL, 2, true) });

		dep.put(new DepTrigger(INFRASTRUCTURE_INTERFACE_IS_V24_OR_HYBRID_OR_ETH + "," + CHANNEL_CAI_CAPABLE),
				new DepResult[] {
						new DepResult(FN_ASTRO_TO_WIRELINE, DepResult.NOVALCHANGE, 1) });

		dep.put(new DepTrigger(CHANNEL_ENABLED + "," + CHANNEL_CAI_CAPABLE + ","
				+ INFRASTRUCTURE_INTERFACE_IS_V24_OR_HYBRID_OR_ETH), new DepResult[] {
				new DepResult(FN_ASTRO_TO_WIRELINE, ENABLED_VAL, -1, false) });

		//BSI
		dep.put(new DepTrigger(FN_BSI_TRANSMISSION + IS_ENABLED), new DepResult[] {
				new DepResult(FN_BSI_STATUS_TIMEOUT + "," + FN_BASE_STATION_IDENTIFICATION, DepResult.NOVALCHANGE,
						1) });
		dep.put(new DepTrigger(FN_BSI_TRANSMISSION + IS_DISABLED), new DepResult[] {
				new DepResult(FN_BSI_STATUS_TIMEOUT + "," + FN_BASE_STATION_IDENTIFICATION, DepResult.NOVALCHANGE,
						2, true) });

		//BSI over wireline
		dep.put(new DepTrigger(DFSI_CAPABLE_DISABLED + "," + CHANNEL_DISABLED), new DepResult[] {
				new DepResult(FN_BSI_OVER_WIRELINE, DepResult.NOVALCHANGE, 2, true) });

		// For enabled channels with DFSI disabled, the only BSI-over-wireline case that does not
		// carry DISABLED_VAL is comparator None, station type not "1" and BSI transmission "1"
		// (the rule at the end of this group); DFSI enabled always carries DISABLED_VAL.
		dep.put(new DepTrigger(DFSI_CAPABLE_DISABLED + "," + COMPARATOR_NOT_NONE + "," + CHANNEL_ENABLED),
				new DepResult[] {
						new DepResult(FN_BSI_OVER_WIRELINE, DISABLED_VAL, 2, true) });

		dep.put(new DepTrigger(DFSI_CAPABLE_DISABLED + "," + STATION_ASTRO_CAI_CAPABLE + "," + COMPARATOR_IS_NONE
				+ "," + CHANNEL_ENABLED), new DepResult[] {
				new DepResult(FN_BSI_OVER_WIRELINE, DISABLED_VAL, 2, true) });

		dep.put(new DepTrigger(DFSI_CAPABLE_DISABLED + "," + FN_BSI_TRANSMISSION + IS_DISABLED + ","
				+ COMPARATOR_IS_NONE + "," + STATION_ANALOG_ONLY + "," + CHANNEL_ENABLED), new DepResult[] {
				new DepResult(FN_BSI_OVER_WIRELINE, DISABLED_VAL, 2, true) });

		dep.put(new DepTrigger(DFSI_CAPABLE_DISABLED + "," + FN_BSI_TRANSMISSION + IS_ENABLED + ","
				+ STATION_ANALOG_ONLY + "," + COMPARATOR_IS_NONE + "," + CHANNEL_ENABLED), new DepResult[] {
				new DepResult(FN_BSI_OVER_WIRELINE, DepResult.NOVALCHANGE, 1) });

		dep.put(new DepTrigger(DFSI_CAPABLE_ENABLED), new DepResult[] {
				new DepResult(FN_BSI_OVER_WIRELINE, DISABLED_VAL, 2, true) });

		//Phone patch
		dep.put(new DepTrigger(PHONE_PATCH_INTF_DISABLED), new DepResult[] {
				new DepResult(FN_PHONE_PATCH, DISABLED_VAL, 2, true) });

		dep.put(new DepTrigger(PHONE_PATCH_INTF_ENABLED + "," + CHANNEL_DISABLED), new DepResult[] {
				new DepResult(FN_PHONE_PATCH, DepResult.NOVALCHANGE, 2, true) });

		// Phone patch on an enabled channel needs both the phone patch interface "1" and channel
		// operation 1 or 3; operation 2 or a disabled interface gives DISABLED_VAL.
		dep.put(new DepTrigger(PHONE_PATCH_INTF_ENABLED + "," + CHANNEL_NOT_ANALOG_CAPABLE + "," + CHANNEL_ENABLED),
				new DepResult[] {
						new DepResult(FN_PHONE_PATCH, DISABLED_VAL, 2, true) });

		dep.put(new DepTrigger(PHONE_PATCH_INTF_ENABLED + "," + CHANNEL_ANALOG_CAPABLE + "," + CHANNEL_ENABLED),
				new DepResult[] {
						new DepResult(FN_PHONE_PATCH, ENABLED_VAL, 1, true) });

		// A repeater/base config value of "1", read through its hidden copy from the repeater
		// screen, gives repeat ENABLED_VAL with -1, the same form used for operation 2 or 3 on
		// platform value 1.
		dep.put(new DepTrigger(RPTR_BASE_IS_REPEATER), new DepResult[] {
				new DepResult(FN_ASTRO_REPEAT, ENABLED_VAL, -1, false) });
	}

	/**
	 * Multi PL decides which variant the analog Rx activation gets on channels with operation 1 or
	 * 3; repeater activation and hold-in follow the same choice but also need platform value 1.
	 */
	private void setupAnalogGroupDependencies() {
		dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000), new DepResult[] {
				new DepResult(FN_ANALOG_REPEATER_ACTIVATION + "," + FN_ANALOG_REPEATER_HOLDIN,
						DepResult.NOVALCHANGE, 2, true) });

		dep.put(new DepTrigger(CHANNEL_NOT_ANALOG_CAPABLE), new DepResult[] {
				new DepResult(FN_ANALOG_RX_ACTIVATION + "," + FN_ANALOG_REPEATER_ACTIVATION + ","
						+ FN_ANALOG_REPEATER_HOLDIN, DepResult.NOVALCHANGE, 2, true) });

		dep.put(new DepTrigger(CHANNEL_ANALOG_CAPABLE + "," + FN_MULTI_PL + IS_DISABLED), new DepResult[] {
				new DepResult(FN_ANALOG_RX_ACTIVATION, DepResult.NOVALCHANGE, 1, true, 1,
						CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL) });

		dep.put(new DepTrigger(CHANNEL_ANALOG_CAPABLE + "," + FN_MULTI_PL + IS_ENABLED), new DepResult[] {
				new DepResult(FN_ANALOG_RX_ACTIVATION, DepResult.NOVALCHANGE, 1, true, 2) });

		dep.put(new DepTrigger(HW_PLATFORM_IS_GTR8000 + "," + CHANNEL_ANALOG_CAPABLE + "," + FN_MULTI_PL + IS_DISABLED),
				new DepResult[] {
						new DepResult(FN_ANALOG_REPEATER_ACTIVATION + "," + FN_ANALOG_REPEATER_HOLDIN,
								DepResult.NOVALCHANGE, 1, true, 1, CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL) });

		dep.put(new DepTrigger(HW_PLATFORM_IS_GTR8000 + "," + CHANNEL_ANALOG_CAPABLE + "," + FN_MULTI_PL + IS_ENABLED),
				new DepResult[] {
						new DepResult(FN_ANALOG_REPEATER_ACTIVATION + "," + FN_ANALOG_REPEATER_HOLDIN,
								DepResult.NOVALCHANGE, 1, true, 2) });
	}

	/**
	 * Some of the rows of PL/DPL and NAC code tables
	 * have to be defaulted when the channel gets disabled.
	 */
	private void setupMultiPlAndMultiNacDefaultingDependencies() {
		// All results hang on the one "channel disabled" trigger: row 1 of the PL/DPL table gets
		// its checkbox set and CSQ types, rows 2..N are deselected and get PL types with
		// RXTX_SQUELCH_CODE_DEFAULT_STRING_VAL, and the multi NAC table gets row 1 set, rows 2..N
		// deselected and both NACs RXTX_NAC_DEFAULT_STRING_VAL.
		dep.put(new DepTrigger(CHANNEL_DISABLED), new DepResult[] {
				// Row 1
				new DepResult(FN_PL_DPL_ROW_ENABLED, ENABLED_VAL,
				2, false,
				CUSTOM_PARAM_FIRST_ROW_ONLY),
				// Row 2-14
				new DepResult(FN_PL_DPL_ROW_ENABLED, DepResult.NOVALCHANGE,
						2, false, -1, ACT_DESELECT_CHECKBOXES,
						CUSTOM_PARAM_SKIP_FIRST_ROW, null),
				// Row 1
				new DepResult(FN_RX_SQUELCH_TYPE, CSQ_VAL,
						-1, false,
						CUSTOM_PARAM_FIRST_ROW_ONLY),
				// Row 2-14
				new DepResult(FN_RX_SQUELCH_TYPE, PL_VAL,
						-1, false,
						CUSTOM_PARAM_SKIP_FIRST_ROW),
				// Row 2-14
				new DepResult(FN_RX_SQUELCH_CODE,
						RXTX_SQUELCH_CODE_DEFAULT_STRING_VAL,
						-1, false,
						CUSTOM_PARAM_SKIP_FIRST_ROW),
				// Row 1
				new DepResult(FN_TX_SQUELCH_TYPE, CSQ_VAL,
						-1, false,
						CUSTOM_PARAM_FIRST_ROW_ONLY),
				// Row 2-14
				new DepResult(FN_TX_SQUELCH_TYPE, PL_VAL,
						-1, false,
						CUSTOM_PARAM_SKIP_FIRST_ROW),
				// Row 2-14
				new DepResult(FN_TX_SQUELCH_CODE,
						RXTX_SQUELCH_CODE_DEFAULT_STRING_VAL,
						-1, false,
						CUSTOM_PARAM_SKIP_FIRST_ROW),
				new DepResult(FN_USER_ACCESS, ENABLED_VAL,
						-1, false),
				// Defaults for access code table NAC
				new DepResult(FN_MULTINAC_ROW_ENABLED,
						ENABLED_VAL, 2, false,
						CUSTOM_PARAM_FIRST_ROW_ONLY),
				new DepResult(FN_MULTINAC_ROW_ENABLED,
						DepResult.NOVALCHANGE,
						2, false, -1, ACT_DESELECT_CHECKBOXES,
						CUSTOM_PARAM_SKIP_FIRST_ROW, null),
				new DepResult(FN_RX_NAC,
						RXTX_NAC_DEFAULT_STRING_VAL,
						-1, false),
				new DepResult(FN_TX_NAC,
						RXTX_NAC_DEFAULT_STRING_VAL,
						-1, false) });
	}

	/*
	 * Following methods are meant mainly for TX and RX squelching
	 * dependencies.
	 */
	private void setupMultiPlDependencies() {
		// Multi PL is gated by channel operation and the multi coded squelch option; Tx PL/DPL
		// "selected by last" is gated by platform value 1 and multi PL, and in turn drives its own
		// duration, forming a chain of status fields.
		dep.put(new DepTrigger(CHANNEL_NOT_ANALOG_CAPABLE), new DepResult[] {
		        new DepResult(FN_MULTI_PL + "," + FN_TX_PL_DPL_SELECTED_BY_LAST, DISABLED_VAL,
		                2, true) });

		dep.put(new DepTrigger(FN_MULTI_CODED_SQUELCH + IS_DISABLED), new DepResult[] {
		        new DepResult(FN_MULTI_PL, DISABLED_VAL, 2, true) });

		dep.put(new DepTrigger(HW_PLATFORM_IS_NOT_GTR8000), new DepResult[] {
		        new DepResult(FN_TX_PL_DPL_SELECTED_BY_LAST, DISABLED_VAL, 2, true) });

		dep.put(new DepTrigger(FN_MULTI_PL + IS_DISABLED), new DepResult[] {
		        new DepResult(FN_TX_PL_DPL_SELECTED_BY_LAST,
		                DISABLED_VAL, 2, true) });

		dep.put(new DepTrigger(FN_TX_PL_DPL_SELECTED_BY_LAST + IS_DISABLED), new DepResult[] {
		        new DepResult(FN_TX_PL_DPL_SELECTED_BY_LAST_DURATION,
		                DepResult.NOVALCHANGE, 2,
		                true) });

		dep.put(new DepTrigger(FN_MULTI_CODED_SQUELCH + IS_ENABLED + "," + CHANNEL_ANALOG_CAPABLE),
		        new DepResult[] {
		                new DepResult(FN_MULTI_PL, DepResult.NOVALCHANGE, 1) });

		dep.put(new DepTrigger(HW_PLATFORM_IS_GTR8000 + ","
		        + CHANNEL_ANALOG_CAPABLE + ","
		        + FN_MULTI_PL + IS_ENABLED), new DepResult[] { new DepResult(
		        FN_TX_PL_DPL_SELECTED_BY_LAST, DepResult.NOVALCHANGE, 1) });

		dep.put(new DepTrigger(FN_TX_PL_DPL_SELECTED_BY_LAST + IS_ENABLED), new DepResult[] {
		        new DepResult(FN_TX_PL_DPL_SELECTED_BY_LAST_DURATION,
		                DepResult.NOVALCHANGE, 1) });

		dep.put(new DepTrigger(CHANNEL_NOT_ANALOG_CAPABLE), new DepResult[] {
		        new DepResult(FN_PL_DPL_ROW_ENABLED, DISABLED_VAL, 2,
		                true) });
		// With multi PL off only row 1 of the PL/DPL table keeps its checkbox set and rows 2..N go
		// to ACT_DESELECT_CHECKBOXES; with it on, rows 2..N are addressed without deselecting, as
		// in the multi NAC rules.
		dep.put(new DepTrigger(CHANNEL_ANALOG_CAPABLE
		        + "," + FN_MULTI_PL + IS_DISABLED), new DepResult[] {
		                new DepResult(FN_PL_DPL_ROW_ENABLED,
		                        ENABLED_VAL, 2, true,
		                        CUSTOM_PARAM_FIRST_ROW_ONLY),
		                new DepResult(FN_PL_DPL_ROW_ENABLED,
		                        DepResult.NOVALCHANGE, 2,
		                        true, -1, ACT_DESELECT_CHECKBOXES,
		                        CUSTOM_PARAM_SKIP_FIRST_ROW, null) });
		dep.put(new DepTrigger(CHANNEL_ANALOG_CAPABLE
		        + "," + FN_MULTI_PL + IS_ENABLED), new DepResult[] {
		                new DepResult(FN_PL_DPL_ROW_ENABLED,
		                        ENABLED_VAL, 2, true,
		                        CUSTOM_PARAM_FIRST_ROW_ONLY),
		                new DepResult(FN_PL_DPL_ROW_ENABLED,
		                        DepResult.NOVALCHANGE, 1,
		                        true, CUSTOM_PARAM_SKIP_FIRST_ROW) });

		// Rx squelch type variant by last numeric argument: 2 when multi PL is on or an activation
		// field is 4 or 5, 1 when multi PL is off and activation is 1, 2 or 3. On platform value 1
		// both activation fields take part; otherwise only the analog Rx activation.
		dep.put(new DepTrigger(FN_MULTI_PL + IS_ENABLED), new DepResult[] {
				new DepResult(FN_RX_SQUELCH_TYPE, DepResult.NOVALCHANGE, -1, true,
						2, CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL)});

		dep.put(new DepTrigger(HW_PLATFORM_IS_GTR8000 + ","
		        + FN_ANALOG_REPEATER_ACTIVATION + ":4|5"),
		        new DepResult[] { new DepResult(FN_RX_SQUELCH_TYPE,
		                DepResult.NOVALCHANGE, -1, true, 2,
		                CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL) });

		dep.put(new DepTrigger(FN_ANALOG_RX_ACTIVATION + ":4|5"),
		        new DepResult[] { new DepResult(FN_RX_SQUELCH_TYPE,
		                DepResult.NOVALCHANGE, -1, true, 2,
		                CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL) });

		dep.put(new DepTrigger(FN_MULTI_PL + IS_DISABLED + "," + HW_PLATFORM_IS_GTR8000 + ","
				+ FN_ANALOG_RX_ACTIVATION + ":1|2|3,"
				+ FN_ANALOG_REPEATER_ACTIVATION + ":1|2|3"),
		        new DepResult[] { new DepResult(FN_RX_SQUELCH_TYPE,
		                DepResult.NOVALCHANGE, -1, true, 1,
		                CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL) });

		dep.put(new DepTrigger(FN_MULTI_PL + IS_DISABLED + "," + HW_PLATFORM_IS_NOT_GTR8000 + ","
				+ FN_ANALOG_RX_ACTIVATION + ":1|2|3"),
		        new DepResult[] { new DepResult(FN_RX_SQUELCH_TYPE,
		                DepResult.NOVALCHANGE, -1, true, 1,
		                CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL) });
	}

	/*
	 * This method is meant for the direct PL code table dependencies
	 * only
	 */
	private void setupMultiPlDependencies_Codes() {
		/*
		 * If Squelch Type is set to PL or DPL, the code field gets
		 * the corresponding enum list and is enabled for enabled rows
		 */
		dep.put(new DepTrigger(FN_RX_SQUELCH_TYPE + IS_SET_TO_PL), new DepResult[] {
		        new DepResult(FN_RX_SQUELCH_CODE, DepResult.NOVALCHANGE,
			                -1, true, 1) });

		// For PL and DPL the code field gets one rule from the type alone and another when the row
		// checkbox is also "1"; CSQ gets a single rule with last argument 0. The Tx table below
		// repeats the same pattern.
		dep.put(new DepTrigger(FN_RX_SQUELCH_TYPE + IS_SET_TO_PL +","
		        + FN_PL_DPL_ROW_ENABLED + IS_ENABLED), new DepResult[] {
			        new DepResult(FN_RX_SQUELCH_CODE, DepResult.NOVALCHANGE, 1, false) });

		dep.put(new DepTrigger(FN_RX_SQUELCH_TYPE + IS_SET_TO_DPL), new DepResult[] {
		        new DepResult(FN_RX_SQUELCH_CODE, DepResult.NOVALCHANGE,
		                -1, true, 2) });

		dep.put(new DepTrigger(FN_RX_SQUELCH_TYPE + IS_SET_TO_DPL + ","
		        + FN_PL_DPL_ROW_ENABLED + IS_ENABLED), new DepResult[] {
		        new DepResult(FN_RX_SQUELCH_CODE, DepResult.NOVALCHANGE, 1, false) });

		dep.put(new DepTrigger(FN_RX_SQUELCH_TYPE + IS_SET_TO_CSQ), new DepResult[] {
				new DepResult(FN_RX_SQUELCH_CODE, DepResult.NOVALCHANGE, 2,
						true, 0) });
		//Tx
		dep.put(new DepTrigger(FN_TX_SQUELCH_TYPE + IS_SET_TO_PL), new DepResult[] {
		        new DepResult(FN_TX_SQUELCH_CODE, DepResult.NOVALCHANGE,
		                -1, true, 1) });

		dep.put(new DepTrigger(FN_TX_SQUELCH_TYPE + IS_SET_TO_PL + ","
		        + FN_PL_DPL_ROW_ENABLED + IS_ENABLED), new DepResult[] {
		        new DepResult(FN_TX_SQUELCH_CODE, DepResult.NOVALCHANGE, 1, false) });

		dep.put(new DepTrigger(FN_TX_SQUELCH_TYPE + IS_SET_TO_DPL), new DepResult[] {
		        new DepResult(FN_TX_SQUELCH_CODE, DepResult.NOVALCHANGE,
		                -1, true, 2) });

		dep.put(new DepTrigger(FN_TX_SQUELCH_TYPE + IS_SET_TO_DPL + ","
		        + FN_PL_DPL_ROW_ENABLED + IS_ENABLED), new DepResult[] {
		        new DepResult(FN_TX_SQUELCH_CODE, DepResult.NOVALCHANGE, 1, false) });

		dep.put(new DepTrigger(FN_TX_SQUELCH_TYPE + IS_SET_TO_CSQ), new DepResult[] {
				new DepResult(FN_TX_SQUELCH_CODE, DepResult.NOVALCHANGE, 2,
						true, 0) });
		}

	/**
	 * Writes the scan-screen hidden fields first, then offers every trigger that has at least one
	 * startup result its initial check on the current stack top. The check is called once per
	 * startup result, so a trigger with two such results is checked twice.
	 */
	public void runStartupDependencies_BeforeGUI() {
		//Update hidden fields on the scan screen
		updateEnabledChannelsOnScan();
		updateTxFreqsOnScan();

		for (DepTrigger trg : dep.keySet()) {
			synchronized (this) {
				DepResult[] results = dep.get(trg);
				for (DepResult result : results) {
					if (result.isStartupDependency()) {
						// Stored on the context before the check because callbacks made during it
						// read the trigger fields through isAccessCodeTableFieldInTrigger.
						stack.peek().setFieldsInTrigger(trg.getTriggerFields());
						trg.checkInitialDependencyTriggered();
					}
				}
			}
		}
	}

	/**
	 * @param maxValue
	 * @param minValue
	 * @param fieldName field that contain the range to set
	 */
	private void updateChannelFieldMinMaxRangeFromValues(String maxValue, String minValue, String fieldName) {
		// Applies a range only when both bounds are present, differ as strings and compare min <
		// max as doubles; e.g. "136" and "174" set channels 1..N, while "174" with "136", or "150"
		// with "150", leave the ranges as they were. Non-numeric text makes Double.valueOf throw
		// NumberFormatException.
		if (maxValue != null && minValue != null && !maxValue.equals(minValue)) {
			if (Double.valueOf(minValue) < Double.valueOf(maxValue)) {
				int numOfChannles = adapter.getNumberOfChannels();
				for(int i = 1; i <= numOfChannles; i++) {
					// Channel-level field, so the code table argument is PARAM_NOT_APPL.
					adapter.setFieldMinAndMaxValues(fieldName, minValue, maxValue, i, PARAM_NOT_APPL);
				}
			}
		}
	}

	/**
	 * Updates min and max values of the field.
	 *
	 * @param maxFieldName
	 * @param minFieldName
	 * @param fieldName field that contain the range to set
	 */
	private void updateChannelFieldMinMaxValues(String maxFieldName, String minFieldName, String fieldName) {
		// Same rule with bounds read from global fields and parsed with Integer.valueOf, so the
		// limits must be whole numbers; an inverted pair such as min 50, max 10 is logged, and
		// equal strings are skipped without a log.
		String maxValue = adapter.getFieldValue(maxFieldName, PARAM_NOT_APPL, PARAM_NOT_APPL);
		String minValue = adapter.getFieldValue(minFieldName, PARAM_NOT_APPL, PARAM_NOT_APPL);
		if (maxValue != null && minValue != null && !maxValue.equals(minValue)) {
			if (Integer.valueOf(minValue) < Integer.valueOf(maxValue)) {
				int numOfChannles = adapter.getNumberOfChannels();
				for(int i = 1; i <= numOfChannles; i++) {
					adapter.setFieldMinAndMaxValues(fieldName, minValue, maxValue, i, PARAM_NOT_APPL);
				}
			} else {
				LOG.error("updateChannelFieldMinMaxValues - Minimum value " + minFieldName + " is greater than maximum: " + maxFieldName);
			}
		}
	}

	/**
	 * Check if the first field of the current trigger is in Access Code Table
	 *
	 * @return  true if it is, false otherwise.
	 */
	boolean isAccessCodeTableFieldInTrigger() {
		// Only the first element of toArray() on the trigger's field set is examined; a null or
		// empty set gives false. getParametersForFieldChange uses the answer to tell
		// code-table-row triggers from channel-level ones.
		Set<String> triggerFields = stack.peek().getFieldsInTrigger();
		if (triggerFields != null && triggerFields.size() > 0)
			if (adapter.isAccessCodeTableField((String) triggerFields.toArray()[0]))
				return true;
		return false;
	}

	/**
	 * Order matters: updateIsTxRxEqual fills the map that performIdleFrequencyRecalculate unboxes,
	 * so this must run before any Tx or Rx edit reaches that method. Frequency and power ranges
	 * here come from stored limit fields, not from the device.
	 */
	public void runStartupDependencies_AfterGUI() {
		customAct_HandleEnabledChannelsUpdate();
		updateFreqMinMaxRanges();
		updatePowerMinMaxRanges();
		updateIsTxRxEqual();
	}

	private void updateFreqMinMaxRanges() {
		String maxRxFreqVal;
		String maxTxFreqVal;
		//The max for RX & TX Frequency is limited to 999999999 (999.999999 MHz)
		int maxRxFreq = getFrequency(FN_RX_FREQUENCY_MAX, PARAM_NOT_APPL);
		// getFrequency with PARAM_NOT_APPL reads the global maximum; when it exceeds the cap, the
		// cap itself is converted back to display text and used instead.
		if (maxRxFreq > ConvbrConstants.MAX_RX_FREQ) {
			maxRxFreqVal = intFreqToDisplayStr(ConvbrConstants.MAX_RX_FREQ);
		} else {
			maxRxFreqVal = adapter.getFieldValue(FN_RX_FREQUENCY_MAX, PARAM_NOT_APPL, PARAM_NOT_APPL);
		}

		int maxTxFreq = getFrequency(FN_TX_FREQUENCY_MAX, PARAM_NOT_APPL);
		if (maxTxFreq > ConvbrConstants.MAX_TX_FREQ) {
			maxTxFreqVal = intFreqToDisplayStr(ConvbrConstants.MAX_TX_FREQ);
		} else {
			maxTxFreqVal = adapter.getFieldValue(FN_TX_FREQUENCY_MAX, PARAM_NOT_APPL, PARAM_NOT_APPL);
		}

		String minRxFreqVal = adapter.getFieldValue(FN_RX_FREQUENCY_MIN, PARAM_NOT_APPL, PARAM_NOT_APPL);
		String minTXFreqVal = adapter.getFieldValue(FN_TX_FREQUENCY_MIN, PARAM_NOT_APPL, PARAM_NOT_APPL);

		//Min value x Max value range for RX
		updateChannelFieldMinMaxRangeFromValues(maxRxFreqVal, minRxFreqVal, FN_RX_FREQUENCY);

		//Min value x Max value range for TX Frequency
		updateChannelFieldMinMaxRangeFromValues(maxTxFreqVal, minTXFreqVal, FN_TX_FREQUENCY);
		//Min value x Max value range for TX Idle Frequency
		updateChannelFieldMinMaxRangeFromValues(maxTxFreqVal, minTXFreqVal, FN_TX_IDLE_FREQUENCY);
	}

	/**
	 * Checks only the source channel: a duplicated Rx NAC among enabled multi NAC rows, or a
	 * duplicated code among enabled PL rows or among enabled DPL rows, stops the copy with one
	 * popup. copyAllFields does not make this check itself.
	 */
	public boolean isCopyOk(int sourceChannel) {
		if (isNacConflict(sourceChannel) ||
				isPlDplConflict(sourceChannel, PL_VAL) ||
				isPlDplConflict(sourceChannel, DPL_VAL)) {
			new ErrorPopup().display("There is an unresolved PL/DPL or NAC codes conflict" +
					" on the source channel personality. No values were copied");
			return false;
		}
		return true;
	}

	/**
	 * Collects every problem into one message and one popup, in the order PL, DPL, NAC, RTTE,
	 * frequency ranges, power ranges. Code conflicts are checked for enabled channels in every
	 * call; RTTE, frequency and power checks run only when fromDevice is true, using limits read
	 * from the device, and failures write those limits back into the range fields.
	 */
	public boolean isWriteOk(boolean fromDevice) {
		boolean isWriteOk = true;
		ErrorPopup popup = new ErrorPopup();
		final String unresolvedCodeDpl = "There is an unresolved DPL codes conflict on the following channels: ";
		final String unresolvedCodePl = "There is an unresolved PL codes conflict on the following channels: ";
		final String unresolvedCodeNac = "There is an unresolved NAC codes conflict on the following channels: ";

		List<Integer> dpl;
		List<Integer> pl;
		List<Integer> nacs;
		String errorMessage = "";

		int maxChannels = adapter.getNumberOfChannels();

		// Channel numbers are 1-based here and are converted with getChannelIdx before
		// isChannelEnabled is asked.
		dpl = IntStream.rangeClosed(1, maxChannels).boxed()
							.filter(chan -> adapter.isChannelEnabled(adapter.getChannelIdx(chan)))
							.filter(chan -> isPlDplConflict(chan, DPL_VAL))
							.collect(Collectors.toList());

		pl = IntStream.rangeClosed(1, maxChannels).boxed()
					.filter(chan -> adapter.isChannelEnabled(adapter.getChannelIdx(chan)))
					.filter(chan -> isPlDplConflict(chan, PL_VAL))
					.collect(Collectors.toList());

		// Lists channels separated by ", ", e.g. PL conflicts on channels 2 and 5 add "…following
		// channels: 2, 5" followed by a newline.
		if (pl.size() > 0) {
			errorMessage = errorMessage + unresolvedCodePl;
			for (int i = 0; i < pl.size(); i++) {
				errorMessage = errorMessage + pl.get(i);
				if (i != pl.size()-1)
					errorMessage = errorMessage + ", ";
			}
			isWriteOk = false;
			errorMessage = errorMessage + "\n";
		}

		if (dpl.size() > 0) {
			errorMessage = errorMessage + unresolvedCodeDpl;
			for (int i = 0; i < dpl.size(); i++) {
				errorMessage = errorMessage + dpl.get(i);
				if (i != dpl.size()-1)
					errorMessage = errorMessage + ", ";
			}
			isWriteOk = false;
			errorMessage = errorMessage + "\n";
		}

		nacs = IntStream.rangeClosed(1, maxChannels).boxed()
					.filter(chan -> adapter.isChannelEnabled(adapter.getChannelIdx(chan)))
					.filter(this::isNacConflict)
					.collect(Collectors.toList());

		if (nacs.size() > 0) {
			errorMessage = errorMessage + unresolvedCodeNac;
			for (int i = 0; i < nacs.size(); i++) {
				errorMessage = errorMessage + nacs.get(i);
				if (i != nacs.size()-1)
					errorMessage = errorMessage + ", ";
			}
			isWriteOk = false;
			errorMessage = errorMessage + "\n";
		}

		boolean rangeInvalid = false;
		int maxRxFreqInVal = 0, minRxFreqInVal = 0, minTxFreqInVal = 0, maxTxFreqInVal = 0;
		// Six values are fetched in one device call; the four frequency limits are turned into
		// integers with ValidationUtilities.doubleToInt, and the option-card and RTTE-capable
		// values are compared with "1" as text.
		if (fromDevice) {
			Map<String, String> fromDeviceMap = adapter.getFieldValuesFromDevice(
					new String[] {FN_RX_FREQUENCY_MAX, FN_RX_FREQUENCY_MIN, FN_TX_FREQUENCY_MAX,
								FN_TX_FREQUENCY_MIN, "brActualTransceiverOptionCardStatus", "brRTTECapable"});

			maxRxFreqInVal = ValidationUtilities.doubleToInt(fromDeviceMap.get(FN_RX_FREQUENCY_MAX), 1);
			minRxFreqInVal = ValidationUtilities.doubleToInt(fromDeviceMap.get(FN_RX_FREQUENCY_MIN), 1);
			maxTxFreqInVal = ValidationUtilities.doubleToInt(fromDeviceMap.get(FN_TX_FREQUENCY_MAX), 1);
			minTxFreqInVal = ValidationUtilities.doubleToInt(fromDeviceMap.get(FN_TX_FREQUENCY_MIN), 1);

			// RTTE mode is read from the hardware screen; only "1" starts the three checks, and
			// each failing check adds its own line.
			String rtteMode = NewGuiUtilities.getFieldValue(HW_SCREEN, "brPlatXcvrRtteMode");
			if ("1".equals(rtteMode)) {
				String rtteCapVal = fromDeviceMap.get("brRTTECapable");
				boolean hasTocCard = "1".equals(fromDeviceMap.get("brActualTransceiverOptionCardStatus"));
				boolean isRtteCapable = "1".equals(rtteCapVal);
				if (!hasTocCard) {
					isWriteOk = false;
					errorMessage += "RTTE Mode cannot be enabled on a device without Transceiver Option Card.\n";
				}
				if (!isRtteCapable) {
					isWriteOk = false;
					errorMessage += "RTTE Mode cannot be enabled on a device that is not RTTE Capable.\n";
				}
				// The device Rx range must overlap at least one of 380000000–524000000 Hz and
				// 132000000–174000000 Hz; e.g. 136–174 MHz overlaps the second, while 806–870 MHz
				// overlaps neither and adds the bandplan line.
				if (!hasCommonPart(minRxFreqInVal, maxRxFreqInVal, 380000000, 524000000)
						&&!hasCommonPart(minRxFreqInVal, maxRxFreqInVal, 132000000, 174000000)) {
					isWriteOk = false;
					errorMessage += "RTTE Mode can only be enabled on a device operating in " +
								"VHF or UHF bandplan.\n";
				}
			}
		}

		// Without fromDevice the loop stops at the first enabled channel before any check, so
		// frequencies are compared only with device limits. Rx is always checked; Tx only when its
		// field is enabled and non-zero; Tx idle only when enabled. Each failure marks the field
		// red for that channel.
		for (int i = 1; i <= maxChannels; i++) {
			if (adapter.isChannelEnabled(adapter.getChannelIdx(i))) {
			 	if (!fromDevice)
					break;

				// Example: a device range of 136000000..174000000 and a channel Rx of 450000000
				// fail the second comparison and report "must be between 136 and 174".
				if (getFrequency(FN_RX_FREQUENCY, i) < minRxFreqInVal || maxRxFreqInVal < getFrequency(FN_RX_FREQUENCY, i)) {
					isWriteOk = false;
					rangeInvalid = true;
					errorMessage += "Channel " + i + ": Rx Frequency is outside of the range provided by the device " +
							"(must be between " + intFreqToDisplayStr(minRxFreqInVal) + " and " + intFreqToDisplayStr(maxRxFreqInVal) + ").\n";
					adapter.setErrorStateForField(FN_RX_FREQUENCY, true, i, PARAM_NOT_APPL);
				}

				/* Tx Frequency  */
				if (adapter.getFieldEnabledState(FN_TX_FREQUENCY, i, PARAM_NOT_APPL) && getFrequency(FN_TX_FREQUENCY, i) != 0) {
					if (getFrequency(FN_TX_FREQUENCY, i) < minTxFreqInVal || maxTxFreqInVal < getFrequency(FN_TX_FREQUENCY, i)) {
						isWriteOk = false;
						rangeInvalid = true;
						errorMessage += "Channel " + i + ": Tx Frequency is outside of the range provided by the device " +
								"(must be between " + intFreqToDisplayStr(minTxFreqInVal) + " and " + intFreqToDisplayStr(maxTxFreqInVal) + ").\n";
						adapter.setErrorStateForField(FN_TX_FREQUENCY, true, i, PARAM_NOT_APPL);
					}
				}

				/* Tx Idle Frequency */
				if (adapter.getFieldEnabledState(FN_TX_IDLE_FREQUENCY, i, PARAM_NOT_APPL)) {
					if (getFrequency(FN_TX_IDLE_FREQUENCY, i) < minTxFreqInVal || maxTxFreqInVal < getFrequency(FN_TX_IDLE_FREQUENCY, i)) {
						isWriteOk = false;
						rangeInvalid = true;
						errorMessage += "Channel " + i + ": Tx Idle Frequency is outside of the range provided by the device " +
								"(must be between " + intFreqToDisplayStr(minTxFreqInVal) + " and " + intFreqToDisplayStr(maxTxFreqInVal) + ").\n";
						adapter.setErrorStateForField(FN_TX_IDLE_FREQUENCY, true, i, PARAM_NOT_APPL);
					}
				}
			}
		}

		boolean powerInvalid = false;
		Map<String, String> fromDeviceMapPower = null;
		// Power limits are parsed with Integer.valueOf, so null or decimal device text throws
		// NumberFormatException. The LSM fields use the LSM limits and the other two use the FM
		// limits.
		if (fromDevice) {
			fromDeviceMapPower = adapter.getFieldValuesFromDevice(
					new String[] {FN_TX_POWER_OUT_LSM_MAX, FN_TX_POWER_OUT_LSM_MIN, FN_FM_TX_POWER_OUT_MAX, FN_FM_TX_POWER_OUT_MIN});

			int maxTxPwrOutLsm = Integer.valueOf(fromDeviceMapPower.get(FN_TX_POWER_OUT_LSM_MAX));
			int minTxPwrOutLsm = Integer.valueOf(fromDeviceMapPower.get(FN_TX_POWER_OUT_LSM_MIN));

			int maxAnalogTxPwrOutMax = Integer.valueOf(fromDeviceMapPower.get(FN_FM_TX_POWER_OUT_MAX));
			int minAnalogTxPwrOutMin = Integer.valueOf(fromDeviceMapPower.get(FN_FM_TX_POWER_OUT_MIN));

			for (int i = 1; i <= maxChannels; i++) {
				if (adapter.isChannelEnabled(adapter.getChannelIdx(i))) {
					/* Tx Power Out For LSM */
					if (adapter.getFieldEnabledState(FN_TX_POWER_OUT_LSM, i, PARAM_NOT_APPL)) {
						if (getPower(FN_TX_POWER_OUT_LSM, i) < minTxPwrOutLsm || maxTxPwrOutLsm < getPower(FN_TX_POWER_OUT_LSM, i)) {
							isWriteOk = false;
							powerInvalid = true;
							errorMessage += "Channel " + i + ": Tx Power Out For LSM is outside of the range provided by the device " +
									"(must be between " + minTxPwrOutLsm + " and " + maxTxPwrOutLsm + ").\n";
							adapter.setErrorStateForField(FN_TX_POWER_OUT_LSM, true, i, PARAM_NOT_APPL);
						}
					}

					/* Tx Power Level Battery Backup For LSM */
					if (adapter.getFieldEnabledState(FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM, i, PARAM_NOT_APPL)) {
						if (getPower(FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM, i) < minTxPwrOutLsm ||
								maxTxPwrOutLsm < getPower(FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM, i)) {
							isWriteOk = false;
							powerInvalid = true;
							errorMessage += "Channel " + i + ": Tx Power Level Battery Backup For LSM is outside of the range provided by the device " +
									"(must be between " + minTxPwrOutLsm + " and " + maxTxPwrOutLsm + ").\n";
							adapter.setErrorStateForField(FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM, true, i, PARAM_NOT_APPL);
						}
					}

					/* Tx Power Out */
					if (adapter.getFieldEnabledState(FN_TX_POWER_OUT, i, PARAM_NOT_APPL)) {
						if (getPower(FN_TX_POWER_OUT, i) < minAnalogTxPwrOutMin || maxAnalogTxPwrOutMax < getPower(FN_TX_POWER_OUT, i)) {
							isWriteOk = false;
							powerInvalid = true;
							errorMessage += "Channel " + i + ": Tx Power Out is outside of the range provided by the device " +
									"(must be between " + minAnalogTxPwrOutMin + " and " + maxAnalogTxPwrOutMax + ").\n";
							adapter.setErrorStateForField(FN_TX_POWER_OUT, true, i, PARAM_NOT_APPL);
						}
					}

					/* Tx Power Level Battery Backup */
					if (adapter.getFieldEnabledState(FN_TX_POWER_LEVEL_BATTERY_BCKP, i, PARAM_NOT_APPL)) {
						if (getPower(FN_TX_POWER_LEVEL_BATTERY_BCKP, i) < minAnalogTxPwrOutMin ||
								maxAnalogTxPwrOutMax < getPower(FN_TX_POWER_LEVEL_BATTERY_BCKP, i)) {
							isWriteOk = false;
							powerInvalid = true;
							errorMessage += "Channel " + i + ": Tx Power Level Battery Backup is outside of the range provided by the device " +
									"(must be between " + minAnalogTxPwrOutMin + " and " + maxAnalogTxPwrOutMax + ").\n";
							adapter.setErrorStateForField(FN_TX_POWER_LEVEL_BATTERY_BCKP, true, i, PARAM_NOT_APPL);
						}
					}
				}
			}
		}

		if (!isWriteOk) {
			popup.display(errorMessage);
		}

		// After a failed check the device limits are copied into the min/max fields of every
		// channel, not only the failing ones, and the editors' ranges are refreshed. For
		// frequencies the limit fields get the raw device values while editor ranges are capped at
		// MAX_RX_FREQ and MAX_TX_FREQ, as in updateFreqMinMaxRanges.
		if (fromDevice) {
			//update min max values of the range fields with the values read from the device
			if (powerInvalid && null != fromDeviceMapPower) {
				for (int i = 1; i <= maxChannels; i++) {
					adapter.setFieldValue(FN_TX_POWER_OUT_LSM_MAX, fromDeviceMapPower.get(FN_TX_POWER_OUT_LSM_MAX), i, PARAM_NOT_APPL);
					adapter.setFieldValue(FN_TX_POWER_OUT_LSM_MIN, fromDeviceMapPower.get(FN_TX_POWER_OUT_LSM_MIN), i, PARAM_NOT_APPL);
					adapter.setFieldValue(FN_FM_TX_POWER_OUT_MAX, fromDeviceMapPower.get(FN_FM_TX_POWER_OUT_MAX), i, PARAM_NOT_APPL);
					adapter.setFieldValue(FN_FM_TX_POWER_OUT_MIN, fromDeviceMapPower.get(FN_FM_TX_POWER_OUT_MIN), i, PARAM_NOT_APPL);
				}
				updateChannelFieldMinMaxRangeFromValues(fromDeviceMapPower.get(FN_FM_TX_POWER_OUT_MAX), fromDeviceMapPower.get(FN_FM_TX_POWER_OUT_MIN), FN_TX_POWER_OUT);
				updateChannelFieldMinMaxRangeFromValues(fromDeviceMapPower.get(FN_FM_TX_POWER_OUT_MAX), fromDeviceMapPower.get(FN_FM_TX_POWER_OUT_MIN), FN_TX_POWER_LEVEL_BATTERY_BCKP);
				updateChannelFieldMinMaxRangeFromValues(fromDeviceMapPower.get(FN_TX_POWER_OUT_LSM_MAX), fromDeviceMapPower.get(FN_TX_POWER_OUT_LSM_MIN), FN_TX_POWER_OUT_LSM);
				updateChannelFieldMinMaxRangeFromValues(fromDeviceMapPower.get(FN_TX_POWER_OUT_LSM_MAX), fromDeviceMapPower.get(FN_TX_POWER_OUT_LSM_MIN), FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM);
			}

			if (rangeInvalid) {
				for (int i = 1; i <= maxChannels; i++) {
					adapter.setFieldValue(FN_RX_FREQUENCY_MAX, intFreqToDisplayStr(maxRxFreqInVal), i, PARAM_NOT_APPL);
					adapter.setFieldValue(FN_RX_FREQUENCY_MIN, intFreqToDisplayStr(minRxFreqInVal), i, PARAM_NOT_APPL);
					adapter.setFieldValue(FN_TX_FREQUENCY_MAX, intFreqToDisplayStr(maxTxFreqInVal), i, PARAM_NOT_APPL);
					adapter.setFieldValue(FN_TX_FREQUENCY_MIN, intFreqToDisplayStr(minTxFreqInVal), i, PARAM_NOT_APPL);
				}

				String maxRxFreq, maxTxFreq;
				if (maxRxFreqInVal > ConvbrConstants.MAX_RX_FREQ) {
					maxRxFreq = intFreqToDisplayStr(ConvbrConstants.MAX_RX_FREQ);
				} else {
					maxRxFreq = intFreqToDisplayStr(maxRxFreqInVal);
				}

				if (maxTxFreqInVal > ConvbrConstants.MAX_TX_FREQ) {
					maxTxFreq = intFreqToDisplayStr(ConvbrConstants.MAX_TX_FREQ);
				} else {
					maxTxFreq = intFreqToDisplayStr(maxTxFreqInVal);
				}

				updateChannelFieldMinMaxRangeFromValues(maxRxFreq, intFreqToDisplayStr(minRxFreqInVal), FN_RX_FREQUENCY);
				updateChannelFieldMinMaxRangeFromValues(maxTxFreq, intFreqToDisplayStr(minTxFreqInVal), FN_TX_FREQUENCY);
				updateChannelFieldMinMaxRangeFromValues(maxTxFreq, intFreqToDisplayStr(minTxFreqInVal), FN_TX_IDLE_FREQUENCY);
			}
		}
		return isWriteOk;
	}

	/**
	 * Checks that the value in the stream is unique (to be used with filter method).
	 *
	 * @return Predicate
	 */
	private Predicate<String> isUnique() {
		// Stateful predicate: its set lives as long as the returned lambda, so each isUnique()
		// call starts empty and the predicate answers false the second time it sees a value. One
		// instance must serve one stream only, or values from the earlier stream carry over.
		Set<String> existing = new HashSet<>();
		return str -> existing.add(str);
	}

	/**
	 * Checks if enabled Rx NACs for provided channel contain duplicates
	 *
	 * @param chan
	 * @return boolean, true if there is a duplicated Rx NAC
	 */
	private boolean isNacConflict(int chan) {
	    // allMatch stops at the first repeated value and the negation turns that into true.
	    // Example: enabled rows 1 and 3 both holding "293" make the second add fail, so the result
	    // is true. Disabled rows and null values are ignored; with no enabled rows allMatch is
	    // true and no conflict is reported.
	    return !IntStream.rangeClosed(1, MULTINAC_TABLE_ROWS_FOR_CHANNEL)
		    .filter(row -> isAccessCodeTableRowEnabled(FN_MULTINAC_ROW_ENABLED, chan, row))
		    .mapToObj(row -> adapter.getFieldValue(FN_RX_NAC, chan, row))
		    .filter(Objects::nonNull)
		    .allMatch(isUnique());
	}

	/**
	 * Checks if enabled Rx squelch codes of the given type contain duplicates
	 *
	 * @param chan
	 * @param type string of either 2 (PL) or 3 (DPL)
	 * @return boolean, true if there is a duplicated code
	 */
	private boolean isPlDplConflict(int chan, String type) {
	    // Only rows whose Rx squelch type equals type ("2" or "3") take part, so the same code in
	    // one PL row and one DPL row is not a conflict. The type is read twice per row, once for
	    // the null test and once for the comparison.
	    return !IntStream.rangeClosed(1, PL_DPL_TABLE_ROWS_FOR_CHANNEL)
		    .filter(row -> isAccessCodeTableRowEnabled(FN_PL_DPL_ROW_ENABLED, chan, row))
		    .filter(row -> adapter.getFieldValue(FN_RX_SQUELCH_TYPE, chan, row) != null)
		    .filter(row -> adapter.getFieldValue(FN_RX_SQUELCH_TYPE, chan, row).equals(type))
		    .mapToObj(row -> adapter.getFieldValue(FN_RX_SQUELCH_CODE, chan, row))
		    .filter(Objects::nonNull)
		    .allMatch(isUnique());
	}

	/**
	 * Updates min and max values of the Power fields.
	 */
	private void updatePowerMinMaxRanges() {
		// LSM fields take the LSM limits and the other two the FM limits, all read from stored
		// limit fields; isWriteOk replaces these from the device when a power check fails.
		updateChannelFieldMinMaxValues(FN_FM_TX_POWER_OUT_MAX, FN_FM_TX_POWER_OUT_MIN, FN_TX_POWER_OUT);
		updateChannelFieldMinMaxValues(FN_FM_TX_POWER_OUT_MAX, FN_FM_TX_POWER_OUT_MIN, FN_TX_POWER_LEVEL_BATTERY_BCKP);
		updateChannelFieldMinMaxValues(FN_TX_POWER_OUT_LSM_MAX, FN_TX_POWER_OUT_LSM_MIN, FN_TX_POWER_OUT_LSM);
		updateChannelFieldMinMaxValues(FN_TX_POWER_OUT_LSM_MAX, FN_TX_POWER_OUT_LSM_MIN, FN_TX_POWER_LEVEL_BATT_BCKP_FOR_LSM);
	}


	/**
	 * Covers channels 1..LAST_CHANNEL rather than getNumberOfChannels, comparing the values
	 * returned by getFrequency.
	 */
	private void updateIsTxRxEqual() {
		for (int i = 1; i <= ConvbrConstants.LAST_CHANNEL; i++) {
			if (getFrequency(FN_TX_FREQUENCY, i) == getFrequency(FN_RX_FREQUENCY, i)) {
				txRxFrequencyEqualityMap.put(i, true);
			} else {
				txRxFrequencyEqualityMap.put(i, false);
			}
		}
	}

	/**
	 * Helper method, returns Power as an integer.
	 * @param identifier
	 * @param ChannelNum
	 * @return int
	 */
	private int getPower(String identifier, int ChannelNum) {
		// Integer.valueOf throws NumberFormatException for null or non-integer text; isWriteOk
		// reads power only from fields whose enabled state is true.
		String val = adapter.getFieldValue(identifier, ChannelNum, PARAM_NOT_APPL);
		return Integer.valueOf(val);
	}

	/**
	 * Helper method for converting frequency values into string for GUI representation.
	 * @param freq
	 * @return	String
	 */
	private String intFreqToDisplayStr(int freq) {
		// Hz to MHz text: 851000000 gives "851.0", trimmed to "851"; 851012500 gives "851.0125".
		// Only a trailing ".0" is removed.
		String displayFreq = String.valueOf(freq / 1E06);
		if (displayFreq.endsWith(".0")) {
			return displayFreq.substring(0, displayFreq.length() - 2);
		}
		return displayFreq;
	}

	/*****************************************************************
	 * Following methods are called directly from application
	 *****************************************************************/

	public void handleFieldValueChanged(DependencyParameters depParams) {
		//check params are set
		if (null != depParams) {
			// The lock makes the push, walk and pop exclusive between threads; being reentrant, it
			// lets a nested change on the same thread push its own parameters on top and pop them
			// before the outer walk resumes. Every trigger is offered the change, and DepTrigger
			// decides whether it fires.
			synchronized (this) {
				stack.push(depParams);

				for (DepTrigger trg : dep.keySet()) {
					// The trigger's fields are stored before its check because callbacks made
					// during the check read them through isAccessCodeTableFieldInTrigger.
					depParams.setFieldsInTrigger(trg.getTriggerFields());
					trg.checkDependencyTriggered(depParams.getChangedFieldName(), depParams.getChangedValue());
				}

				// Popping restores the outer context; once the outermost change finishes the base
				// entry is on top again.
				stack.pop();
			}
		} else {
			LOG.error("handleFieldValueChanged - depParams are null");
		}
	}

	/**
	 * These getters read the top of the stack; outside a change that is the base entry pushed by
	 * the constructor.
	 */
	private int getCurrentChannelRowNum() {
		return stack.peek().getCurrentChannelNum();
	}

	private int getCurrentCodeTableNum() {
		return stack.peek().getCurrentCodeTableNum();
	}


	private DependencyParameters getCurrentDepParams() {
		return stack.peek();
	}

	private int getCurrentDepTriggerRowNum() {
		return stack.peek().getCurrentDependencyTriggerRow();
	}

	/**
	 * -1 means the current context: channel and code-table row of the stack top. Otherwise, during
	 * startup (no changed field) code-table fields are read by flattened row with
	 * USE_ONLY_CODE_TABLE_NUM and other fields by channel; during a user change the row is a
	 * channel combined with the current code-table row.
	 */
	public String getFieldValueForCurrentDependency(String fieldName, int channelRowNum) {
		if (channelRowNum == -1) {
			return adapter.getFieldValue(fieldName, getCurrentChannelRowNum(), getCurrentCodeTableNum());
		} else {
			//If there is no change value popped this is probably triggered from startup
			if (getCurrentDepParams().getChangedFieldName() == null) {
				// During startup, code table fields are addressed by flattened row with channel
				// USE_ONLY_CODE_TABLE_NUM, and channel fields by channel with code table
				// PARAM_NOT_APPL.
				if (adapter.isAccessCodeTableField(fieldName)) {
					return adapter.getFieldValue(fieldName, USE_ONLY_CODE_TABLE_NUM, channelRowNum);
				} else {
					return adapter.getFieldValue(fieldName, channelRowNum, PARAM_NOT_APPL);
				}
			} else {
				return adapter.getFieldValue(fieldName, channelRowNum, getCurrentCodeTableNum());
			}
		}
	}

	/**
	 * Instances across all channels: code-table fields count rows per channel times channels, e.g.
	 * 4 channels of a table with R rows give 4×R; other table fields use that table's row count;
	 * FN_TRANSMITTER_PRIORITIES and FN_AUTOCALC_FREQ, found in no table, count one per channel;
	 * anything else counts 1.
	 */
	public int getFieldInstancesCount(String fieldName) {
		int rowCount = 1;
		String tableName = adapter.getTableContainingFieldName(fieldName);
		if (null != tableName) {
			//If there is this code table field then there are 14 rows in one table
			if (tableName.equals("config_pll_list_table")) {
				rowCount = PL_DPL_TABLE_ROWS_FOR_CHANNEL
				* adapter.getNumberOfChannels();
			} else if (tableName.equals("multi_nac_table")) {
				rowCount = MULTINAC_TABLE_ROWS_FOR_CHANNEL
							* adapter.getNumberOfChannels();
			} else {
				NewGuiTablesManager.TableInfo  table;
				table = adapter.getTableInfo(tableName);
				if (table != null) {
					rowCount =  table.getNumberOfRows();
				}
			}
		} else {
			if (FN_TRANSMITTER_PRIORITIES.equals(fieldName)) {
				rowCount = adapter.getNumberOfChannels();
			}

			if (FN_AUTOCALC_FREQ.equals(fieldName)) {
				rowCount = adapter.getNumberOfChannels();
			}
		}
		return rowCount;
	}

	/**
	 * Row -2 makes results address every instance, ROW_NOT_SET the current channel, any other
	 * value that row. With no changed field only results flagged as startup dependencies run. The
	 * row is reset afterwards so the next trigger in the same walk does not inherit it.
	 */
	public void triggerDependency(DepTrigger trg, int currentChanRow) {
		//Set row from which the dependency was triggered
		stack.peek().setCurrentDependencyTriggerRow(currentChanRow);

		DepResult[] results = this.dep.get(trg);
		for (DepResult result : results) {
			if (getCurrentDepParams().getChangedFieldName() != null
					|| result.isStartupDependency()) {
				result.triggerDependencyResult();
			}
		}
		// Restore to default
		stack.peek().setCurrentDependencyTriggerRow(ROW_NOT_SET);
	}

	/**
	 * fieldName is used only by the divisibility check and the checkbox deselection; customParam
	 * is not used in this switch. Unknown codes fall through to default and do nothing.
	 */
	public void customActionPerform(int customAction, String fieldName, String customParam) {
		switch (customAction) {
		case ACT_HANDLE_FREQ_DIVISIBILITY:
			customAct_FreqDivisibilityCheck(fieldName);
			break;
		case ACT_HANDLE_ENABLED_CHANNELS_LIST_UPDATE:
			customAct_HandleEnabledChannelsUpdate();
			break;
		case ACT_UPDATE_PL_ROWS_ON_HW_CHANGED:
			customAct_UpdatePlAndNacRowsOnHWChange();
			break;
		case ACT_DISSALOW_DUPLICATED_RX_SQUELCH_CODES:
			customAct_DisallowDuplicatedSquelchCodes();
			break;
		case ACT_DISSALOW_DUPLICATED_RX_NAC_CODES:
			customAct_DisallowDuplicatedRxNacCodes();
			break;
		case ACT_NAC_CODE_WARNING:
			customAct_NacValueWarning();
			break;
		case ACT_LOSE_RED_INDICATORS:
			customAct_LoseRedIndicators();
			break;
		case ACT_HANDLE_RX_FREQ_CHANGED:
			customAct_HandleChanOpOrRxFreqChanged();
			break;
		case ACT_HANDLE_AUTOCALCULATE_DEPS:
			customAct_HandleAutocalcDependency();
			break;
		case ACT_HANDLE_AUTOCALCULATE:
			customAct_PerformAutocalculate();
			break;
		case ACT_HANDLE_TX_RATED_DEV_DEPENDENCY:
			customAct_HandleTxRatedDevDependency();
			break;
		case ACT_HANDLE_RX_CHAN_BW_DEPENDENCY:
			customAct_HandleRxChanBwDependency();
			break;
		case ACT_HANDLE_RTTE_DEPENDENCY:
			customAct_HandleRtteDependency();
			break;
		case ACT_HANDLE_ANLG_SIM_OFFSET_DEP:
			customAct_recalculateAnalogScDelayEnabledState();
			break;
		case ACT_HANDLE_DIGITAL_SIM_OFFSET_DEP:
			customAct_recalculateDigitalScDelayEnabledState();
			break;
		case ACT_DESELECT_CHECKBOXES:
			customAct_deselectChecboxes(fieldName);
			break;
		default:
			break;
		}
	}

	/**
	 * Method enables or disables RTTE mode on the hardware screen depending on other fields.
	 */
	private void customAct_HandleRtteDependency() {
		// RTTE mode is offered only when all four hold: option card "1", RTTE capable "1", every
		// enabled channel with modulation "2" and operation "2", and an Rx band overlapping the
		// checked ranges. Otherwise the hardware-screen field gets enum id 2 and is disabled.
		boolean rtteModeEnabled = false;
		boolean isTOC = ENABLED_VAL.equals(adapter.getFieldValue(
				FN_TOC_ACTUAL, PARAM_NOT_APPL, PARAM_NOT_APPL));
		boolean isRtteCapable = ENABLED_VAL.equals(adapter.getFieldValue(
				FN_RTTE_CAPABLE, PARAM_NOT_APPL, PARAM_NOT_APPL));
		if (isTOC && isRtteCapable && isAllChannelsRtteCapable() && isFreqBandRtteCapable()) {
			rtteModeEnabled = true;
		}

		// Passed on so the adapter can tell startup and window population from a user change when
		// setting the other-screen enum.
		boolean isStartupDep = isStartupDependency();

		if (rtteModeEnabled) {
			adapter.setOtherScreenFieldEnumId("brPlatXcvrRtteMode", 1, HW_SCREEN,
					isStartupDep, true);
			adapter.setOtherScreenFieldEnabledStatus("brPlatXcvrRtteMode", true, HW_SCREEN);
		} else {
			adapter.setOtherScreenFieldEnumId("brPlatXcvrRtteMode", 2, HW_SCREEN,
					isStartupDep, false);
			adapter.setOtherScreenFieldEnabledStatus("brPlatXcvrRtteMode", false, HW_SCREEN);
		}
	}

	/**
	 * Helper method returns true if rx min/max range overlaps VHF or UHF band.
	 * @return true if band is RTTE capable
	 */
	private boolean isFreqBandRtteCapable() {
		// A known range (0 < min < max) is tested for overlap with the same two ranges isWriteOk
		// uses; otherwise only channel 1's Rx frequency is classified with BrConstants.
		BrConstants cons = new BrConstants();
		int rxMinFreq = getFrequency(FN_RX_FREQUENCY_MIN, PARAM_NOT_APPL);
		int rxMaxFreq = getFrequency(FN_RX_FREQUENCY_MAX, PARAM_NOT_APPL);

		boolean retVal;
		if (0 < rxMinFreq && rxMinFreq < rxMaxFreq) {
			retVal = hasCommonPart(rxMinFreq, rxMaxFreq, 380000000, 524000000) ||
					hasCommonPart(rxMinFreq, rxMaxFreq, 132000000, 174000000);
		} else {
			//Range is not known, check the frequency of the first channel
			int actualFreq = getFrequency(FN_RX_FREQUENCY, 1);
			retVal = cons.isFreqInUHFRange(actualFreq) || cons.isFreqInVHFRange(actualFreq);
		}
		return retVal;
	}	//method: isFreqBandRtteCapable()

	/**
	 * Helper method that returns true if frequency ranges have a common part.
	 * @param min1
	 * @param max1
	 * @param min2
	 * @param max2
	 */
	private boolean hasCommonPart(int min1, int max1, int min2, int max2) {
		// Closed-interval overlap: [400e6,470e6] against [380e6,524e6] gives 470e6 ≥ 380e6 and
		// 524e6 ≥ 400e6, so true; [806e6,870e6] against [132e6,174e6] fails 174e6 ≥ 806e6.
		// Touching ends, such as max1 equal to min2, count as overlap.
		return max1 >= min2 && max2 >= min1;
	}

	/**
	 * Method checks that all enabled channels are Astro only with C4FM Tx modulation
	 * @return true if all channels are set up for RTTE
	 */
	private boolean isAllChannelsRtteCapable() {
		// Stops at the first enabled channel that fails either test; with no enabled channels the
		// result is true.
		int numOfChans = adapter.getNumberOfChannels();
		boolean retVal = true;
		for (int i = 1; i <= numOfChans; i++) {
			if (adapter.isChannelEnabled(adapter.getChannelIdx(i))) {
				String channelOp = adapter.getFieldValue(FN_CHANNEL_OPERATION, i, PARAM_NOT_APPL);
				if (!TX_MOD_C4FM_VAL.equals(adapter.getFieldValue(FN_DIGITAL_TX_MODULATION, i, PARAM_NOT_APPL)) ||
						!CHAN_ASTRO_ONLY_VAL.equals(channelOp)) {
					retVal = false;
					break;
				}
			}
		}
		return retVal;
	}

	/**
	 * Offers recalculation of the Tx Idle Frequency
	 * @param txFreqVal
	 * @param rxFreqVal
	 * @param suspendConfirmation
	 */
	void performIdleFrequencyRecalculate(int txFreqVal, int rxFreqVal,
			boolean suspendConfirmation) {

		// Acts only on platform value 1 with a positive Tx. The user is asked only when Tx/Rx
		// equality changed since the stored state, or when suspendConfirmation is set and Tx
		// differs from Rx. The stored equality is updated after any answer, so the same state is
		// not asked about again on the next edit.
		if (isInGtrMode() && txFreqVal > 0) {
			boolean oldEqualState = txRxFrequencyEqualityMap.get(getCurrentChannelRowNum());
			boolean newEqualState = txFreqVal == rxFreqVal;
			if (oldEqualState != newEqualState
					|| (suspendConfirmation && txFreqVal != rxFreqVal)) {
				PnmDialog.DialogOption dialogOption = adapter.showYesNoMessageBox("Do you want the Tx Idle Frequency to be recalculated?");
				switch (dialogOption) {
					case YES_OR_OK_OPTION:
						int valToSave = -1;
						// Tx equal to Rx: the idle frequency comes from
						// getSpecialIdleCalculationFreq; if that is 0 or less it is put
						// MINIMUM_IDLE_FREQ_DISTANCE below Tx when that stays at or above the Tx
						// minimum, otherwise the same distance above. Tx different from Rx: idle
						// equals Tx.
						if (txFreqVal == rxFreqVal) {
							// When Tx equals Rx the idle frequency is offset from the Tx frequency
							ConvbrConstants convCons = new ConvbrConstants();
							valToSave = convCons.getSpecialIdleCalculationFreq(txFreqVal);

							if (valToSave <= 0) {
								int minTxFreq = getFreqFromCurrentChnl(FN_TX_FREQUENCY_MIN);
								if (txFreqVal - minTxFreq >= ConvbrConstants.MINIMUM_IDLE_FREQ_DISTANCE) {
									valToSave = txFreqVal
											- ConvbrConstants.MINIMUM_IDLE_FREQ_DISTANCE;
								} else {
									valToSave = txFreqVal
											+ ConvbrConstants.MINIMUM_IDLE_FREQ_DISTANCE;
								}
							}
						} else {
							valToSave = txFreqVal;
						}
						// Checked against the current channel's Tx range; when both bounds are 0
						// every value is accepted.
						if (isFreqInRange(valToSave, false)) {
							adapter.setIntFieldValue(FN_TX_IDLE_FREQUENCY,
									valToSave, getCurrentChannelRowNum(), PARAM_NOT_APPL);
						} else {
							adapter.showWarningMsgBox("Cannot recalculate " +
									"Tx Idle Frequency. The result is out of range.");
						}
						break;
					case NO_OPTION:
						break;
					case CLOSED_OPTION:
						LOG.info("Dialog has been closed. The action has been broken.");
						break;
					default:
						LOG.warn("Unexpected dialog option has been returned: " + dialogOption);
				}
			}
			txRxFrequencyEqualityMap.put(getCurrentChannelRowNum(), newEqualState);
		}
	}

	/**
	 * Helper method returns true if the hardware platform is GTR8000
	 * @return true if platform is gtr
	 */
	private boolean isInGtrMode() {
		// Integer.valueOf throws NumberFormatException for null or non-numeric platform text; only
		// 1 returns true.
		int hwPlatform = Integer.valueOf(adapter.getFieldValue(FN_HW_PLATFORM, PARAM_NOT_APPL, PARAM_NOT_APPL));
		return hwPlatform == 1;
	}

	/**
	 * Offers recalculation of the Rx Frequency after Tx Frequency change.
	 * @param txFreqVal
	 */
	void performAutocalculateFromTxFreqChange(int txFreqVal) {
		// Rx offset chosen by Tx band constants: below FREQ_776_MHZ_VAL Rx = Tx + 30 MHz; from
		// FREQ_851_MHZ_VAL to FREQ_870_MHZ_VAL inclusive Rx = Tx − 45 MHz; otherwise Rx = Tx − 39
		// MHz. In the first branch, Tx 453000000 gives Rx 483000000.
		if (txFreqVal > 0) {
			String dialogMessage = "Do you want the Rx Frequency to be recalculated?";
			int newRx = getFreqFromCurrentChnl(FN_RX_FREQUENCY);

			PnmDialog.DialogOption dialogOption = adapter.showYesNoMessageBox(dialogMessage);
			switch (dialogOption) {
				case YES_OR_OK_OPTION:
					int valToSave = -1;
					if (txFreqVal < ConvbrConstants.FREQ_776_MHZ_VAL) {
						valToSave = txFreqVal
								+ getHzFromMHz(30);
					} else if (txFreqVal >= ConvbrConstants.FREQ_851_MHZ_VAL && txFreqVal <= ConvbrConstants.FREQ_870_MHZ_VAL) {
						valToSave = txFreqVal
								- getHzFromMHz(45);
					} else {
						valToSave = txFreqVal
								- getHzFromMHz(39);
					}

					if (isFreqInRange(valToSave, true)) {
						// Raised before writing Rx: if the write produces an Rx change,
						// customAct_PerformAutocalculate clears the flag instead of offering a Tx
						// recalculation, so the two offers do not chase each other.
						isActiveTxFreqAutocalcQuietPeriod = true;
						adapter.setIntFieldValue(FN_RX_FREQUENCY, valToSave,
								getCurrentChannelRowNum(), PARAM_NOT_APPL);
						newRx = valToSave;
					} else {
						adapter.showWarningMsgBox("Cannot recalculate " +
								"Rx Frequency. The result is out of range.");
					}
					break;
				case NO_OPTION:
					break;
				// Closing the dialog returns without the idle-frequency step; NO continues to it
				// with the unchanged Rx.
				case CLOSED_OPTION:
					LOG.info("Dialog has been closed. The action has been broken.");
					return;
				default:
					LOG.warn("Unexpected dialog option has been returned: " + dialogOption);
					return;
			}
			// suspendConfirmation is true here, so a Tx that differs from Rx prompts for the idle
			// frequency even when equality did not change.
			performIdleFrequencyRecalculate(txFreqVal, newRx, true);
		}
	}

	/**
	 * Offers recalculation of the Tx Frequency after Rx Frequency change.
	 * @param rxFreqVal
	 */
	void performAutocalculateFromRxFreqChange(int rxFreqVal) {
		// Tx offset chosen by Rx band constants: below FREQ_806_MHZ_VAL Tx = Rx − 30 MHz, below
		// FREQ_896_MHZ_VAL Tx = Rx + 45 MHz, otherwise Tx = Rx + 39 MHz. In the first branch, Rx
		// 453000000 gives Tx 423000000.
		String dialogMessage = "Do you want the Tx Frequency to be recalculated?";
		int txFreq = getFreqFromCurrentChnl(FN_TX_FREQUENCY);
		int newRx = rxFreqVal;
		boolean txRecalculated = false;

		PnmDialog.DialogOption dialogOption = adapter.showYesNoMessageBox(dialogMessage);

		switch (dialogOption) {
			case YES_OR_OK_OPTION:
				int valToSave = -1;
				if (rxFreqVal < ConvbrConstants.FREQ_806_MHZ_VAL) {
					valToSave = rxFreqVal
							- getHzFromMHz(30);
				} else if (rxFreqVal < ConvbrConstants.FREQ_896_MHZ_VAL){
					valToSave = rxFreqVal
							+ getHzFromMHz(45);
				} else {
					valToSave = rxFreqVal
							+ getHzFromMHz(39);
				}

				if (isFreqInRange(valToSave, false)) {
					m_bRxFreqAutocalcQuietPeriod = true;
					adapter.setIntFieldValue(FN_TX_FREQUENCY, valToSave,
							getCurrentChannelRowNum(), PARAM_NOT_APPL);
					txFreq = valToSave;
					txRecalculated = true;
				} else {
					adapter.showWarningMsgBox("Cannot recalculate Tx Frequency. The result is out of range.");
				}
				break;
			case NO_OPTION:
				break;
			case CLOSED_OPTION:
				LOG.info("Dialog has been closed. The action has been broken.");
				return;
			default:
				LOG.warn("Unexpected dialog option has been returned: " + dialogOption);
				return;
		}

		// suspendConfirmation follows whether Tx was rewritten, so a declined or out-of-range
		// recalculation asks about the idle frequency only when equality changed.
		performIdleFrequencyRecalculate(txFreq, newRx, txRecalculated);
	}

	/**
	 * Helper method determines if the Rx or Tx frequency has autocalculate enabled
	 * and fires the right autocalculation method
	 */
	private void customAct_PerformAutocalculate() {

		// Runs only for a user change of Rx or Tx that did not come from an error state or from
		// window population.
		if (!FN_RX_FREQUENCY.equals(getCurrentDepParams().getChangedFieldName()) &&
				!FN_TX_FREQUENCY.equals(getCurrentDepParams().getChangedFieldName())) {
			return;
		}

		if (getCurrentDepParams().isFromError() || getCurrentDepParams().isChangeFromWindowPopulation()) {
			return;
		}

		boolean isAutocalcEnabled = false;
		// With the current channel's autocalc checkbox on, the other frequency is offered for
		// recalculation unless the matching quiet flag consumes this change; with it off only the
		// idle frequency is considered, with confirmation forced for Tx edits.
		String autocalcChecked = getFieldValueForCurrentDependency(FN_AUTOCALC_FREQ, getCurrentChannelRowNum());
		if (AUTOCALC_ON_VAL.equals(autocalcChecked)) {
			isAutocalcEnabled = true;
		}
		int parsedFreq = ValidationUtilities.frequencyToInt(getCurrentDepParams().getChangedValue());
		if (isAutocalcEnabled) {
			if (FN_RX_FREQUENCY.equals(getCurrentDepParams().getChangedFieldName())) {
				// This Rx change was written by the Tx-driven autocalculation; the flag is
				// consumed once and no Tx offer follows.
				if (isActiveTxFreqAutocalcQuietPeriod) {
					isActiveTxFreqAutocalcQuietPeriod = false;
				}
				else {
					performAutocalculateFromRxFreqChange(parsedFreq);
				}
			} else // Tx frequency changed
			if (m_bRxFreqAutocalcQuietPeriod) {
				// Same for a Tx value written by the Rx-driven autocalculation.
				m_bRxFreqAutocalcQuietPeriod = false;
			}
			else {
				performAutocalculateFromTxFreqChange(parsedFreq);
			}
		}
		else {
			if (FN_RX_FREQUENCY.equals(getCurrentDepParams().getChangedFieldName())) {
				performIdleFrequencyRecalculate(getFreqFromCurrentChnl(FN_TX_FREQUENCY), parsedFreq, false);
			} else {
				performIdleFrequencyRecalculate(parsedFreq, getFreqFromCurrentChnl(FN_RX_FREQUENCY), true);
			}
		}
	}

	/**
	 * Helper method, converts Mhz value into Hz value.
	 * @param mHzVal
	 * @return	value in Hz
	 */
	private int getHzFromMHz(int mHzVal) {
		// 1 MHz = 1000000 Hz, so 45 gives 45000000; the offsets used here (30, 39, 45) stay far
		// inside int range.
		return 1000000 * mHzVal;
	}

	/**
	 * Enables autocalc checkbox only on enabled channels of GTR8000 with Rx min frequency from 700 MHz.
	 * Otherwise autocalc is disabled and unchecked.
	 */
	private void customAct_HandleAutocalcDependency() {
		// The pending changed value is preferred over the stored one when the change is to the
		// platform or the Rx minimum itself; otherwise the stored field is read.
		String hwPlat = null;
		if ((getCurrentDepParams().getChangedValue() != null) && (FN_HW_PLATFORM.equals(getCurrentDepParams().getChangedFieldName()))) {
			hwPlat = getCurrentDepParams().getChangedValue();
		}
		else {
			hwPlat = adapter.getFieldValue(FN_HW_PLATFORM, PARAM_NOT_APPL, PARAM_NOT_APPL);
		}

		if (hwPlat != null && (hwPlat.equals(ENABLED_VAL))) {
			String freqMin = adapter.getFieldValue(FN_RX_FREQUENCY_MIN, PARAM_NOT_APPL, PARAM_NOT_APPL);

			if ((getCurrentDepParams().getChangedValue() != null) && (FN_RX_FREQUENCY_MIN.equals(getCurrentDepParams().getChangedFieldName()))) {
				freqMin = getCurrentDepParams().getChangedValue();
			}

			// Autocalc is available only on platform value 1 with an Rx minimum of at least
			// FREQ_700_MHZ_VAL: then it is enabled on enabled channels and disabled and set to "0"
			// on disabled ones. Every other case disables each target row and sets it to
			// AUTOCALC_OFF_VAL.
			if (ValidationUtilities.frequencyToInt(freqMin) >= ConvbrConstants.FREQ_700_MHZ_VAL) {
				List<Integer> rowNums = getRowNumbersForCurrentTrigger(FN_AUTOCALC_FREQ);
				for (int row : rowNums) {
					if (!adapter.isChannelEnabled(adapter.getChannelIdx(row))) {
						//Disable autocalc on disabled channels
						adapter.setFieldEnabledStatus(FN_AUTOCALC_FREQ, false, row, PARAM_NOT_APPL);
						adapter.setFieldValue(FN_AUTOCALC_FREQ, AUTOCALC_OFF_VAL, row, PARAM_NOT_APPL);
					} else {
						adapter.setFieldEnabledStatus(FN_AUTOCALC_FREQ, true, row, PARAM_NOT_APPL);
					}
				}
			} else {
				List<Integer> rowNums = getRowNumbersForCurrentTrigger(FN_AUTOCALC_FREQ);
				for (int row : rowNums) {
					adapter.setFieldEnabledStatus(FN_AUTOCALC_FREQ, false, row, PARAM_NOT_APPL);
					adapter.setFieldValue(FN_AUTOCALC_FREQ, AUTOCALC_OFF_VAL, row, PARAM_NOT_APPL);
				}
			}
		} else {
			List<Integer> rowNums = getRowNumbersForCurrentTrigger(FN_AUTOCALC_FREQ);
			for (int row : rowNums) {
				adapter.setFieldEnabledStatus(FN_AUTOCALC_FREQ, false, row, PARAM_NOT_APPL);
				adapter.setFieldValue(FN_AUTOCALC_FREQ, AUTOCALC_OFF_VAL, row, PARAM_NOT_APPL);
			}
		}
	}

	/**
	 * Handles Rx Freq or Channel operation change: noise canceller state and
	 * the Rx frequency copy on the hardware screen.
	 */
	private void customAct_HandleChanOpOrRxFreqChanged() {
		// A user change supplies the row from the current channel, plus either the new Rx text
		// (parsed once) or the new channel operation. At startup there is no changed value, so the
		// row comes from the trigger row and the Rx text from the stored field; rxFreq stays -1
		// and is read later.
		String opChangedValue = null, rxFreqVal = null;
		int currentChanRow = -1, rxFreq = -1;

		if ((getCurrentDepParams().getChangedValue() != null)) {
			currentChanRow = getCurrentChannelRowNum();
			if (FN_RX_FREQUENCY.equals(getCurrentDepParams().getChangedFieldName())) {
				rxFreqVal = getCurrentDepParams().getChangedValue();
				rxFreq = ValidationUtilities.frequencyToInt(rxFreqVal);
			} else if (FN_CHANNEL_OPERATION.equals(getCurrentDepParams().getChangedFieldName())) {
				opChangedValue = getCurrentDepParams().getChangedValue();
			}
		}
		else {
			currentChanRow = getCurrentDepTriggerRowNum();
			rxFreqVal = adapter.getFieldValue(FN_RX_FREQUENCY, currentChanRow, PARAM_NOT_APPL);
		}
		performNoiseCancellerDependency(rxFreq, opChangedValue,currentChanRow);
		// Only channel 1's Rx frequency is mirrored to the hardware screen's hidden field; a
		// channel operation change leaves rxFreqVal null and mirrors nothing. The last argument is
		// true during startup.
		if (currentChanRow == 1 && null != rxFreqVal) {
			if (!isStartupDependency()) {
				adapter.setOtherScreenFieldValue(FN_RX_FREQ_ON_HW_SCREEN, rxFreqVal, HW_SCREEN, false);
			} else {
				adapter.setOtherScreenFieldValue(FN_RX_FREQ_ON_HW_SCREEN, rxFreqVal, HW_SCREEN, true);
			}
		}
	}

	/**
	 * A negative rxFreq means it was not supplied and is read from the channel. Below
	 * FREQ_700_MHZ_VAL the noise canceller is disabled and set to "2"; at or above it, operation
	 * "1" or "3" enables it, and any other operation disables it and sets "2".
	 */
	private void performNoiseCancellerDependency(int rxFreq, String chanOperation, int chanRow) {
		if (rxFreq < 0) {
			rxFreq = ValidationUtilities.frequencyToInt(adapter.getFieldValue(
					FN_RX_FREQUENCY, chanRow, PARAM_NOT_APPL));
		}
		if (rxFreq < ConvbrConstants.FREQ_700_MHZ_VAL) {
			adapter.setFieldEnabledStatus(FN_NOISE_CANCELLER, false, chanRow, PARAM_NOT_APPL);
			adapter.setFieldValue(FN_NOISE_CANCELLER, DISABLED_VAL, chanRow, PARAM_NOT_APPL);
		} else {
			if (null == chanOperation) {
				chanOperation = adapter.getFieldValue(FN_CHANNEL_OPERATION, chanRow, PARAM_NOT_APPL);
			}
			if (CHAN_ANALOG_ONLY_VAL.equals(chanOperation) || CHAN_ANALOG_ASTRO_VAL.equals(chanOperation)) {
				adapter.setFieldEnabledStatus(FN_NOISE_CANCELLER, true, chanRow, PARAM_NOT_APPL);
			} else {
				adapter.setFieldEnabledStatus(FN_NOISE_CANCELLER, false, chanRow, PARAM_NOT_APPL);
				adapter.setFieldValue(FN_NOISE_CANCELLER, DISABLED_VAL, chanRow, PARAM_NOT_APPL);
			}
		}
	}

	/**
	 * Clears the error mark on the current row's code: Rx squelch code when the PL/DPL checkbox
	 * changed, Rx NAC for anything else, which here is the multi NAC checkbox.
	 */
	private void customAct_LoseRedIndicators() {
		int rowNum = getCurrentChannelRowNum();
		int accessRowNum = getCurrentCodeTableNum();
		if (FN_PL_DPL_ROW_ENABLED.equals(getCurrentDepParams().getChangedFieldName())) {
			adapter.clearErrorStateForField(FN_RX_SQUELCH_CODE, rowNum, accessRowNum);
		} else {
			adapter.clearErrorStateForField(FN_RX_NAC, rowNum, accessRowNum);
		}
	}

	/**
	 * Reserved values are compared case-insensitively, so "f7e" warns like "F7E". An Rx NAC warns
	 * only when the Rx NAC operation is not the one that writes that value ("2" or "3", as in
	 * setupMultiNACDependencies); a Tx NAC warns for either value.
	 */
	private void customAct_NacValueWarning() {
		if (getCurrentDepParams().isFromError()) {
			return;
		}
		String currentValue = getCurrentDepParams().getChangedValue();

		if (FN_RX_NAC.equals(getCurrentDepParams().getChangedFieldName())) {
			//Warn user when setting reserved NAC value outside of the corresponding Rx NAC operation
			String rxNacOperation = adapter.getFieldValue(
					FN_RX_NAC_OPERATION, getCurrentChannelRowNum(), PARAM_NOT_APPL);
			if (RECEIVE_MON_RX_NAC_VAL.equalsIgnoreCase(currentValue) && !"2".equals(rxNacOperation)) {
				adapter.showWarningMsgBox("$"+RECEIVE_MON_RX_NAC_VAL+" is a reserved value and should" +
						" not be used. \nTo set \"Receive Monitor $"+RECEIVE_MON_RX_NAC_VAL+"\" mode of operation use " +
								"\nRx NAC Operation drop down list.");
			} else if (COMMUNITY_REP_RX_NAC_VAL.equalsIgnoreCase(currentValue) &&
					!"3".equals(rxNacOperation)) {
				adapter.showWarningMsgBox("$"+COMMUNITY_REP_RX_NAC_VAL+" is a reserved value and" +
						" should not be used. \nTo set \"Community Repeater $"+COMMUNITY_REP_RX_NAC_VAL+"\" mode of operation" +
						" use \nRx NAC Operation drop down list.");
			}
		} else if (FN_TX_NAC.equals(getCurrentDepParams().getChangedFieldName())) {
			if (RECEIVE_MON_RX_NAC_VAL.equalsIgnoreCase(currentValue) ||
					COMMUNITY_REP_RX_NAC_VAL.equalsIgnoreCase(currentValue)) {
				adapter.showWarningMsgBox("Values $"+RECEIVE_MON_RX_NAC_VAL+" and $"+COMMUNITY_REP_RX_NAC_VAL+" are " +
						"reserved and should not be used for NAC.");
			}
		}
	}

	/**
	 * Handle Rx Nac code duplication
	 */
	private void customAct_DisallowDuplicatedRxNacCodes() {
		// Rescans every row of the current channel's multi NAC table with the edited row replaced
		// by its new value and state, marking each duplicated enabled row red and clearing the
		// first occurrence of each value. Needs a real channel and code-table row (both > 0) and
		// skips changes coming from an error state.
		int rowNum = getCurrentChannelRowNum();
		int accessRowNum = getCurrentCodeTableNum();
		if (accessRowNum > 0 && rowNum > 0 && !getCurrentDepParams().isFromError()) {

			// True until the single warning has been shown for this scan.
			boolean warningDisplayed = true;
			boolean isRowEnabled = true;
			String value = null;
			// An Rx NAC edit supplies the new value with the row's stored checkbox; a checkbox
			// edit keeps the stored NAC and treats the row as disabled when the new checkbox value
			// is "2".
			if (FN_RX_NAC.equals(getCurrentDepParams().getChangedFieldName())) {
				isRowEnabled = isAccessCodeTableRowEnabled(FN_MULTINAC_ROW_ENABLED, rowNum, accessRowNum);
				value = getCurrentDepParams().getChangedValue();
			} else {
				if (DISABLED_VAL.equals(getCurrentDepParams().getChangedValue())) {
					isRowEnabled = false;
				}
				value = adapter.getFieldValue(FN_RX_NAC, rowNum, accessRowNum);
			}

			Map<String, Integer> usedValues = new HashMap<String, Integer>();
			for (int i=1; i<=MULTINAC_TABLE_ROWS_FOR_CHANNEL; i++) {
				String tempValue = null;
				boolean tempIsRowEnabled = true;
				//get values from other rows of channel
				if (i != accessRowNum) {
					tempValue = adapter.getFieldValue(FN_RX_NAC, rowNum, i);
					tempIsRowEnabled = isAccessCodeTableRowEnabled(FN_MULTINAC_ROW_ENABLED, rowNum, i);
				} else {
					tempValue = value;
					tempIsRowEnabled = isRowEnabled;
				}

				// Example: rows 1 and 3 hold "293" and row 3 was edited. At i=3 the map has
				// "293"→1 and i is the edited row, so the warning names row 1 and rows 3 and 1 are
				// marked. Had row 1 been edited, the hit at i=3 finds the stored row equal to the
				// edited row and names row 3.
				if (tempIsRowEnabled && tempValue != null) {
					if (usedValues.containsKey(tempValue)) {
						Integer duplicatedRow = null;
						if (i == getCurrentCodeTableNum() && warningDisplayed == true) {
							//First occurrence - we set the warning on the row
							//to which we setup attempted value
							duplicatedRow = usedValues.get(tempValue);
						} else {
							//Second occurrence, we set the warning on the row
							//which was set initially
							if (usedValues.get(tempValue) == getCurrentCodeTableNum() && (warningDisplayed == true)) {
								duplicatedRow = Integer.valueOf(i);
							}
						}
						//Warning is shown only once
						if (null != duplicatedRow) {
							adapter.showWarningMsgBox("This Rx NAC value in row " + getCurrentCodeTableNum()
									+ " is already in use in row " + duplicatedRow
									+ ". \n Please choose another code.");
							warningDisplayed = false;
						}
						//Whenever duplicate is encountered both rows should be painted red
						adapter.setErrorStateForField(FN_RX_NAC, true, getCurrentChannelRowNum(),i);
						adapter.setErrorStateForField(FN_RX_NAC, true, getCurrentChannelRowNum(),usedValues.get(tempValue));
					} else {
						usedValues.put(tempValue, Integer.valueOf(i));
						// Only first occurrences are cleared; disabled rows are neither cleared
						// nor marked, which is why disabling a row also runs
						// ACT_LOSE_RED_INDICATORS.
						adapter.clearErrorStateForField(FN_RX_NAC, getCurrentChannelRowNum(),i);
					}
				}
			}
		}
	}

	/**
	 * Method is used for Both PL and DPL squelch codes.
	 */
	private void customAct_DisallowDuplicatedSquelchCodes() {
		// Same scan as the Rx NAC check, with separate maps for DPL and PL so a code is a
		// duplicate only within its own type; CSQ rows and rows with no type are skipped. The type
		// is always the stored one, including for the edited row.
		int rowNum = getCurrentChannelRowNum();
		int accessRowNum = getCurrentCodeTableNum();
		if (accessRowNum > 0 && rowNum > 0 && !getCurrentDepParams().isFromError()) {
			//Determine the actual state of the value - if the PLDPL row is set to enabled or disabled
			boolean warningDisplayed = true;
			String value = null;
			boolean isRowEnabled = true;
			if (FN_RX_SQUELCH_CODE.equals(getCurrentDepParams().getChangedFieldName())) {
				isRowEnabled = isAccessCodeTableRowEnabled(FN_PL_DPL_ROW_ENABLED, rowNum, accessRowNum);
				value = getCurrentDepParams().getChangedValue();
			} else {
				value = adapter.getFieldValue(FN_RX_SQUELCH_CODE, rowNum, accessRowNum);
				if (DISABLED_VAL.equals(getCurrentDepParams().getChangedValue())) {
					isRowEnabled = false;
				}
			}

			Map<String, Integer> userValuesPL = new HashMap<String, Integer>();
			Map<String, Integer> userValuesDPL = new HashMap<String, Integer>();
			for (int i=1; i<=PL_DPL_TABLE_ROWS_FOR_CHANNEL; i++) {
				String tempValue = null;
				String squelchType = adapter.getFieldValue(FN_RX_SQUELCH_TYPE, rowNum, i);
				boolean tempIsRowEnabled = true;
				//get values from other rows of channel
				if (i != accessRowNum) {
					tempValue = adapter.getFieldValue(FN_RX_SQUELCH_CODE, rowNum, i);
					tempIsRowEnabled = isAccessCodeTableRowEnabled(FN_PL_DPL_ROW_ENABLED, rowNum, i);
				} else {
					tempValue = value;
					tempIsRowEnabled = isRowEnabled;
				}

				if (tempIsRowEnabled && squelchType != null && tempValue != null) {
					if (squelchType.equals(DPL_VAL)) {
						warningDisplayed = handlePlDplRowRefresh(warningDisplayed, userValuesDPL, i, tempValue);
					} else if (squelchType.equals(PL_VAL)) {
						warningDisplayed = handlePlDplRowRefresh(warningDisplayed, userValuesPL, i, tempValue);
					}
				}
			}
		}
	}

	/**
	 * Returns the updated warning flag for the next row; once a warning has been shown it is false
	 * and no second popup appears, though later duplicates are still marked red.
	 */
	private boolean handlePlDplRowRefresh(boolean warningDisplayed,
			Map<String, Integer> userValues, int i, String tempValue) {
		if (userValues.containsKey(tempValue)) {
			Integer duplicatedRow = null;
			if (i == getCurrentCodeTableNum() && warningDisplayed == true) {
				//First occurrence - we set the warning on the row
				//to which we setup attempted value
				duplicatedRow = userValues.get(tempValue);
			} else {
				//Second occurrence, we set the warning on the row
				//which was set initially
				if (userValues.get(tempValue) == getCurrentCodeTableNum() && (warningDisplayed == true)) {
					duplicatedRow = Integer.valueOf(i);
				}
			}
			//Warning is shown only once
			if (null != duplicatedRow) {
				adapter.showWarningMsgBox("This Rx Squelch Code value in row " + getCurrentCodeTableNum()
						+ " is already in use in row " + duplicatedRow
						+ ". \n Please choose another code.");
				warningDisplayed = false;
			}
			//Whenever duplicate is encountered both rows should be painted red
			adapter.setErrorStateForField(FN_RX_SQUELCH_CODE, true, getCurrentChannelRowNum(),i);
			adapter.setErrorStateForField(FN_RX_SQUELCH_CODE, true, getCurrentChannelRowNum(),userValues.get(tempValue));
		} else {
			userValues.put(tempValue, Integer.valueOf(i));
			adapter.clearErrorStateForField(FN_RX_SQUELCH_CODE, getCurrentChannelRowNum(),i);
		}
		return warningDisplayed;
	}

	/**
	 * Helper method, called by customAction - enables or disables Tx squelch type
	 * and Tx NAC fields in the code tables on hw platform change.
	 */
	void customAct_UpdatePlAndNacRowsOnHWChange() {
		// Walks the flattened rows (channel argument USE_ONLY_CODE_TABLE_NUM, row 1..channels×rows
		// per channel) of both code tables. Without platform value 1 the Tx squelch type and Tx
		// NAC are disabled on every row; with it they are enabled where the row checkbox is "1",
		// and elsewhere only clearFieldDsblByDependencyFlag is called.
		boolean isGtr8000 = false;
		String hwPlatformVal = adapter.getFieldValue(FN_HW_PLATFORM, PARAM_NOT_APPL, PARAM_NOT_APPL);
		if (ENABLED_VAL.equals(hwPlatformVal)) {
			isGtr8000 = true;
		}

		int plRowCount = adapter.getNumberOfChannels() * PL_DPL_TABLE_ROWS_FOR_CHANNEL;
		for (int i=1; i <= plRowCount; i++) {
			if (!isGtr8000) {
				adapter.setFieldEnabledStatus(FN_TX_SQUELCH_TYPE, false, USE_ONLY_CODE_TABLE_NUM, i);
			} else {
				if (isAccessCodeTableRowEnabled(FN_PL_DPL_ROW_ENABLED,USE_ONLY_CODE_TABLE_NUM, i)) {
					adapter.setFieldEnabledStatus(FN_TX_SQUELCH_TYPE, true, USE_ONLY_CODE_TABLE_NUM, i);
				} else {
					adapter.clearFieldDsblByDependencyFlag(FN_TX_SQUELCH_TYPE, USE_ONLY_CODE_TABLE_NUM, i);
				}
			}
		}

		int nacRowCount = adapter.getNumberOfChannels() * MULTINAC_TABLE_ROWS_FOR_CHANNEL;
		for (int i=1; i <= nacRowCount; i++) {
			if (!isGtr8000) {
				adapter.setFieldEnabledStatus(FN_TX_NAC, false, USE_ONLY_CODE_TABLE_NUM, i);
			} else {
				if (isAccessCodeTableRowEnabled(FN_MULTINAC_ROW_ENABLED,USE_ONLY_CODE_TABLE_NUM, i)) {
					adapter.setFieldEnabledStatus(FN_TX_NAC, true, USE_ONLY_CODE_TABLE_NUM, i);
				} else {
					adapter.clearFieldDsblByDependencyFlag(FN_TX_NAC, USE_ONLY_CODE_TABLE_NUM, i);
				}
			}
		}
	}

	/**
	 * Method returns row enabled state.
	 * @param fieldSymbolicName
	 * @param channum
	 * @param accessRowNum
	 * @return	state of field
	 */
	boolean isAccessCodeTableRowEnabled(String fieldSymbolicName, int channum,
			int accessRowNum) {
		// Works for any field of either code table: the table holding fieldSymbolicName selects
		// the checkbox field, read at the same channel and row. A field in no code table is logged
		// and reported as disabled. Only "1" counts as enabled; null counts as disabled.
		String curFldValue = null;
		String rowEnabledField = null;
		String tableName = null;

		tableName = adapter.getTableContainingFieldName(fieldSymbolicName);
		if (null != tableName) {
			if (tableName.equals("multi_nac_table")) {
				rowEnabledField = FN_MULTINAC_ROW_ENABLED;
			}
			if (tableName.equals("config_pll_list_table")) {
				rowEnabledField = FN_PL_DPL_ROW_ENABLED;
			}
		}

		if (rowEnabledField != null) {
			curFldValue = adapter.getFieldValue(rowEnabledField, channum, accessRowNum);
		} else {
			LOG.error("isAccessCodeTableRowEnabled - cannot find field: " + fieldSymbolicName + " in any access code table.");
		}

		return ENABLED_VAL.equals(curFldValue);
	}


	/**
	 * Method sends list of enabled channels to scan screen
	 */
	private void updateEnabledChannelsOnScan() {
		// Walks zero-based channel indices 0..count−1 and lists display numbers sorted; e.g.
		// display numbers 7, 1, 3 give "1,3,7". At least one enabled channel is expected: with
		// none, substring(0, -1) throws StringIndexOutOfBoundsException.
		List<Integer> chPers = new ArrayList<Integer>();
		for (int i = 0; i < adapter.getNumberOfChannels(); i ++) {
			if (adapter.isChannelEnabled(i)) {
				chPers.add(adapter.getChannelDisplayNumber(i));
			}
		}

		Collections.sort(chPers);

		String enabledChanList = "";
		for (Integer intVal : chPers) {
			enabledChanList += String.valueOf(intVal) + ",";
		}
		enabledChanList = enabledChanList.substring(0, enabledChanList.length() - 1);

		adapter.setOtherScreenFieldValue(FN_ENABLED_PERS_ON_SCAN_SCREEN, enabledChanList, SCAN_SCREEN);
	}

	/**
	 * Method sends to scan screen which channels have Tx Freq set
	 */
	private void updateTxFreqsOnScan() {
		// One character per channel 1..LAST_CHANNEL: "0" where the Tx frequency text is exactly
		// "0", "1" otherwise; e.g. "0", "155.5", "0" give "010". The value is used without a null
		// test.
		String txFreqs = "";
		for (int i = 1; i <= ConvbrConstants.LAST_CHANNEL; i++) {
			String txFreqVal = adapter
					.getFieldValue(FN_TX_FREQUENCY, i, PARAM_NOT_APPL);
			if (txFreqVal.equals("0")) {
				txFreqs = txFreqs + "0";
			} else {
				txFreqs = txFreqs + "1";
			}
		}
		adapter.setOtherScreenFieldValue(FN_TX_FREQS_SCAN_SCREEN, txFreqs, SCAN_SCREEN);
	}

	/**
	 * Rebuilds the scan list as updateEnabledChannelsOnScan does and also the Startup Personality
	 * choices, whose labels are the enabled display numbers as text and whose values are the same
	 * numbers.
	 */
	private void customAct_HandleEnabledChannelsUpdate() {
		List<Integer> enabledChannels = new ArrayList<Integer>();
		for (int i = 0; i < adapter.getNumberOfChannels(); i ++) {
			if (adapter.isChannelEnabled(i)) {
				enabledChannels.add(adapter.getChannelDisplayNumber(i));
			}
		}

		Collections.sort(enabledChannels);

		String enabledChanList = "";
		List<String> startupCombEnum = new ArrayList<String>();
		for (Integer intVal : enabledChannels) {
			startupCombEnum.add(String.valueOf(intVal));
			enabledChanList += String.valueOf(intVal) + ",";
		}
		enabledChanList = enabledChanList.substring(0, enabledChanList.length() - 1);

		adapter.setOtherScreenFieldValue(FN_ENABLED_PERS_ON_SCAN_SCREEN, enabledChanList, SCAN_SCREEN);

		String startupPers = adapter.getFieldValue(FN_STARTUP_PERS, PARAM_NOT_APPL, PARAM_NOT_APPL);
		int startupRowVal;
		// The stored startup choice is kept when its text matches an enabled display number;
		// otherwise 1 is passed as the selected value.
		if (startupCombEnum.indexOf(startupPers) >= 0) {
			startupRowVal = Integer.valueOf(startupPers);
		} else {
			startupRowVal = 1;
		}
		adapter.setFieldEnumValues(FN_STARTUP_PERS, startupCombEnum, enabledChannels, startupRowVal,
				PARAM_NOT_APPL, PARAM_NOT_APPL);

		// The copy combo on the frame offers the same enabled channel numbers as copy choices.
		adapter.frame.replaceCopyComboItems(enabledChannels);

		// If current channel is not in new list - its fields are set back to defaults
		int curChannel = getCurrentChannelRowNum();
		if (curChannel > 0) {
			if (!enabledChannels.contains(curChannel)) {
				defaultDigitalAndAnalogFields(curChannel);
			}
		}

	}// method: customAct_HandleEnabledChannelsUpdate()

	/**
	 * Helper method to set a channel field to its default value
	 * @param tableName
	 * @param fieldName
	 * @param channelNum
	 */
	private void setFieldToDefault(String tableName, String fieldName, int channelNum) {
		// Defaults are read by zero-based row, so channel 3 reads row 2. Fields in
		// calculatedFields are written as integers, so their default must parse with
		// Integer.valueOf.
		String defaultVal = adapter.getDefaultValueInRow(tableName, fieldName, channelNum - 1);
		if (calculatedFields.contains(fieldName)) {
			adapter.setIntFieldValue(fieldName, Integer.valueOf(defaultVal),
					channelNum, PARAM_NOT_APPL);
		} else {
			adapter.setFieldValue(fieldName, defaultVal,
					channelNum, PARAM_NOT_APPL);
		}
	}

	/**
	 * Each list is paired with its own table name; the priority field is reset separately through
	 * the adapter.
	 */
	private void defaultDigitalAndAnalogFields(int channelNum) {
		for (String field : digitalFields) {
			setFieldToDefault("channel_pers_table", field, channelNum);
		}

		for (String field : analogFields) {
			setFieldToDefault("channel_pers_table_analog", field, channelNum);
		}

		adapter.setPriorityFieldValueToDefault(channelNum);
	}//defaultDigitalAndAnalogFields

	/**
	 * Constructs unified field wrappers on source and target fields and
	 * delegates copy and push operations to these objects.
	 *
	 * @param channelLeft source channel to get values from
	 * @param channelRight target channel on which to set values
	 */
	public void copyAllFields(int channelLeft, int channelRight) {
		// Copies the channel-level fields of both tables, then every row of the multi NAC and
		// PL/DPL tables for the listed fields, and finally shows the target channel. No conflict
		// check is done here; isCopyOk covers the source channel.
		for (String field : digitalFields) {
			copyField("channel_pers_table", field,	channelLeft, channelRight, PARAM_NOT_APPL);
		}

		for (String field : analogFields) {
			copyField("channel_pers_table_analog", field, channelLeft, channelRight, PARAM_NOT_APPL);
		}

		for (String field : multinacFields) {
			for (int i=1; i <= MULTINAC_TABLE_ROWS_FOR_CHANNEL; i++) {
				copyField("multi_nac_table", field, channelLeft, channelRight, i);
			}
		}

		for (String field : pldplFields) {
			for (int i=1; i <= PL_DPL_TABLE_ROWS_FOR_CHANNEL; i++) {
				copyField("config_pll_list_table", field, channelLeft, channelRight, i);
			}
		}

		adapter.setScreenControlsDisplayedChannel(adapter.getChannelIdx(channelRight));
	}//copyAllFields

	/**
	 * Both sides are wrapped with identity wrappers, so values move unchanged; the right field
	 * takes the left value, pushes it and refreshes its indicator, in that order.
	 */
	private void copyField(String tableName, String field, int channelLeft, int channelRight, int accessCodeRow) {

		XField xFieldL =  adapter.getXField(tableName, field, channelLeft, accessCodeRow);
		XField xFieldR =  adapter.getXField(tableName, field, channelRight, accessCodeRow);

		UnifiedField unifiedFieldR = UnifiedField.wrap(xFieldR, UnifiedWrappers.identity());
		UnifiedField unifiedFieldL = UnifiedField.wrap(xFieldL, UnifiedWrappers.identity());

		unifiedFieldR.copy(unifiedFieldL).push().refreshIndicator();
	}//copyField

	/**
	 * Helper method to return channel frequency of the current channel as an integer.
	 * @param FieldIdentifier
	 * @return	frequency as int
	 */
	private int getFreqFromCurrentChnl(String FieldIdentifier) {
		// The channel comes from the stack top, so this is valid only while a context with the
		// intended channel is current.
		return getFrequency(FieldIdentifier, getCurrentChannelRowNum());
	}//getFreqFromCurrentChnl

	/**
	 * Helper method to return channel frequency as an integer.
	 * @param fieldSymbolicName
	 * @param ChannelNum
	 * @return frequency as int
	 */
	private int getFrequency(String fieldSymbolicName, int ChannelNum) {
		// Reads with code table PARAM_NOT_APPL; passing PARAM_NOT_APPL as the channel reads a
		// global field such as a frequency limit.
		String val = adapter.getFieldValue(fieldSymbolicName, ChannelNum, PARAM_NOT_APPL);
		return ValidationUtilities.frequencyToInt(val);
	}

	/**
	 * Helper method to determine if frequency is inside of the radio's supported range.
	 * @param testedValue frequency to check
	 * @param checkingRxFeq is used to determine whether RX or TX frequency is checked.
	 * @return true if it is inside of the range, false otherwise
	 */
	boolean isFreqInRange(int testedValue, boolean checkingRxFeq) {
		// Both bounds 0 makes (0 != max || max != min) false and any value is accepted. Otherwise
		// the value must lie in [min, max]; e.g. range 136000000..174000000 rejects 180000000.
		// Bounds come from the current channel's limit fields.
		int max;
		int min;
		if (!checkingRxFeq) {
			max = getFreqFromCurrentChnl(FN_TX_FREQUENCY_MAX);
			min = getFreqFromCurrentChnl(FN_TX_FREQUENCY_MIN);
		} else {
			max = getFreqFromCurrentChnl(FN_RX_FREQUENCY_MAX);
			min = getFreqFromCurrentChnl(FN_RX_FREQUENCY_MIN);
		}
		// Max AND Min == 0 means that the range is not known
		if ((0 != max || max != min)
				&& (testedValue < min || max < testedValue)) {
			return false;
		}
		return true;
	}//isFreqInRange

	/**
	 * Warns when the frequency is not divisible by 2.5kHz or 3.125kHz.
	 * @param fieldName name of the changed frequency field
	 */
	void customAct_FreqDivisibilityCheck(String fieldName) {
		// Skipped for changes from an error state. Example: 155001000 leaves remainder 1000 for
		// both 3125 and 2500, so it warns unless isSplinterFreqMMG accepts it; 155012500 is
		// 3125×49604 and passes. The Tx idle frequency gets no splinter exception, and a Tx edit
		// also refreshes the scan hidden string. Parsing errors are logged, not thrown.
		if (getCurrentDepParams().isFromError()) {
			return;
		}
		ConvbrConstants convbrConstants = new ConvbrConstants();

		String changedVal = getCurrentDepParams().getChangedValue();
		try {
			int freqValInt = ValidationUtilities.frequencyToInt(changedVal) ;
			String freqFieldName = "Tx Frequency";

			String messagePart = ": To obtain exact frequency synthesis, the frequency must  be divisible by 2.5kHz or 3.125kHz.";
			if (FN_RX_FREQUENCY.equals(fieldName)) {
				freqFieldName = "Rx Frequency";
			}

			if (FN_TX_IDLE_FREQUENCY.equals(fieldName)) {
				freqFieldName = "Tx Idle Frequency";
			}

			if (FN_TX_FREQUENCY.equals(fieldName)) {
				updateTxFreqsOnScan();
			}

			if (FN_TX_IDLE_FREQUENCY.equals(fieldName)) {
				if (freqValInt % DIV_3125 != 0 &&
						freqValInt % DIV_2500 != 0) {
					adapter.showWarningMsgBox(freqFieldName + messagePart);
				}
			} else {
				if (freqValInt % DIV_3125 != 0 && freqValInt % DIV_2500 != 0
						&& !(convbrConstants.isSplinterFreqMMG(freqValInt))) {
					adapter.showWarningMsgBox(freqFieldName + messagePart);
				}
			}
		} catch (Exception e) {
			LOG.error("handleRxFrequencyDivisibilityCheck - error during checking of new frequency setting: " + changedVal);
		}
	}//customAct_FreqDivisibilityCheck

	/**
	 * General method for setting field value,
	 *
	 * @param fieldName
	 * @param value
	 * @param customParameter CUSTOM_PARAM_ALWAYS_CHANGE_VAL will guarantee
	 *  fired change
	 */
	public void setFieldValue(String fieldName, String value, String customParameter) {
		// Writes only with ALWAYS_CHANGE_VAL or during a real user change (a changed field name,
		// not window population); at startup and during window population stored values stay.
		// Every target from getParametersForFieldChange is written.
		boolean isUserTriggered = !getCurrentDepParams().isChangeFromWindowPopulation() &&
											getCurrentDepParams().getChangedFieldName() != null;
		if (CUSTOM_PARAM_ALWAYS_CHANGE_VAL.equals(customParameter) || isUserTriggered) {
			for (FieldChangeParameters changeParameter : getParametersForFieldChange(fieldName, customParameter)) {
				adapter.setFieldValue(fieldName, value, changeParameter.getChannelNum(), changeParameter.getAccessCodeTableNum());
			}
		}
	}

	/**
	 * @param fieldName
	 * @param enumListId
	 * @param customParameter
	 */
	public void setEnumListId(String fieldName, int enumListId, String customParameter) {
		// Unlike setFieldValue it applies during startup too, passing isStartupDependency and
		// whether LEAVE_OLD_ENUM_VAL was given on to the adapter.
		List<FieldChangeParameters> parametersForFieldChange = getParametersForFieldChange(fieldName, customParameter);
		boolean isStartupDep = isStartupDependency();
		boolean leaveOldEnumVal = false;
		if (CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL.equals(customParameter)) {
			leaveOldEnumVal = true;
		}
		for (FieldChangeParameters parameters : parametersForFieldChange) {
			adapter.setFieldEnumId(fieldName, enumListId, parameters.getChannelNum(), parameters.getAccessCodeTableNum(), isStartupDep, leaveOldEnumVal);
		}
	}

	/**
	 * Startup means no changed field (base context or startup walk) or a change caused by window
	 * population.
	 */
	private boolean isStartupDependency() {
		return getCurrentDepParams().getChangedFieldName() == null || getCurrentDepParams().isChangeFromWindowPopulation();
	}

	/**
	 * @param fieldName
	 * @param enabled
	 * @param customParameter
	 */
	public void setFieldEnabledState(String fieldName, boolean enabled, String customParameter) {
		// Enabling a code-table field other than the two row checkboxes takes effect only on rows
		// whose checkbox is "1"; on the others only the dependency-disabled flag is cleared.
		// Disabling, and any change to the checkboxes or to channel fields, applies directly.
		List<FieldChangeParameters> parametersForFieldChange = getParametersForFieldChange(fieldName, customParameter);
		for (FieldChangeParameters changeParameter : parametersForFieldChange) {
			if (enabled && adapter.isAccessCodeTableField(fieldName)
					&& !FN_PL_DPL_ROW_ENABLED.equals(fieldName) && !FN_MULTINAC_ROW_ENABLED.equals(fieldName)) {
				if (isAccessCodeTableRowEnabled(fieldName, changeParameter.getChannelNum(), changeParameter.getAccessCodeTableNum())) {
					adapter.setFieldEnabledStatus(fieldName, enabled, changeParameter.getChannelNum(), changeParameter.getAccessCodeTableNum());
				} else {
					adapter.clearFieldDsblByDependencyFlag(fieldName, changeParameter.getChannelNum(), changeParameter.getAccessCodeTableNum());
				}
			} else {
				adapter.setFieldEnabledStatus(fieldName, enabled, changeParameter.getChannelNum(), changeParameter.getAccessCodeTableNum());
			}
		}
	}

	/**
	 * Helper method for get field change parameters
	 * @param fieldName
	 * @param customParameter
	 * @return parametersList
	 */
	List<FieldChangeParameters> getParametersForFieldChange(String fieldName, String customParameter) {
		// Turns trigger rows into (channel, code-table row) targets. During a user change, a
		// channel field or a row-level trigger gives one target at the current code-table row; a
		// channel-level trigger on a code-table field expands to rows 1..N of that channel,
		// narrowed by SKIP_FIRST_ROW to 2..N or by FIRST_ROW_ONLY to 1. At startup targets use
		// flattened rows or, for channel fields, code table 0.
		List<FieldChangeParameters> parametersList = new ArrayList<FieldChangeParameters>();
		List<Integer> rowNums = getRowNumbersForCurrentTrigger(fieldName);

		for (int row : rowNums) {
			if (getCurrentDepParams().getChangedFieldName() != null) {
				//If there is real field it fired a change we will change the respective value
				if (!adapter.isAccessCodeTableField(fieldName) || isAccessCodeTableFieldInTrigger()){
					parametersList.add(new FieldChangeParameters(row, getCurrentCodeTableNum()));
				} else {
					int from = 1;
					int to = getNumOfAccCodeTableRowsPerChn(fieldName);
					if (CUSTOM_PARAM_SKIP_FIRST_ROW.equals(customParameter)) {
						from = 2;
					} else if (CUSTOM_PARAM_FIRST_ROW_ONLY.equals(customParameter)) {
						to = 1;
					}
					for (int i = from; i <= to; i++ ) {
						parametersList.add(new FieldChangeParameters(row, i));
					}
				}
			} else {
				// Startup branch: row-level triggers address the flattened row; a channel-level
				// trigger for one channel expands that channel's rows as above, and for all rows
				// uses the flattened numbering that getFieldInstancesCount produced.
				if (adapter.isAccessCodeTableField(fieldName)) {
					if (isAccessCodeTableFieldInTrigger()) {
						parametersList.add(new FieldChangeParameters(USE_ONLY_CODE_TABLE_NUM, row));
					} else {
						// channel field changes
						if (rowNums.size() == 1) {
							//Single channel - all code table rows of the channel
							int from = 1;
							int to = getNumOfAccCodeTableRowsPerChn(fieldName);
							if (CUSTOM_PARAM_SKIP_FIRST_ROW.equals(customParameter)) {
								from = 2;
							} else if (CUSTOM_PARAM_FIRST_ROW_ONLY.equals(customParameter)) {
								to = 1;
							}
							for (int i = from; i <= to; i++ ) {
								parametersList.add(new FieldChangeParameters(row, i));
							}
						} else {
							//All channels
							parametersList.add(new FieldChangeParameters(USE_ONLY_CODE_TABLE_NUM, row));
						}
					}
				} else {
					parametersList.add(new FieldChangeParameters(row, 0));
				}
			}
		}

		return parametersList;
	}

	/**
	 * The field must belong to a table; a null table name throws NullPointerException on equals.
	 * Any table other than the multi NAC table is treated as PL/DPL.
	 */
	private int getNumOfAccCodeTableRowsPerChn(String fieldName) {
		String tableName = adapter.getTableContainingFieldName(fieldName);
		int accTableRowsPerChn = PL_DPL_TABLE_ROWS_FOR_CHANNEL;

		if (tableName.equals("multi_nac_table")) {
			accTableRowsPerChn = MULTINAC_TABLE_ROWS_FOR_CHANNEL;
		}
		return accTableRowsPerChn;
	}

	/**
	 * -2 lists 1..getFieldInstancesCount(fieldName); e.g. a channel field with 8 channels gives
	 * 1..8, a code-table field gives every flattened row. ROW_NOT_SET gives the current channel
	 * and any other value gives that row alone.
	 */
	private List<Integer> getRowNumbersForCurrentTrigger(String fieldName) {
		List<Integer> rowNums = new LinkedList<Integer>();
		switch (getCurrentDepTriggerRowNum()) {
		case -2:
			//All rows
			int instancesCount = getFieldInstancesCount(fieldName);
			for (int i = 1; i <= instancesCount; i = i + 1) {
				rowNums.add(i);
			}
			break;
		case ROW_NOT_SET:
			//Row not set by trigger - take current channel
			rowNums.add(getCurrentChannelRowNum());
			break;
		default:
			rowNums.add(getCurrentDepTriggerRowNum());
			break;
		}

		return rowNums;
	}

	/**
	 * Compares each hidden copy with its source on the other screen and writes the source value
	 * without change processing when the copy is null or differs, so no dependencies fire here;
	 * e.g. a copy "2" with source "1" becomes "1".
	 */
	public void verifyInitializationOfDependencyFields() {
		for (Object[] fieldArray : otherScreenDependencyFlds) {

			String targetFieldName = (String) fieldArray[0];
			String sourceFieldName = (String) fieldArray[1];
			String sourceScreenName = (String) fieldArray[2];

			String valSrc = NewGuiUtilities.getFieldValue(sourceScreenName,
					sourceFieldName);
			String valTrgt = adapter.getFieldValue(targetFieldName,
					PARAM_NOT_APPL,
					PARAM_NOT_APPL);

			if (null == valTrgt || !valTrgt.equals(valSrc)) {
				LOG.debug("Multichannel init: " + targetFieldName + "=" + valTrgt + " has a different value than " + sourceFieldName + "=" + valSrc
						+ ". Setting the correct value.");
				adapter.setNonTableFieldValueNoChangeProcessing(targetFieldName, valSrc);
			}
		}
	}

	/**
	 * Method sets appropriate TxRatedDev options based on corresponding Tx Freq
	 */
	void customAct_HandleTxRatedDevDependency() {
		performTBandDependency(false);
	}

	/**
	 * Method sets appropriate Rx BW options based on corresponding Rx Freq
	 */
	void customAct_HandleRxChanBwDependency() {
		performTBandDependency(true);
	}

	/**
	 * Helper method. This method determines rptr for customAction dependency.
	 * @return int for Rptr
	 */
	int getRptrNumForCustomAction() {
		// A user change uses the channel of the change; otherwise the trigger row names the
		// channel.
		int rptrNum;
		if (getCurrentDepParams().getChangedFieldName() != null) {
			rptrNum = getCurrentDepParams().getCurrentChannelNum();
		} else {
			rptrNum = getCurrentDepTriggerRowNum();
		}
		return rptrNum;
	}

	/**
	 * The pending value of the changed field is preferred over the stored one, so the option list
	 * matches the value being entered.
	 */
	String getFieldValueForTbandDependency(String fieldName) {
		int channelRowNum = getRptrNumForCustomAction();
		if (fieldName.equals(getCurrentDepParams().getChangedFieldName())) {
			return getCurrentDepParams().getChangedValue();
		} else {
			return adapter.getFieldValue(fieldName,
					channelRowNum, PARAM_NOT_APPL);
		}
	}

	/**
	 * Method to handle the enabled enums based on the frequency.
	 *
	 * @param isRxBw
	 *            is true for Rx bandwidth and false for TX rated dev.
	 */
	private void performTBandDependency(boolean isRxBw) {
		// Picks the option list by frequency: VHF, or UHF outside 470–512 MHz, and the 900 range
		// use the narrow list; UHF inside 470–512 MHz uses the UHF1 list; anything else the full
		// list. Non-numeric option text makes Integer.valueOf throw.
		String freqBandChkStr = getFieldValueForTbandDependency(isRxBw ? FN_RECEIVE_CHNL_BANDWIDTH
				: FN_TX_RATED_DEVIATION);
		String freqStr = getFieldValueForTbandDependency(isRxBw ?
				FN_RX_FREQUENCY : FN_TX_FREQUENCY);
		int channelRowNum = getRptrNumForCustomAction();
		int frequency = ValidationUtilities.frequencyToInt(freqStr);
		int freqBand = Integer.valueOf(freqBandChkStr);
		BrConstants cons = new BrConstants();

		List<String> labels;
		List<Integer> values;
		if (cons.isFreqInVHFRange(frequency)
				|| (cons.isFreqInUHFRange(frequency)
						&& (frequency < ConvbrConstants.VAL_FREQ_470_MHZ
						|| frequency > ConvbrConstants.VAL_FREQ_512_MHZ))) {
			labels = isRxBw ? labelsRxChanBw900VhfUhf2List : labelsTxRatedDev900VhfUhf2List;
			values = isRxBw ? valuesRxChanBw900VhfUhf2List : valuesTxRatedDev900VhfUhf2List;

		} else if (cons.isFreqInUHFRange(frequency)) {
			labels = isRxBw ? labelsRxChanBwUhf1List : labelsTxRatedDevUhf1List;
			values = isRxBw ? valuesRxChanBwUhf1List : valuesTxRatedDevUhf1List;
		} else if ((isRxBw && cons.isFreqIn900RxRange(frequency)) || (!isRxBw && cons.isFreqIn900TxRange(frequency))) {
			labels = isRxBw ? labelsRxChanBw900VhfUhf2List : labelsTxRatedDev900VhfUhf2List;
			values = isRxBw ? valuesRxChanBw900VhfUhf2List : valuesTxRatedDev900VhfUhf2List;
		} else {
			labels = isRxBw ? labelsRxChanBwAllList	: labelsTxRatedDevAllList;
			values = isRxBw ? valuesRxChanBwAllList	: valuesTxRatedDevAllList;
		}

		boolean enableEnum = false;
		int index = isRxBw ? valuesRxChanBwAllList.indexOf(freqBand)
				: valuesTxRatedDevAllList.indexOf(freqBand);
		// A current value missing from the chosen list but known in the full list is appended with
		// its label, on copies so the shared member lists stay unchanged, and enableEnum becomes
		// true. Example: Tx in the narrow band with value 2 appends "5 kHz", giving [1, 2].
		if (values.indexOf(freqBand) < 0 && index >= 0) {
			enableEnum = true;
			labels = new ArrayList<String>(labels);
			values = new ArrayList<Integer>(values);
			labels.add(isRxBw ? labelsRxChanBwAllList.get(index)
					: labelsTxRatedDevAllList.get(index));
			values.add(freqBand);
		}

		adapter.setTableFieldEnumValues(isRxBw ?
				FN_RECEIVE_CHNL_BANDWIDTH : FN_TX_RATED_DEVIATION,
				labels, values, freqBand, enableEnum, channelRowNum);

	}//performTBandDependency

	/**
	 * Enables or Disables Digital Tx Frame Offset Simulcast Delay field based on the value of the
	 * Simulcast Operation combo GUI. If set to be Enabled then last check shall be performed using
	 * GlobalChannelOperation logic.
	 */
	private void customAct_recalculateDigitalScDelayEnabledState() {

		// Both recalculations do nothing until setSimulcastXmitOffsetDependencyObj has supplied
		// the client.
		if (null != simulcastXmitOffsetDepObj) {

			final String simulcastElementStr = adapter.getFieldValue(
					FN_SIMULCAST_OPERATION, PARAM_NOT_APPL, PARAM_NOT_APPL);

			boolean newOffsetEnabledState;
			// Simulcast "2" disables the digital offset and "3" enables it; "1" enables it unless
			// every enabled channel is analog only. Any other value is logged and enables it. A
			// switch on a null String throws NullPointerException.
			switch (simulcastElementStr) {
			case SIMULCAST_DISABLED_VAL:
				newOffsetEnabledState = false;
				break;
			case SIMULCAST_SELECT_VAL:
				newOffsetEnabledState = true;
				break;
			case SIMULCAST_ENABLED_VAL:
				// Enabled unless all enabled channels are Analog Only
				newOffsetEnabledState = GlobalChannelOperation.ALL_ANALOG_ONLY != getGlobalChannelOperation();
				break;
			default:
				LOG.error("customAct_recalculateDigitalScDelayEnabledState - unexpected simulcast value: " + simulcastElementStr);
				newOffsetEnabledState = true;
				break;

			}

			simulcastXmitOffsetDepObj.setDigitalOffsetEnabledState(newOffsetEnabledState);
		} // methodsCheck: simulcastXmitOffsetDepObj not null

	}// method: customAct_recalculateDigitalScDelayEnabledState

	/**
	 * Enables or Disables Analog Tx Attack Delay Simulcast Delay field based on the value of the
	 * Simulcast Operation combo gui . If enabled, then last check shall be performed using the
	 * GlobalChannelOperation logic AND Analog Xcvr type checks.
	 */
	private void customAct_recalculateAnalogScDelayEnabledState() {

		// The analog attack delay is enabled only with simulcast "1": all analog channels enable
		// it, all digital-only channels disable it, and a mixed set enables it unless the
		// transceiver type equals XCVR_GEN_1_VAL. Simulcast "2" or "3" disables it; unknown values
		// are logged and enable it.
		if (null != simulcastXmitOffsetDepObj) {

			final String simulcastElementStr = adapter.getFieldValue(
					FN_SIMULCAST_OPERATION, PARAM_NOT_APPL, PARAM_NOT_APPL);

			boolean newOffsetEnabledState;
			switch (simulcastElementStr) {
			case SIMULCAST_DISABLED_VAL:
			case SIMULCAST_SELECT_VAL:
				newOffsetEnabledState = false;
				break;
			case SIMULCAST_ENABLED_VAL:
				GlobalChannelOperation globalCaseTest = getGlobalChannelOperation();
				switch (globalCaseTest) {
				case ALL_ANALOG_ONLY:
					newOffsetEnabledState = true;
					break;
				case ALL_ASTRO_ONLY:
					newOffsetEnabledState = false;
					break;
				case ASTRO_AND_ANALOG:
					String transcieverType = adapter.getFieldValue(
									FN_TRANSCEIVER_TYPE, PARAM_NOT_APPL, PARAM_NOT_APPL);
					newOffsetEnabledState = !XCVR_GEN_1_VAL.equals(transcieverType);
					break;
				default:
					LOG.error("customAct_recalculateDigitalScDelayEnabledState - unexpected global channel operation value." + globalCaseTest);
					newOffsetEnabledState = true;
					break;
				}
				break;
			default:
				LOG.error("customAct_recalculateDigitalScDelayEnabledState - unexpected simulcast value: " + simulcastElementStr);
				newOffsetEnabledState = true;
				break;
			}

			simulcastXmitOffsetDepObj.setAnalogOffsetEnabledState(newOffsetEnabledState);
		} // methodsCheck: simulcastXmitOffsetDepObj not null

	}// method: customAct_recalculateAnalogScDelayEnabledState

	/**
	 * Always uses SKIP_FIRST_ROW, so row 1 is never deselected, and acts only on the two
	 * row-checkbox fields; any other field name is ignored.
	 */
	private void customAct_deselectChecboxes(String fieldSymbolicName) {
		List<FieldChangeParameters> parametersForFieldChange = getParametersForFieldChange(fieldSymbolicName, CUSTOM_PARAM_SKIP_FIRST_ROW);
		for (FieldChangeParameters changedParam : parametersForFieldChange) {
			if (FN_PL_DPL_ROW_ENABLED.equals(fieldSymbolicName) || FN_MULTINAC_ROW_ENABLED.equals(fieldSymbolicName)) {
				adapter.setFieldDeselected(fieldSymbolicName, changedParam.getChannelNum(),
						changedParam.getAccessCodeTableNum());
			}
		}
	}

	/**
	 * Helper method to determine global mode of channels. Disabled channels
	 * don't participate in this process.
	 *
	 * @return {@link GlobalChannelOperation#ALL_ANALOG_ONLY} if
	 * all channels are in Analog Only mode,
	 * {@link GlobalChannelOperation#ALL_ASTRO_ONLY} if
	 * all channels are in Astro Mode, and
	 * {@link GlobalChannelOperation#ASTRO_AND_ANALOG} otherwise
	 */
	private GlobalChannelOperation getGlobalChannelOperation() {

		// Classifies the enabled channels by their operation values: any "2" or "3" rules out
		// all-analog, any "1" or "3" rules out all-digital, and a set with both kinds is mixed.
		boolean newIsCaseAllAnalog = true;
		boolean newIsCaseAllAstro = true;

		final int numOfChans = adapter.getNumberOfChannels();

		for (int chanRowNum = 1; chanRowNum <= numOfChans ; chanRowNum++) {
			if( adapter.isChannelEnabled(adapter.getChannelIdx(chanRowNum)) ){
				final String chanOp = adapter.getFieldValue(FN_CHANNEL_OPERATION,
							chanRowNum, PARAM_NOT_APPL );
				switch(chanOp){
					case CHAN_ASTRO_ONLY_VAL:
						newIsCaseAllAnalog = false;
						break;
					case CHAN_ANALOG_ASTRO_VAL:
						newIsCaseAllAnalog = false;
						newIsCaseAllAstro = false;
						break;
					case CHAN_ANALOG_ONLY_VAL:
						newIsCaseAllAstro = false;
						break;
					default:
						LOG.error("getGlobalChannelOperation - unknown channel oper. type: " + chanOp);
						break;
				}
			}
		}

		// With no enabled channels both flags stay true and ALL_ANALOG_ONLY is returned; channels
		// with an unknown operation are logged and leave both flags unchanged.
		if(newIsCaseAllAnalog){
			return GlobalChannelOperation.ALL_ANALOG_ONLY;
		}else if( newIsCaseAllAstro ){
			return GlobalChannelOperation.ALL_ASTRO_ONLY;
		}

		return GlobalChannelOperation.ASTRO_AND_ANALOG;

	}// method: getGlobalChannelOperation

	/**
	 * Storing the client and immediately recomputing both delay states brings the client in line
	 * with the current simulcast and channel settings, since earlier recalculations skipped it
	 * while the field was null.
	 */
	public void setSimulcastXmitOffsetDependencyObj(
			SimulcastOffsetDependencyClient simulcastXmitOffsetDepObj) {
		this.simulcastXmitOffsetDepObj = simulcastXmitOffsetDepObj;

		customAct_recalculateDigitalScDelayEnabledState();
		customAct_recalculateAnalogScDelayEnabledState();
	}

}//class MultichnlDependencyMgr
