/*
 * Holds the string keys, screen lists and numeric limits that the conventional base radio
 * validators share, on top of the common base radio set it extends. Screen names are grouped into
 * lists by the GUI that draws them, and ALL_SCREENS joins the groups while the class loads. Two
 * small lookup methods search fixed frequency tables by exact match and return a paired value or a
 * flag.
 */
package css.metadata.convbr.validation;

import css.metadata.common_br.validation.BrConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All the CONVBR constants
 */
public class ConvbrConstants extends BrConstants{

    /*---------------------------------------------------------------------*
     *   Convbr Screen names
     *---------------------------------------------------------------------*/
    public static final String SCREEN_OPTIONS = "br_options";
    public static final String SCREEN_REPEATER = "convbr_repeater";
    public static final String SCREEN_INFRASTRUCTURE = "br_infrastructure";
    public static final String SCREEN_HARDWARE = "convbr_hardware";
    public static final String SCREEN_MULTICHANNEL = "channel_personalities";
    public static final String SCREEN_SCANNING = "br_scan";
    public static final String SCREEN_WILDCARD = "convbr_wildcards";
    public static final String SCREEN_REPEATER_ACCESS = "convbr_dtmf";
    public static final String SCREEN_SITE = "convbr_site";

    /**
     * These six screens are listed apart from the three in ALL_NEWGUI_SCREENS, and both groups are
     * merged into ALL_SCREENS below.
     */
    public static final List<String> ALL_PNM_SCREENS = new ArrayList<String>(Arrays.asList(
            SCREEN_HARDWARE,
            SCREEN_INFRASTRUCTURE,
            SCREEN_OPTIONS,
            SCREEN_REPEATER,
            SCREEN_REPEATER_ACCESS,
            SCREEN_SITE));

    public static final List<String> ALL_NEWGUI_SCREENS = new ArrayList<String>(Arrays.asList(
            SCREEN_SCANNING,
            SCREEN_MULTICHANNEL,
            SCREEN_WILDCARD));

    /**
     * Copies the PNM list into a new ArrayList so that the static block can append to it without
     * changing ALL_PNM_SCREENS. A fixed-size Arrays.asList view would throw
     * UnsupportedOperationException on addAll. Both source lists are declared above, so they are
     * already filled when this initializer and the static block run in textual order.
     */
    public static final List<String> ALL_SCREENS = new ArrayList<String>(ALL_PNM_SCREENS);
    static {
        // The result holds nine entries: the six PNM screens in their listed order, then the three
        // new GUI screens. Duplicates would not be removed.
        ALL_SCREENS.addAll(ALL_NEWGUI_SCREENS);
    }

    /*---------------------------------------------------------------------*
     *   Conventional BR OIDs
     *---------------------------------------------------------------------*/
    public static final String CONVBR_TX_POWEROUT_MIN = "convbr_Tx_PwrOut_Min";
    public static final String CONVBR_TX_POWEROUT_MAX = "convbr_Tx_PwrOut_Max";
    public static final String CONVBR_HWCONFIG_TXPOWEROUT = "hwconfig_txPowerOut";
    public static final String CONVBR_BATTERY_BACKUP = "convbrPwrSupplyTxPwrLvlBattBck";

    public static final String CONVBR_TX_FREQ = "convBRMCTxFrequency";
    public static final String CONVBR_RX_FREQ = "convBRMCRxFrequency";
    public static final String CONVBR_RX_FREQ_HIDDEN = "convBRMCRxFrequencyHidden";
    public static final String CONVBR_RTRT_CONFIG_FIELD = "convBRRtRtConfiguration";
    public static final String CONVBR_INFRA_INTERFACE_FIELD = "convbr_infrastructure_interface";
    public static final String CONVBR_SIMULCAST_REV_BURST_FIELD = "convBRAnalogSimulcastReverseBurst";
    public static final String CONVBR_COMPARATOR_TYPE_FIELD = "convBRComparator";
    public static final String CONVBR_EQUALIZATION_FIELD = "convBRAnalogRxWirelineEqualization";
    public static final String CONVBR_TOC = "convBRSacCardOption";
    public static final String CONVBR_TOC_ACTUAL = "brActualTransceiverOptionCardStatus";
    public static final String CONVBR_FIELD_RTTE_CAPABLE = "brRTTECapable";
    public static final String CONVBR_FIELD_RTTE_MODE = "brPlatXcvrRtteMode";
    public static final String CONVBR_FIELD_HW_PLATFORM = "hwconfig_hwplatform";
    public static final String CONVBR_FIELD_TRANSCEIVER = "brTransciever";
    public static final String STATION_TYPE_FIELD_NAME = "brStationType";
    public static final String CONVBR_SCANNING_RECEIVER_FIELD = "convBRScanningReceiver";
    public static final String CONVBR_SIMULCAST_OPERATION_FIELD = "convBRSimulcastOpt";
    public static final String CONVBR_MAIN_STANDBY_FIELD = "convBRMainStandby";
    public static final String CONVBR_PHONE_PATCH_FIELD = "convBRPhonePatch";
    public static final String CONVBR_FIELD_MULTI_CODED_SQUELCH = "convBRMultiCodedSquelch";
    public static final String CONVBR_SCAN_STATE = "convBRPersonalityScanState";
    public static final String CONVBR_RPTR_BASE_OPER = "cvbrRptConfig";
    public static final String CONVBR_SITE_ID       = "brSiteID"; 

