/*
 * Builds an internal frame that shows multichannel personality parameters one channel at a time,
 * with a channel selector, Prev./Next buttons, a copy-from selector and a label listing the
 * enabled channels. The constructor only sets up the fixed controls and a progress card. launchGui
 * must be called afterwards to add the global fields, build the ChannelPanel cards (one per
 * channel, or a single shared panel in one-panel mode), fill the selector and remove the progress
 * card. Selection events pass through itemStateChanged, which either switches cards or points the
 * single panel at a new channel index. Check-box events update the label and are passed to the
 * adapter, which maps display numbers to indexes.
 */
package css.metadata.convbr.multichnl.view;

import css.core.util.component.SilentComboBox;
import css.core.util.popup.ConfirmationPopup;
import css.metadata.convbr.multichnl.adapter.MultichannelAdapter;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import pnm.ui.ImageFactory;
import pnm.ui.UIConfigGroup;
import pnm.util.PnmLogger;

/**
* The Multichannel GUI
*/
public class MultichannelFrame extends JInternalFrame implements ItemListener {

    /**
    * Number of personalities expected in table.
    */
    public static final int EXPECTED_PERSONALITIES_COUNT = 64;
    
    /**
     * Used for button heights and, plus 2, as the height of every spacer in the control row, so
     * the row stays slightly taller than its buttons.
     */
    private static final int DEFAULT_BUTTON_HEIGHT = 25;
    private static final int DEFAULT_TEXTFIELD_HEIGHT = 20;
    private static final PnmLogger LOG = PnmLogger.getPnmLogger(MultichannelFrame.class);
    private static final long serialVersionUID = 5386992078714041090L;
    private MultichannelAdapter adapter = null;
    /**
     * Card container keyed by strings: "progress" for the loading card, otherwise the channel
     * display number as text. getDisplayedChannelPanel casts its children, so after launchGui it
     * must hold only ChannelPanel cards.
     */
    JPanel cardsPannel = new JPanel(new CardLayout());
    private JLabel channelsLabel;
    private JComboBox<String> channelsComboBox;
    /**
     * Items are display numbers. The copy button's enabled state is recomputed from this box's
     * item events.
     */
    private SilentComboBox<Integer> copyComboBox;
    private JPanel progressPanel;
    private JProgressBar progressBar;
    private JPanel fixedControlsPanel;
    private JButton previousButton;
    private JButton nextButton;
    private JButton copyButton;
    /**
     * Fixed at construction; chooses between one card per channel and one shared panel whose
     * channel index is switched.
     */
    private boolean isOnePanelModeEnabled;


