/*
 * Holds a mutable pair of a channel number and an access code table number. The package-private
 * constructor sets both, and the setters change them one at a time.
 */
package css.metadata.convbr.multichnl.adapter;

class FieldChangeParameters {
	private int channelNum;
	private int accessCodeTableNum;

	FieldChangeParameters(int channelNum, int accessCodeTableNum) {
		this.channelNum = channelNum;
		this.accessCodeTableNum = accessCodeTableNum;
	}

	public int getChannelNum() {
		return channelNum;
	}

	public void setChannelNum(int channelNum) {
		this.channelNum = channelNum;
	}

	public int getAccessCodeTableNum() {
		return accessCodeTableNum;
	}

	public void setAccessCodeTableNum(int tableNum) {
		this.accessCodeTableNum = tableNum;
	}
}