    /** Frequency values in Hz */
    public static final int FREQ_700_MHZ_VAL = 700000000;
    public static final int FREQ_776_MHZ_VAL = 776000000;
    public static final int FREQ_851_MHZ_VAL = 851000000;
    public static final int FREQ_870_MHZ_VAL = 870000000;
    /** Frequency values (806 MHz and 896 MHz) */
    public static final int FREQ_806_MHZ_VAL = 806000000;
    public static final int FREQ_896_MHZ_VAL = 896000000;
    /**
     * Both upper limits are the largest nine-digit value, 999999999 Hz, which is just under 1 GHz.
     */
    public static final int MAX_TX_FREQ = 999999999;
    public static final int MAX_RX_FREQ = 999999999;
    public static final int VAL_FREQ_470_MHZ = 470000000;
    public static final int VAL_FREQ_512_MHZ = 512000000;
    public static final int MINIMUM_IDLE_FREQ_DISTANCE = 125000;
    public static final int SIMULCAST_SELECT = 3;
    public static final int STATION_TYPE_ANALOG = 2;
    public static final int STATION_TYPE_ASTRO = 1;
    public static final String BR_RTTE_CAPABLE_TRUE = "1";

    /**
     * These use the same codes as ENABLED_STRING and DISABLED_STRING below. WriteValidator treats
     * a TOC field value of 1 as Enabled in the same sense.
     */
    public static String CONVBR_TOC_ENABLED = "1";
    public static String CONVBR_TOC_DISABLED = "2";

    /** Range values for RF channel and interference avoidance */
    public static final int RF_CHANNEL_INTERFERENCE_MIN = 1;
    /**
     * The interference bounds are 1 and 250. The default is stored as the string 50, which lies
     * inside that range.
     */
    public static final int RF_CHANNEL_INTERFERENCE_MAX = 250;
    public static final String RF_CHANNEL_INTERFERENCE_DEFAULT = "50";
    /**
     * Channel numbers are 1-based, from 1 to 64. WriteValidator uses its own narrower range of 1
     * to 16 when it checks scan states.
     */
    public static final int FIRST_CHANNEL = 1;
    public static final int LAST_CHANNEL = 64;

    public static final String ENABLED_STRING = "1";
    public static final String DISABLED_STRING = "2";

    public static final String TX_MOD_TYPE_LSM = "1";
    public static final String TX_MOD_TYPE_C4FM = "2";
    public static final String TX_MOD_TYPE_NONE = "3";
    
    //Infrastructure Interface related constants
    public static final String INFRA_INTERFACE_4WIRE_VAL = "6";
    public static final String INFRA_INTERFACE_2WIRE_VAL = "5";
    public static final String INFRA_INTERFACE_NONE_VAL = "3";

    /**
     * This table and SPECIAL_IDLE_CALC_FREQS are parallel. Entry i here pairs with entry i there,
     * so both must keep the same length and order.
     */
    private static final int[] SPECIAL_TX_CALC_FREQS = new int[] {154463750, 154478750, 169172000, 169807000, 173203750, 173435700 };

    private static final int[] SPECIAL_IDLE_CALC_FREQS = new int[] { 154337500, 154352500, 169046875, 169681250, 173077500, 173310000 };


    /**
     *  Returns the IDLE frequency paired with a special transmit frequency,
     *  or -1 if the transmit frequency is not in the list.
     */
    public int getSpecialIdleCalculationFreq(int txFreq)
    {
        // The tables hold only positive values, so the -1 returned when nothing matches can never
        // be confused with a real match.
        int idleFreq = -1;
        int i = 0;
        for (i = 0; i < SPECIAL_TX_CALC_FREQS.length; i++)
        {
            // Example: a txFreq of 169172000 matches index 2, so the result is 169046875. A txFreq
            // of 154000000 matches nothing, and the result is -1.
            if(SPECIAL_TX_CALC_FREQS[i] == txFreq)
            {
                // This guards against the idle table being shorter than the transmit table. With
                // six entries in each, every match has a partner.
                if(SPECIAL_IDLE_CALC_FREQS.length > i)
                {
                    idleFreq = SPECIAL_IDLE_CALC_FREQS[i];
                    break;
                }
            }
        }

        return idleFreq;
    }

    /** Given a TX frequency, tell whether it is a splinter TX frequency
     *  for CONVBR_3600.
     */
    public boolean isSplinterFreqMMG(int freq)
    {
        // Does a linear exact-match scan over the inherited splinter array and stops at the first
        // hit. It returns false for any value not listed, or if the array is empty. Like the
        // method above, this is an instance method, so callers need an object even though only
        // static data is read.
        boolean foundIt = false;

        for(int j = 0; j < BrConstants.SPLINTER_FREQUENCIES_CONVBR_3600.length; j++)
        {
            if (SPLINTER_FREQUENCIES_CONVBR_3600[j] == freq)
            {
                foundIt = true;
                break;
            }
        }

        return foundIt;
    }

}