    /**
    * Create a Multichannel Gui containing for each channel its name, its index, and fields.
    * @param adapter - The adapter containing the Multichannel data
    * @param isOnePanelModeEnabled   - is one displayed panel for all channels
    */
    public MultichannelFrame(MultichannelAdapter adapter, boolean isOnePanelModeEnabled) {
        this.adapter = adapter;
        this.isOnePanelModeEnabled = isOnePanelModeEnabled;
        Dimension frameDimension = new Dimension(640, 650);   
        // The minimum must be set before setSize below, because the overridden setSize clamps
        // against getMinimumSize.
        setMinimumSize(new Dimension(340, 350));
        setPreferredSize(frameDimension);
        setSize(frameDimension);
        JPanel contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout());
        // Wrapping the content in a scroll pane lets a frame shrunk towards 340x350 scroll instead
        // of clipping the controls.
        add(new JScrollPane(contentPane, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED ));
        channelsComboBox = new JComboBox<String>();
        channelsComboBox.setMaximumSize(new Dimension(50, DEFAULT_TEXTFIELD_HEIGHT));
        channelsComboBox.setMinimumSize(new Dimension(40, DEFAULT_TEXTFIELD_HEIGHT));
        channelsComboBox.setPreferredSize(new Dimension(50, DEFAULT_TEXTFIELD_HEIGHT));
        // The frame itself listens, so channel changes are routed through itemStateChanged.
        channelsComboBox.addItemListener(this);
        channelsComboBox.setName("Channel Number:");
        channelsComboBox.setToolTipText("The currently displayed channel personality number.");
        copyComboBox = new SilentComboBox<>(new Vector<Integer>()); 
        copyComboBox.setMaximumSize(new Dimension(50, DEFAULT_TEXTFIELD_HEIGHT));
        copyComboBox.setMinimumSize(new Dimension(40, DEFAULT_TEXTFIELD_HEIGHT));
        copyComboBox.setPreferredSize(new Dimension(50, DEFAULT_TEXTFIELD_HEIGHT));
        copyComboBox.setName("Copy from:");
        copyComboBox.setToolTipText("The channel personality number to copy from.");
        // Swing sends DESELECTED for the old item and then SELECTED for the new one, so the state
        // left on the button is the one computed for the newly chosen number.
        copyComboBox.addItemListener((ItemEvent copyItemEvent) -> {
            copyButton.setEnabled(shouldEnableCopy((Integer) copyItemEvent.getItem()));
        });        
        JLabel channelLabel = new JLabel("CHANNEL");
        // The text always reads the fixed count of 64, even when launchGui finds a different
        // number of channels.
        JLabel ofLabel = new JLabel("OF " + EXPECTED_PERSONALITIES_COUNT);  
        channelsLabel = new JLabel("Enabled Channels: ", JLabel.LEFT);  
        channelsLabel.setToolTipText("Displays which channels are enabled.");
        channelsLabel.setName("Enabled channels:");
        previousButton = new JButton("Prev.", ImageFactory.getIcon("table_back.gif"));
        setButtonAppearanceParameters(previousButton, "Display previous channel.");
        previousButton.addActionListener((ActionEvent previousActionEvent) -> {
            skipChannel(true);
        });
        nextButton = new JButton("Next", ImageFactory.getIcon("table_next.gif"));
        setButtonAppearanceParameters(nextButton, "Display next channel.");
        nextButton.addActionListener((ActionEvent nextActionEvent) -> {
            skipChannel(false);
        });           
        copyButton = new JButton("Copy");
        setButtonAppearanceParameters(copyButton, "Copy parameters from selected channel personality to current personality.");
        // Copies only after the user confirms and the adapter approves. Source and target are both
        // display numbers, not indexes.
        copyButton.addActionListener((ActionEvent copyActionEvent) -> {
            ConfirmationPopup popup = new ConfirmationPopup();
            popup.display("All parameters will be copied from selected channel personality to currently displayed personality.");
            if (popup.getStatus()) {
                int copyFromNum = (Integer) copyComboBox.getSelectedItem();
                if (adapter.isCopyOk(copyFromNum)) {
                    adapter.copyAllFields(copyFromNum, getSelectedChannelPersonalityNum());
                }
            }            
        });
        // Row order: channel label, selector, "OF" label, Prev., Next, Copy with its selector,
        // then the enabled-channels label, separated by fixed-width spacers.
        Box channelFieldsBox = Box.createHorizontalBox();
        channelFieldsBox.add(Box.createRigidArea(new Dimension(20,DEFAULT_BUTTON_HEIGHT + 2)));
        channelFieldsBox.add(channelLabel);
        channelFieldsBox.add(Box.createRigidArea(new Dimension(5,DEFAULT_BUTTON_HEIGHT + 2)));
        channelFieldsBox.add(channelsComboBox);
        channelFieldsBox.add(Box.createRigidArea(new Dimension(5,DEFAULT_BUTTON_HEIGHT + 2)));
        channelFieldsBox.add(ofLabel);
        channelFieldsBox.add(Box.createRigidArea(new Dimension(5,DEFAULT_BUTTON_HEIGHT + 2)));
        channelFieldsBox.add(Box.createRigidArea(new Dimension(35,DEFAULT_BUTTON_HEIGHT + 2)));
        channelFieldsBox.add(previousButton);
        channelFieldsBox.add(Box.createRigidArea(new Dimension(5,DEFAULT_BUTTON_HEIGHT + 2)));
        channelFieldsBox.add(nextButton);
        channelFieldsBox.add(Box.createRigidArea(new Dimension(20,DEFAULT_BUTTON_HEIGHT + 2)));
        channelFieldsBox.add(copyButton);
        channelFieldsBox.add(copyComboBox);
        channelFieldsBox.add(Box.createRigidArea(new Dimension(20,DEFAULT_BUTTON_HEIGHT + 2)));
        channelFieldsBox.add(channelsLabel);
        JPanel channelFieldsPanel = new JPanel(new BorderLayout());
        channelFieldsPanel.add(Box.createRigidArea(new Dimension(0,5)), BorderLayout.PAGE_START);
        channelFieldsPanel.add(channelFieldsBox, BorderLayout.CENTER);
        channelFieldsPanel.add(Box.createRigidArea(new Dimension(0,3)), BorderLayout.PAGE_END);
        // The top of this panel holds the control row. launchGui later puts the global startup
        // fields in its centre.
        fixedControlsPanel = new JPanel(new BorderLayout());        
        fixedControlsPanel.add(channelFieldsPanel, BorderLayout.PAGE_START);      
        fixedControlsPanel.add(Box.createRigidArea(new Dimension(4,0)), BorderLayout.LINE_START);
        fixedControlsPanel.add(Box.createRigidArea(new Dimension(4,0)), BorderLayout.LINE_END);
        contentPane.add(fixedControlsPanel, BorderLayout.PAGE_START);
        // The range assumes 64 channels (0 to 63). launchGui resets the maximum to the real count
        // minus one.
        progressBar = new JProgressBar(0, EXPECTED_PERSONALITIES_COUNT - 1);
        progressBar.setValue(0);
        progressBar.setPreferredSize(new Dimension(250, 18));
        progressBar.setMaximumSize(new Dimension(250, 18));
        progressBar.setAlignmentX(0.5f);
        JLabel progressLabel = new JLabel("Building GUI, please wait.");
        progressLabel.setAlignmentX(0.5f);
        progressPanel = new JPanel();
        progressPanel.setName("ProgressPanel");
        progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.Y_AXIS));
        progressPanel.add(Box.createRigidArea(new Dimension(1, 70)));
        progressPanel.add(progressLabel);
        progressPanel.add(Box.createRigidArea(new Dimension(1, 4)));
        progressPanel.add(progressBar);
        // Shown until launchGui replaces it with the channel cards.
        cardsPannel.add(progressPanel, "progress");
        contentPane.add(cardsPannel, BorderLayout.CENTER);
        CardLayout cl = (CardLayout) (cardsPannel.getLayout());
        cl.show(cardsPannel, "progress");
    }
    
    /**
     * Copying needs a source that differs from the displayed number and a displayed channel the
     * adapter reports as enabled. For example, with channel 3 shown, choosing 3 as the source
     * gives false.
     */
    private boolean shouldEnableCopy(int copyFromNum) {
        int selectedNum = getSelectedChannelPersonalityNum();
        return copyFromNum != selectedNum && adapter.isChannelEnabled(adapter.getChannelIdx(selectedNum));
    }
    
    /**
     * With an empty selector the selected index and getItemCount() - 1 are both -1, so both
     * buttons are disabled. With 64 items and index 63, only Next is disabled.
     */
    protected void updateButtonsEnabledState() {
        if (channelsComboBox.getSelectedIndex() <= 0) {
            previousButton.setEnabled(false);
        } else {
            previousButton.setEnabled(true);
        }
        if (channelsComboBox.getSelectedIndex() == channelsComboBox.getItemCount() - 1) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }        
    }
    
    /**
    * Goes to the previous or the next channel.
    * @param backwards - if true goes back.   
    */
    protected void skipChannel(boolean backwards) {
        // -1 means "no move", so pressing Prev. on the first item or Next on the last does
        // nothing. A real move calls setSelectedIndex, which fires the selection event that
        // changes the card and refreshes the buttons.
        int newIndex = -1;
        if (backwards) {
            if (channelsComboBox.getSelectedIndex() > 0) {
                newIndex = channelsComboBox.getSelectedIndex() - 1;
            }
        } else {
            if (channelsComboBox.getSelectedIndex() != channelsComboBox.getItemCount() - 1) {
                newIndex = channelsComboBox.getSelectedIndex() + 1;
            }            
        }
        if (newIndex != -1) {
            channelsComboBox.setSelectedIndex(newIndex);
        }
    }

    /**
     * The wide right margin and fixed 85-pixel width give the three buttons the same size.
     */
    void setButtonAppearanceParameters(JButton button, String toolTip) {
        button.setMargin(new Insets(2, 5, 1, 16));
        button.setMinimumSize(new Dimension( 85, DEFAULT_BUTTON_HEIGHT));
        button.setPreferredSize(new Dimension(85, DEFAULT_BUTTON_HEIGHT));
        button.setToolTipText(toolTip);
    }

    /**
    * Create the group with the global startup personality parameters
    * @return The group containing the global startup personality parameters
    */
    private Container createGlobalChannelFieldsGroup() {
        // The two startup-personality controls are placed in one row inside an unnamed group.
        UIConfigGroup group = new UIConfigGroup("");
        List fields = new Vector<>();
        fields.add(adapter.getControlForField("convBRStartupPersonality", -1, 0));
        fields.add(adapter.getControlForField("convBRStartupOnLastActivePersonality", -1, 0));
        group.addFieldsInOneRow(fields);         
        return group.getContainer();
    }

   /*
    * Impose minimum sizes on the params screen
    * @param size The demanded size
    */
    @Override
    public void setSize(Dimension size) {
        // Each dimension is clamped separately: a request of 300x400 becomes 340x400.
        int h = (int) size.getHeight();
        int w = (int) size.getWidth();
        if (size.getWidth() < this.getMinimumSize().getWidth()) {
            w = (int) this.getMinimumSize().getWidth();
        }
        if (size.getHeight() < this.getMinimumSize().getHeight()) {
            h = (int) this.getMinimumSize().getHeight();
        }
        super.setSize(new Dimension(w, h));
    }

    /**
     * Parses the selected string back to a number. It returns 1 when nothing is selected, for
     * example before launchGui fills the selector. Items are always created from integers, so
     * parsing does not fail for them.
     */
    public int getSelectedChannelPersonalityNum() {
        int channel = 1;
        String selected = (String) channelsComboBox.getSelectedItem();
        if (null != selected) {
            channel = Integer.valueOf(selected);
        }
        return channel;
    }

    /**
    * Listener invoked when the combo box selection or a personality check box changes.   
    * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
    */
    @Override
    public void itemStateChanged(ItemEvent evt) {
        // Only SELECTED from the channel selector acts, so each change is handled once and the
        // DESELECTED event for the old item is ignored. Any check box's event is taken as a
        // personality enable toggle.
        if (evt.getStateChange() == ItemEvent.SELECTED && evt.getSource() == channelsComboBox) {
            channelSelectionChanged((String) evt.getItem());
            updateButtonsEnabledState();
        } else if ((evt.getSource() instanceof JCheckBox)) {
            handlePersonalityEnabledStateChange(evt);
        }
    }

    /**
     * Maps the check-box state to an enable flag and ignores any other state change.
     */
    private void handlePersonalityEnabledStateChange(ItemEvent evt) {
        boolean enable = false;
        if (evt.getStateChange() == ItemEvent.DESELECTED) {
            enable = false;
        } else if (evt.getStateChange() == ItemEvent.SELECTED) {
            enable = true;
        } else {
            return;
        }
        // The new state is passed to the label refresh because the adapter is told about the
        // change only afterwards, on the following lines, and may still report the old state.
        refreshChannelLabel(getSelectedChannelPersonalityNum(), enable);
        ChannelPanel panel = getDisplayedChannelPanel();
        if (null != panel) {
            panel.updatePersonalityEnabledStatus(enable);
            adapter.handlePersonalityEnabledStateChange(panel.getChannelIdx(), enable);
        } else { 
            LOG.warn("setChannelEnabledStatusOnGui - no channel panels created.");
        }
    }


    /**
     * In per-channel mode the panel is found by a linear search on the display number. In
     * one-panel mode it is the first card, if that card is a ChannelPanel. Null is returned when
     * no card matches.
     */
    ChannelPanel getDisplayedChannelPanel() {
        ChannelPanel channelPanel = null;
        Component[] channelComponents = cardsPannel.getComponents();
        if (! isOnePanelModeEnabled) {   
            int selectedNum = getSelectedChannelPersonalityNum();
            for (int i = 0; i < channelComponents.length; i++) {
                ChannelPanel childPanel = (ChannelPanel) channelComponents[i];
                if (selectedNum == childPanel.getChannelDisplayNumber()) {
                    channelPanel = childPanel;
                    break;
                }
            }
        } else {
            if (null != channelComponents && channelComponents.length > 0 && channelComponents[0] instanceof ChannelPanel) {
                channelPanel = (ChannelPanel) channelComponents[0];
            }
        }
        return channelPanel;
    }        

    /**
     * The card is chosen by the event's item string, which equals the key launchGui used for that
     * channel. A negative index means the adapter has no such number, and it is only logged. In
     * one-panel mode the shared panel is given the index as returned.
     */
    private void channelSelectionChanged(String evtItem) { 
        int selectedNum = getSelectedChannelPersonalityNum();
        if (selectedNum > 0) {
            int idx = adapter.getChannelIdx(selectedNum);  
            if (! isOnePanelModeEnabled) {
                if (0 <= idx) {                  
                    CardLayout cl = (CardLayout)(cardsPannel.getLayout());
                    cl.show(cardsPannel, evtItem);
                } else {
                    LOG.error("channelSelectionChanged - channel: " + evtItem + "not in personality table!");
                }
            } else {
                ChannelPanel panel = getDisplayedChannelPanel();
                if (null != panel) {
                    panel.setDisplayedChannelIdx(idx);
                }
            }        
        }
    }

    /**
     * -1 and false make the label reflect only the adapter's state, since no display number is
     * overridden unless a channel actually has number -1.
     */
    private void refreshChannelLabel() {
        refreshChannelLabel(-1, false);
    }
    
    public boolean isOnePanelGui() {
        return isOnePanelModeEnabled;
    }
    
    /**
     * Overrides the adapter for one display number. With the adapter enabling {1, 3}, passing (2,
     * true) gives [1, 2, 3], and passing (3, false) gives [1]. The list is sorted numerically
     * before the text is built.
     */
    private void refreshChannelLabel(int channelDisplayedNum, boolean isChannelDisplayedEnabled) {
        List<Integer> enabledNums = new ArrayList<>();      
        int total = adapter.getNumberOfChannels();
        for (int idx = 0 ; idx <  total; idx++) {
            int channelNumber = adapter.getChannelDisplayNumber(idx);
            if (adapter.isChannelEnabled(idx)) {
                if (!isChannelDisplayedEnabled && channelDisplayedNum == channelNumber) {
                    continue;
                }
                enabledNums.add(channelNumber);
            } else if (isChannelDisplayedEnabled && channelDisplayedNum == channelNumber) {
                enabledNums.add(channelNumber);
            }
        }       
        Collections.sort(enabledNums);
        StringBuilder labelValue = new StringBuilder("Enabled Channels: ");  
        for (Integer i : enabledNums) {
            labelValue.append(i);
            labelValue.append(", ");
        }
        if (!enabledNums.isEmpty()) {
            // delete(len - 2, len - 1) removes only the last comma. "1, 2, " therefore becomes "1,
            // 2 " with a trailing space, and an empty list leaves only the prefix.
            labelValue.delete(labelValue.length() - 2, labelValue.length() - 1);
        }
        channelsLabel.setText(labelValue.toString());          
    }
    
    /**
     * Must be called once, after construction, to replace the progress card with real content.
     * Counts above 64 are cut to 64, while smaller counts are only logged. With zero channels
     * nothing is built apart from the global fields.
     */
    public void launchGui() {
        fixedControlsPanel.add(createGlobalChannelFieldsGroup(), BorderLayout.CENTER);
        int total = adapter.getNumberOfChannels();
        if (0 < total) {
            if (EXPECTED_PERSONALITIES_COUNT < total) {
                LOG.warn("launchGui - number of personalities read from param file ("
                         + total + ") is greater than expected value (" + EXPECTED_PERSONALITIES_COUNT + ").");
                total = EXPECTED_PERSONALITIES_COUNT;
            } else if (EXPECTED_PERSONALITIES_COUNT > total) {
                LOG.warn("launchGui - number of personalities read from param file ("
                             + total + ") is less than expected value (" + EXPECTED_PERSONALITIES_COUNT + ").");
            }
            // For a single channel the maximum becomes 0.
            progressBar.setMaximum(total - 1);    
            List<Integer> channelNums = new ArrayList<>(); 
            if (! isOnePanelModeEnabled) {
                for (int idx = 0; idx <  total; idx++) {
                    progressBar.setValue(idx); 
                    int channelDisplayNum = adapter.getChannelDisplayNumber(idx);       
                    // Each panel gets its channel index, and its card key is the channel's display
                    // number as text, matching the selector items.
                    ChannelPanel p = new ChannelPanel(adapter, idx, this, false);         
                    channelNums.add(channelDisplayNum);
                    cardsPannel.add(p, String.valueOf(channelDisplayNum));
                }
            } else {
                for (int idx = 0; idx <  total; idx++ ) {
                    channelNums.add(adapter.getChannelDisplayNumber(idx));
                }
                // The shared panel starts on the index of display number 1 and is stored under key
                // "1".
                ChannelPanel p = new ChannelPanel(adapter, adapter.getChannelIdx(1), this, true);
                cardsPannel.add(p, String.valueOf(1));
            }
            // The progress card must go before any lookup, because getDisplayedChannelPanel casts
            // every card to ChannelPanel.
            cardsPannel.remove(progressPanel);
            // Numbers are sorted as integers before being turned into strings, so 10 follows 9
            // rather than 1.
            Collections.sort(channelNums);
            for (int channelNum : channelNums) {
                // JComboBox selects the first item added to an empty model, which can fire a
                // selection event during this loop. The cards already exist by this point.
                channelsComboBox.addItem(String.valueOf(channelNum));
            }
            refreshChannelLabel();
            channelsComboBox.setSelectedIndex(0); 
            CardLayout cl = (CardLayout)(cardsPannel.getLayout());
            if (! isOnePanelModeEnabled) {
                cl.show(cardsPannel, (String) channelsComboBox.getSelectedItem());
            } else {
                cl.show(cardsPannel, "1");
            }
        } else {
            LOG.error("launchGui - number of personalities is not greater than 0.");
        }
        // Runs even when no channels were built, leaving both navigation buttons disabled.
        updateButtonsEnabledState();
    }
    
    /* (non-Javadoc)
    * @see java.lang.Object#finalize()
    */
    @Override
    protected void finalize() throws Throwable {
        // Only delegates to the superclass.
        super.finalize();
    }
    
    /**
     * Compares the copy selector's current item with the given number.
     */
    private boolean isSelectedForCopyingDifferentFrom(int num) {
        return ((Integer) copyComboBox.getSelectedItem()).intValue() != num;   
    }
    
    /**
     * The button needs both the flag and a copy source different from the given number, while the
     * selector follows the flag alone.
     */
    public void enableCopy(int personalityNumGlobal, boolean isCopyEnabled) {
        copyButton.setEnabled(isCopyEnabled && isSelectedForCopyingDifferentFrom(personalityNumGlobal));
        copyComboBox.setEnabled(isCopyEnabled);
    }
    
    public void replaceCopyComboItems(List<Integer> items) {
        // Removal goes through the ordinary removeAllItems, so the copy listener can fire for the
        // removed selection. The new items are then added through SilentComboBox's
        // muteItemListener().addItems chain.
        copyComboBox.removeAllItems();
        copyComboBox.muteItemListener().addItems(items); 
    }
}
