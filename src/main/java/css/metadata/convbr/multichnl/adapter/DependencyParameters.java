/*
 * Carries one field change (its name, new value, channel and code table numbers, and two flags)
 * from DependencyManagerRunner.handleDependenciesInAwtThread through that runner's queue to
 * MultichnlDependencyMgr.handleFieldValueChanged on the AWT thread. Name, value and both flags are
 * fixed by the constructor and have getters only. Channel, code table, trigger row and trigger
 * field set keep setters, so later steps can change them.
 */
package css.metadata.convbr.multichnl.adapter;

import java.util.Set;

class DependencyParameters {
	int currentChannelNum;
	int currCodeTableNum;
	/**
	 * The constructor leaves this at -1 until setCurrentDependencyTriggerRow is called.
	 */
	int currentDependencyTriggerRow = -1;
	/**
	 * Null until setFieldsInTrigger is called, because the constructor never sets it.
	 */
	private Set<String> setFldsInTrigger;
	private String value;
	private String name;
	private boolean isFromError;
	private boolean isChangeFromWindowPopulation;

	public Set<String> getFieldsInTrigger() {
		return setFldsInTrigger;
	}

	public void setFieldsInTrigger(Set<String> setFldsInTrigger) {
		this.setFldsInTrigger = setFldsInTrigger;
	}

	public int getCurrentChannelNum() {
		return currentChannelNum;
	}

	public void setCurrentChannelNum(int currentChannelNum) {
		this.currentChannelNum = currentChannelNum;
	}

	public int getCurrentCodeTableNum() {
		return currCodeTableNum;
	}

	public String getChangedValue() {
		return value;
	}

	public String getChangedFieldName() {
		return name;
	}
	
	public void setCurrentCodeTableNum(int codeTableNum) {
		this.currCodeTableNum = codeTableNum;
	}

	public int getCurrentDependencyTriggerRow() {
		return currentDependencyTriggerRow;
	}

	public void setCurrentDependencyTriggerRow(int currentDependencyTriggerRow) {
		this.currentDependencyTriggerRow = currentDependencyTriggerRow;
	}

	public boolean isFromError() {
		return isFromError;
	}

	public boolean isChangeFromWindowPopulation() {
		return isChangeFromWindowPopulation;
	}

	public DependencyParameters(int channelNum, int codeTableNum, String value, String name, 
			boolean isFromError, boolean isChangeFromWindowPopulation) {
		this.currentChannelNum = channelNum; 
		this.currCodeTableNum = codeTableNum;
		this.value = value;
		this.name = name;
		this.isFromError = isFromError;
		this.isChangeFromWindowPopulation = isChangeFromWindowPopulation;
	}
}
