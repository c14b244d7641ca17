package css.metadata.convbr.multichnl.adapter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.JTextField;

import pnm.config.configwindow.XField;
import pnm.ui.UIConfigField;
import pnm.ui.UIStringField;

/**
 * Edits the four priority fields W, R, P and L through one text field holding a priority string
 * such as "W>R=P>L". A letter's rank selects its value from PRIORITY_VALUES.
 */
public class PriorityFieldsHandler
{	
	private static final String GREATER = ">";
	private static final String EQUAL = "=";
	private static final String INFRA = "W";
	private static final String REPEATER = "R";
	private static final String PHONE = "P";
	private static final String LOCAL = "L";
	/**
	 * Evaluates to "W>R>P>L", which gives W=200, R=160, P=140 and L=120.
	 */
	private static final String DEFAULT_PRIORITY_STRING = INFRA + GREATER + REPEATER + GREATER + PHONE + GREATER + LOCAL;
	
	private static final List<String> priorityLetters = Arrays.asList(INFRA, REPEATER, PHONE, LOCAL);
	
	/**
	 * Character class that indicates a priority letter
	 */
	private static final String PRIORITY = "[" + INFRA + REPEATER + PHONE + LOCAL + "]";
	/**
	 * Character class that indicates a separator -- equal or greater than symbol
	 */
	private static final String SEPARATOR = "[" + GREATER + EQUAL + "]";
	
	/**
	 * Highest first. A rank from handleNewPrioritiesString is used as an index into
	 * PRIORITY_VALUES.
	 */
	private static final int LEVEL1 = 200;
	private static final int LEVEL2 = 160;
	private static final int LEVEL3 = 140;
	private static final int LEVEL4 = 120;
	
	private static final int PRIORITY_VALUES[] = {LEVEL1, LEVEL2, LEVEL3, LEVEL4};
	
	/**
	 * Distinct sequence of connection. Any other sequence is an error and the 
	 * previous priority string is kept instead.
	 */
	private static final String PRIORITY_FORMATS[] = {"^" + PRIORITY + SEPARATOR + PRIORITY + SEPARATOR + PRIORITY + SEPARATOR + PRIORITY + "$",
													  "^" + PRIORITY + SEPARATOR + PRIORITY + SEPARATOR + PRIORITY + "$",
													  "^" + PRIORITY + SEPARATOR + PRIORITY + "$",
													  "^" + PRIORITY + "$",
													  "^" + "$"};
	
	private static final String STATUSTEXT = "RANGE: See Help" + "   DEFAULT: " + DEFAULT_PRIORITY_STRING;
	
	/**
	 * Label code of the priority string field
	 */
	private static final String FIELD_LABEL_CODE = "css_021.convbr_mc.convBRPTTPriority";

	/**
	 * This is the plain string form of the priorities.
	 */
	private String m_sPriorityString = "";
	
	/**
	 * This is the control object representing the ui field for the priority string
	 */
	protected UIStringField m_guiControl;

	/**
	 * This is the channel index currently being handled by the priority fields handler
	 */
	private int nChannelIdx = -1;

	/**
	 * A letter may map to null. changeChannel replaces all four entries.
	 */
	Map<String, XField> mapLetterToField = new HashMap<String, XField>();
	
