package css.metadata.convbr.validation.limitationtrigger;

import css.core.util.popup.ConfirmationPopup;

class StatesAndCommandsLimitation {

    private static final String INFO_MSG = "Changing this field will set WildCard tables to default.\n" +
            "Do you want to continue?";

    /**
     * Only a user change raises the popup; any other change counts as confirmed.
     */
    static boolean confirmChanges(boolean isChangedByUser){
        if (isChangedByUser){
            ConfirmationPopup popup = new ConfirmationPopup();
            popup.display(INFO_MSG);
            return popup.getStatus();
        }
        return true;
    }
}
