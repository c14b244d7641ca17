package css.metadata.convbr.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;
import css.metadata.common_br.validation.BrUtils;
import css.metadata.convbr.scan.adapter.ScanAdapter;
import css.metadata.convbr.validation.field.StationType;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.newgui.common.NewGuiUtilities;
import pnm.util.EngineUtilities;
import pnm.util.PnmEvent;
import pnm.util.PnmEventDistributor;

/**
 * This class implements what parameters you can write to the device
 */
public class WriteValidator implements ObjectValidatorIfc {
    private static final CssLogger LOG = CssLogger.getCssLogger(WriteValidator.class); 

    /**
     * These codes are compared with the transceiver value read from the device and with the
     * comparator field value.
     */
    private static final int SUMMIT_I_TRANSCEIVER = 3;
    private static final int COMAPRATOR_TYPE_GRV_8000 = 7;

    private final static int FIRST_SCAN_CHANNEL = 1;
    private final static int LAST_SCAN_CHANNEL = 16;

    /**
     * Kept between calls. When the scanning window is not found, the adapter from an earlier call
     * is reused, and it stays null if none was ever found.
     */
    private ScanAdapter scan = null;


    /**
     * (non-Javadoc)
     * @see pnm.config.deviceIfc.ObjectValidatorIfc#validate(java.lang.Object[])
     */
    @Override
    public boolean validate(Object[] parameters) {

        LOG.enter("validate", new Object[]{parameters});

        ErrorPopup errorPopup = new ErrorPopup();
        final int NEW_WRITE_TEMPLATE_IDX = 0;

        XField field;

        String[] fieldOIDs = null;
        String switchVal;
        int pwrSupplyTypeReq;
        int pwrSupplyTypeAct = 0;
        String[] brOIDs = {
                ConvbrConstants.CONVBR_TOC_ACTUAL,
                "brPwrSupplyTypeAct",
                ConvbrConstants.CONVBR_FIELD_TRANSCEIVER
        };

        // This check sits before the try block, so parameters must hold at least one element. It
        // calls equals on the literal, so a null first element is simply not treated as a save.
        if (("save".equals(parameters[NEW_WRITE_TEMPLATE_IDX])) ||
                ("save as".equals(parameters[NEW_WRITE_TEMPLATE_IDX])))
        {
            LOG.exit("validate");
            return true;
        }
        try
        {
            // A missing or non-numeric requested power supply throws here, and the catch block
            // returns false.
            pwrSupplyTypeReq = Integer.parseInt(CSSUtilities.getField(
                    ConvbrConstants.SCREEN_HARDWARE,
                    "brPwrSupplyTypeReq").get_current_value());
            //Site ID Validation.
        	field = CSSUtilities.getField(ConvbrConstants.SCREEN_SITE, ConvbrConstants.CONVBR_SITE_ID);
        	if (null != field)
        	{
	        	String siteIDCurrentValue = field.get_current_value(); //String value
	        	// A null or empty Site ID skips the range check, so a blank value does not block
	        	// the write.
	        	if (null != siteIDCurrentValue && !siteIDCurrentValue.equals(""))
	        	{
	        		Integer minValue = field.get_min_value();
	        		Integer maxValue = field.get_max_value() ; 
	        		Integer valueToSet = Integer.parseInt(siteIDCurrentValue);
	        		// The bounds come from the field itself and are inclusive: with min 1 and max
	        		// 10, 10 passes and 11 fails. A null bound would throw on unboxing and end in
	        		// the catch.
	        		if (valueToSet < minValue || valueToSet > maxValue)
	        		{
	        			errorPopup.display("Site ID is not in valid range.");
	    	            LOG.exit("validate: Site ID is out of range");
	        			return false;
	        		}
	        	}
        	}
        	
            // Comparator type is checked against the transceiver and station type below.
            XField comparatorField = CSSUtilities.getField(ConvbrConstants.SCREEN_INFRASTRUCTURE, ConvbrConstants.CONVBR_COMPARATOR_TYPE_FIELD);
            // This is a single device read whose values come back in brOIDs order: index 0 is the
            // actual TOC, 1 the actual power supply, and 2 the transceiver. A non-numeric reply
            // makes parseInt throw, which ends in false.
            fieldOIDs = SnmpEngineUtilities.getDeviceFieldValues(ConnectionService.getIPAddress(), brOIDs);

            String tocActual = fieldOIDs[0];
            int tocAct = Integer.parseInt(tocActual);
            String actualPwrSupply = fieldOIDs[1];
            pwrSupplyTypeAct = Integer.parseInt(actualPwrSupply);
            String transcieverString = fieldOIDs[2];
            int transceiver = Integer.parseInt(transcieverString);

            field = CSSUtilities.getField(ConvbrConstants.SCREEN_HARDWARE, ConvbrConstants.CONVBR_TOC);

            if(field != null){
                switchVal = field.get_current_value();
                if(switchVal != null){
                    int tOCValue = Integer.parseInt(switchVal);
                    // field is switched to the actual-TOC field so that the event below is aimed
                    // at it.
                    field    = CSSUtilities.getField(ConvbrConstants.SCREEN_HARDWARE, ConvbrConstants.CONVBR_TOC_ACTUAL);
                    // Fails when the request is 1 (Enabled) while the device reports 2, which the
                    // message treats as Not Detected.
                    if(1 == tOCValue && 2 == tocAct){
                        errorPopup.display("Transceiver Option Card field was set to Enabled but TOC is Not Detected on device.\nPlease review the configuration and retry the write operation.");
                        boolean retryWrite = NewGuiUtilities.showYesNoBox("The Transceiver Option Card is not detected on device.\nTransceiver Option Card field will be set to Disabled and appropriate dependent parameters configured.\nDo you want to proceed?", "Transciever Option Card validation", EngineUtilities.getMainApplicationWindow());
                        // On Yes, this posts a value-change event to the actual-TOC field,
                        // carrying the device's TOC value, so that dependent parameters can be
                        // reconfigured. The write is refused either way, so the user must start it
                        // again.
                        if(retryWrite){
                            Object[] objectEvent = new Object[2];
                            objectEvent[0] = fieldOIDs[0];
                            objectEvent[1] = Boolean.TRUE;
                            PnmEvent evt = new PnmEvent("fld2__value_change", objectEvent);
                            PnmEventDistributor.generateEvent(evt, field);
                        }
                        LOG.exit("validate: Transceiver Option Card is invalid");
                        return false;
                    }
                }
            }

            // Rejects these pairs of actual and requested supply codes: actual 11 with requested
            // 12, 15 or 16; actual 12 with 11, 15 or 16; and actual 15 or 16 with requested 15 or
            // 16. For example, actual 11 with requested 15 fails, while actual 11 with requested
            // 11 passes.
            if((pwrSupplyTypeAct == 11) && ((pwrSupplyTypeReq == 12) || (pwrSupplyTypeReq == 15) || (pwrSupplyTypeReq == 16)) ||((pwrSupplyTypeAct == 12) && ((pwrSupplyTypeReq == 11) || (pwrSupplyTypeReq == 15) || (pwrSupplyTypeReq == 16))) ||
                    ((pwrSupplyTypeAct == 15 || pwrSupplyTypeAct == 16) && (pwrSupplyTypeReq == 15 || pwrSupplyTypeReq == 16))) {
                BrUtils.handlePowerSupplyTypeReqOnWrite(errorPopup);
                LOG.exit("validate - Exit validate() return false");
                return false;
            }

            XField stationTypeField = CSSUtilities.getField(ConvbrConstants.SCREEN_HARDWARE, ConvbrConstants.STATION_TYPE_FIELD_NAME);

            // All three conditions must hold: device transceiver 3, comparator 7 and a station
            // type equal to the analog code. Both fields are dereferenced here, so a missing field
            // throws and ends in false.
            if ((transceiver == SUMMIT_I_TRANSCEIVER)
                    &&  (Integer.parseInt(comparatorField.get_current_value()) == COMAPRATOR_TYPE_GRV_8000)
                    &&  (Integer.parseInt(stationTypeField.get_current_value()) == StationType.ANALOG.getCode().intValue())){
                errorPopup.display("Summit 1 Conventional Base Radio does not support GRV 8000 Comparator Type for Analog.");
                return false;
            }

            /*
             * Validation of Scanning Receiver field
             */
            XWindow xWindow = CSSUtilities.getWindow(ConvbrConstants.SCREEN_SCANNING);
            if (null != xWindow) {
                scan = (ScanAdapter) xWindow.getNewGui();
            }

            // get the current value of scanning receiver field
            field = CSSUtilities.getField(ConvbrConstants.SCREEN_OPTIONS, ConvbrConstants.CONVBR_SCANNING_RECEIVER_FIELD);
            if (null != field)
            {
                String currValue = field.get_current_value();
                if (null != currValue && currValue.equals(ConvbrConstants.ENABLED_STRING)) {
                    boolean scanChanEnabledFound = false;
                    boolean errorFound = false;
                    // Covers channels 1 through 16 inclusive, and the loop stops at the first
                    // channel whose scan state equals ENABLED_STRING.
                    for (int ii = FIRST_SCAN_CHANNEL; ii <= LAST_SCAN_CHANNEL; ii++) {
                        // Read the scan state of each channel from the GUI.
                        if (null != scan) {
                            String scanChanEnabled =
                                    scan.getFieldValue(ConvbrConstants.CONVBR_SCAN_STATE, ii);
                            if (null != scanChanEnabled && true == scanChanEnabled.equals(ConvbrConstants.ENABLED_STRING)) {
                                scanChanEnabledFound = true;
                                break;
                            }
                        }
                    }

                    // the user has scanning receiver set to enabled but is not scanning any channels.
                    if (false == scanChanEnabledFound) {
                        errorPopup.display("At least one channel must be enabled for scanning when Scanning Receiver is Enabled.");
                        errorFound = true;
                    }

                    if (errorFound) {
                        LOG.exit("validate: Scanning Receiver is enabled but there is no channels enabled for scanning...");
                        return false;
                    }
                }
            }

        }

        catch(Exception e){
            // Parse failures, null fields and failed device reads all end here. They are logged,
            // and the write is refused.
            LOG.error("validate - return false because exception was caught", e);
            LOG.exit("validate", Boolean.FALSE);
            return false;
        }
        LOG.exit("validate");
        return true;
    }
}