	/**
	 * Creates the handler for the given priority fields
	 */
	public PriorityFieldsHandler(XField fieldW, XField fieldR, XField fieldP, XField fieldL)
	{
		mapLetterToField.put(INFRA, fieldW);
		mapLetterToField.put(REPEATER, fieldR);
		mapLetterToField.put(PHONE, fieldP);
		mapLetterToField.put(LOCAL, fieldL);

		// This must run before the control is created, because m_sPriorityString becomes the
		// control's initial value.
		readPriorityStringFromFields();
		
		// Create the control
		m_guiControl = new UIStringField(FIELD_LABEL_CODE, true, true, true, 5, m_sPriorityString, 20, null);
		
		m_guiControl.setHelpText(FIELD_LABEL_CODE);
		m_guiControl.setStatusBarText(STATUSTEXT);

		JTextField textField = (JTextField) m_guiControl.getComponent();
		textField.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent  ae )
			{
				handlePrioritiesChangedOnGui();
			}
		});
			
		// Enter and focus loss both commit; the second sees the same string and changes nothing.
		textField.addFocusListener( new FocusListener()
		{
			public void focusGained(FocusEvent event) { }
			public void focusLost(FocusEvent event)
			{
				handlePrioritiesChangedOnGui();
			}
		});
	}

	/**
	 * Depending on the values in the field variables, this routine
	 * will read the values from the fields and use them to generate
	 * a priority string
	 */
	private void readPriorityStringFromFields()
	{
		if (true == priorityValuesValid())
		{
			// Get priority information from the field variables themselves
			initializePriorityStringFromValues();
		}
		else
		{
			// If any of the values are invalid, simply use the default values
			m_sPriorityString = DEFAULT_PRIORITY_STRING;
			// Saved, commit and current values are all set, so the fields do not show as changed.
			setFieldSavedValue(mapLetterToField.get(INFRA), LEVEL1);
			setFieldSavedValue(mapLetterToField.get(REPEATER), LEVEL2);
			setFieldSavedValue(mapLetterToField.get(PHONE), LEVEL3);
			setFieldSavedValue(mapLetterToField.get(LOCAL), LEVEL4);
		}
	}

	public int getChannelIdx()
	{
		return nChannelIdx;
	}

	public void setChannelIdx(int nChannelIdx)
	{
		this.nChannelIdx = nChannelIdx;
	}

	/**
	 * Change variables appropriate for the new channel
	 * @param nChannelIdx Index of the channel to switch to
	 */
	public void changeChannel(int nChannelIdx, 
			XField fieldW, XField fieldR, XField fieldP, XField fieldL) {

		this.nChannelIdx = nChannelIdx;
		
		// Set up the new priority fields
		mapLetterToField.put(INFRA, fieldW);
		mapLetterToField.put(REPEATER, fieldR);
		mapLetterToField.put(PHONE, fieldP);
		mapLetterToField.put(LOCAL, fieldL);

		// Extract the priority 
		readPriorityStringFromFields();
		
		// Update the window
		m_guiControl.setValue(m_sPriorityString);
		updateIndicatorOnGui();
		// Editability follows only the W field's dependency state.
		if (null != fieldW)
		{
		   boolean bEnable = !fieldW.getDisabledByDependency();
		   m_guiControl.setEditable(bEnable);
		}
		
		
	}
	
	/**
	 * Sets the saved, commit and current value of a field.
	 * @param field field to update
	 * @param nValue new Value of the field
	 */
	private void setFieldSavedValue(XField field, int nValue)
	{
		if (null != field)
		{
			String sValue = String.valueOf(nValue);
			field.set_saved_value(sValue);
			field.set_commit_value(sValue);
			field.set_current_value(sValue);
		}
	}
	
	/**
	 * Checks that every priority field exists and holds one of the
	 * valid priority values
	 */
	private boolean priorityValuesValid()
	{
		boolean bValid = true;
		
		// One missing field invalidates all of them. Values need not be distinct, so all four at
		// 200 is valid.
		for (XField xfield : mapLetterToField.values())
		{
			if (null == xfield)
			{
				// It is invalid if one of the fields is missing
				bValid = false;
				break;
			}
			
			// The current value of the field should match one of the valid priority values
			boolean bMatch = false;
			for (int i = 0; i < PRIORITY_VALUES.length; i++)
			{
				// Throws NumberFormatException if the current value is null or not an integer.
				int nValue = new Integer(xfield.get_current_value()).intValue();
				if (PRIORITY_VALUES[i] == nValue)
				{
					bMatch = true;
				}
			}
			
			if (false == bMatch)
			{
				bValid = false;
				break;
			}
		}
		
		return bValid;
	}
	
	/**
	 * Method called when the value of the priority string changes
	 * on the GUI itself. This may be the result of pressing enter in the 
	 * edit control or losing its focus
	 */
	void handlePrioritiesChangedOnGui()
	{
		// Grab priority from UI control
		String sNewPriorityString = (String) m_guiControl.getValue();
		// On failure the display is reset to this last accepted string, and the user's text is
		// discarded.
		String sOldPriorityString = getGuiPriorityString();
		// An unedited string is not parsed again: it cannot show a level left empty, so a second
		// parse could move stored values.
		if (sOldPriorityString.equals(sNewPriorityString))
		{
			return;
		}

		if (false == this.handleNewPrioritiesString(sNewPriorityString))
		{
			// There was an error. Reset back to the old value
			m_sPriorityString = sOldPriorityString;
		}
		
		updateValueOnGui();
		updateIndicatorOnGui();
	}

	/**
	 * Sets the value on the control that displays the priority string 
	 */
	private void updateValueOnGui()
	{
		m_guiControl.setValue(getGuiPriorityString());
	}

	/**
	 * Shows/hides the indicator, if any the priority information 
	 * has changed.
	 */
	private void updateIndicatorOnGui()
	{
		// Check to see if we should indicate a change
		boolean bIndicate = false;
		for (String priorityLetter : priorityLetters)
		{
			XField field = mapLetterToField.get(priorityLetter);
			if (null != field)
			{
				// A null current value does not count as a change.
				if (null != field.get_current_value() && 
						false == field.get_current_value().equals(field.get_saved_value()))
				{
					bIndicate = true;
					break;
				}
			}
		}
		
		m_guiControl.setIndicator(bIndicate);
	}

	/**
	 * Returns the GUI control for the priority string
	 * @return The GUI control for the priority string
	 */
	public UIConfigField getGuiControl()
	{
		return m_guiControl;
	}
	
	/**
	 * Handles a new priorities string. This may have been generated by the
	 * user, etc.
	 * @param sNewPriorities New priority string
	 * @return Whether or not the routine has successfully handled the string
	 */
	boolean handleNewPrioritiesString(String sNewPriorities)
	{
		boolean bSuccess = true;
		
		if (null == sNewPriorities)
		{
			sNewPriorities = "";
		}
		else
		{
			// Gather things up and eliminate excess spaces
			sNewPriorities = sNewPriorities.replaceAll(" ", "");
		}
		
		String sFullPriorities = createFullPrioritiesString(sNewPriorities);
		if (null != sFullPriorities)
		{
			m_sPriorityString = sFullPriorities;

			// Set the current priority of each field.
			//
			// The '>' increases the priority by 1 and by adding the number
			// of EQUAL characters since last priority change. As opposed to
			// the priority separator character '>', equal characters doesn't
			// change the priority. In this case, it creates a group of 
			// connections with equal priority 
			int nCurrentPriority = 0;
			int nEqualCount = 0;
			for (int i = 0; i < sFullPriorities.length(); i++)
			{
				String priorityLetter = String.valueOf(sFullPriorities.charAt(i));
				if (true == priorityLetter.matches(PRIORITY))
				{
					setPriorityForField(priorityLetter, nCurrentPriority);
				}
				else if (priorityLetter.equals(GREATER))
				{
					nCurrentPriority += 1 + nEqualCount;
					nEqualCount = 0;
				}
				else if (priorityLetter.equals(EQUAL))
				{
					nEqualCount++;
				}
			}
		}
		else
		{
			bSuccess = false;
		}
		
		return bSuccess;
	}

	/**
	 * This routine sets the priority for a connection to the new value
	 * 
	 * @param priorityLetter This is one of "W", "R", "P", "L"
	 * @param nCurrentPriority This is how many levels below the highest
	 * 						   priority we should assign to this field
	 */
	private void setPriorityForField(String priorityLetter, int nCurrentPriority)
	{
		// An out-of-range rank leaves the field unchanged.
		if (0 <= nCurrentPriority && nCurrentPriority < PRIORITY_VALUES.length)
		{
			int nNewValue = PRIORITY_VALUES[nCurrentPriority];

			// Update the internal field representing the priority
			XField field = mapLetterToField.get(priorityLetter);
			if (null != field)
			{
				field.setState("Value_Change", new Object[] { String.valueOf(nNewValue), true });
			}
		}
	}

	/**
	 * Create a priority string that contains all the fields. If the string
	 * is invalid, null is returned to indicate an error.
	 * 
	 * The user is not required to include all fields in the priority string.
	 * This routine will automatically create a priority string that 
	 * appends any missing fields with lower priority.
	 * @param sPriorities The priorities from the user
	 * @return The full priorities string 
	 */
	private String createFullPrioritiesString(String sPriorities)
	{
		String sFullPriorities = null; 
		
		// Check to see what sequences we have and fill in the result value
		boolean bValidPriorities = false;
		// Accepts zero to four letters, each separated by '>' or '='. The first matching format
		// ends the loop.
		for (int i = 0; i < PRIORITY_FORMATS.length && false == bValidPriorities; i++)
		{
			if (sPriorities.matches(PRIORITY_FORMATS[i]))
			{
				bValidPriorities = true;
			}
		}

		// Check to make sure there are no duplicate priority letters
		Set<String> setLetters = new HashSet<String>();
		if (true == bValidPriorities)
		{
			for (int i = 0; i < sPriorities.length(); i++)
			{
				String letter = String.valueOf(sPriorities.charAt(i));
				if (true == letter.matches(PRIORITY))
				{
					int nOldSize = setLetters.size();
					setLetters.add(letter);
					if (nOldSize == setLetters.size())
					{
						// Oops, duplicate letters
						bValidPriorities = false;
						break;
					}
				}
			}
		}
		
		if (true == bValidPriorities)
		{
			// Missing letters are appended in W, R, P, L order, each one level lower. For example
			// "P" becomes "P>W>R>L", and "" becomes "W>R>P>L".
			sFullPriorities = sPriorities;
			
			// Add any missing priorities
			for (String priorityLetter : priorityLetters)
			{
				if (!setLetters.contains(priorityLetter))
				{
					if (sFullPriorities.length() > 0)
					{
						sFullPriorities += ">" + priorityLetter;
					}
					else
					{
						sFullPriorities = priorityLetter;
					}
				}
			}
		}
		
		return sFullPriorities;
	}

	/**
	 * Get the priority string currently set in the gui
	 * @return Priority string
	 */
	String getGuiPriorityString()
	{
		return m_sPriorityString;
	}
	
	/**
	 * @param priorityLetter one of "W", "R", "P", "L"
	 * @return the current priority value of the letter's field, or 0 if there is no field
	 */
	private int getCurrentPriorityByLetter(String priorityLetter) {
		int nPriority = 0;
		XField field = mapLetterToField.get(priorityLetter);
		if (null != field)
		{
			// Throws NumberFormatException if the current value is null or not an integer.
			nPriority = new Integer(field.get_current_value()).intValue();
		}
		return nPriority;
	}
	
	/**
	 * Builds the priority string from the current priority values
	 * of the fields
	 */
	private void initializePriorityStringFromValues()
	{
		// Start from the highest priority and add the letters in order to
		// build the priority string from the priority values
		StringBuilder builder = new StringBuilder();
		// Levels are walked from 200 down. The loop stops once all four letters are placed, and a
		// level with no letters adds nothing. Example: W=200, R=P=160, L=120 gives "W>R=P>L".
		for (int nPriorityLevel = 0, letterCount = 0; nPriorityLevel < PRIORITY_VALUES.length && letterCount < priorityLetters.size(); nPriorityLevel++)
		{			
			// Skips the separator if the previous level added no letters. For example W=200 and
			// R=P=L=140 gives "W>R=P=L", not "W>>R=P=L".
			if (builder.length() > 0 && builder.toString().endsWith(GREATER) == false)
			{
				// Add the separator
				builder.append(GREATER);				
			}

			List<String> letters = getLettersWithPriority(PRIORITY_VALUES[nPriorityLevel]);
			for (int i = 0; i < letters.size(); i++) {
				builder.append(letters.get(i));
				if (i != letters.size() - 1) {
					builder.append(EQUAL); 
				}				
			}
			
			letterCount += letters.size();
		}
		
		m_sPriorityString = builder.toString();
	}

	/**
	 * @param sortedPriorityValue priority value to look for
	 * @return the letters whose field currently has the given priority value
	 */
	private List<String> getLettersWithPriority(int sortedPriorityValue) {
		return priorityLetters.stream()
			.filter(letter -> getCurrentPriorityByLetter(letter) == sortedPriorityValue)
			.collect(Collectors.toList());
	}
	
    public String getDefaultPriorityString()
    {
    	return DEFAULT_PRIORITY_STRING;
    }
    
    private boolean isSavedValueDefault(XField field) {
		// A field with no default value counts as not default.
		if (null != field && null != field.get_default_value() 
				&& field.get_default_value().equals(field.get_saved_value())) {
			return true;
		}
		return false;    	
    }

    /**
     * Checks whether the current value of the field equals its saved value.
     */
    private boolean isSavedValueEqualToCopied(XField field) {
		if (null != field && null != field.get_current_value() 
				&& field.get_current_value().equals(field.get_saved_value())) {
			return true;
		}
		return false;    	
    }
    
    /**
     * @param saveValTest test applied to the field of every priority letter
     * @return whether the test holds for all priority fields
     */
	private boolean isSavedValue(Function<XField, Boolean> saveValTest) {
		// Every field is tested with no short-circuit. A null field makes the result false,
		// because both tests return false on null.
		return priorityLetters.stream()
			.map(mapLetterToField::get)
			.map(saveValTest)
			.reduce(true, (a,b) -> a && b);
	}
    
    /**
     * @return whether every priority field has its default value saved
     */
	public boolean isSavedValueDefault() {
		return isSavedValue(this::isSavedValueDefault);
	}

    /**
     * @return whether every priority field's current value equals its saved value
     */
	public boolean isSavedValueEqualToCopied() {
		return isSavedValue(this::isSavedValueEqualToCopied);
	}
}
