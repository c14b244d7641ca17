// Host framework replacement: band limits and tables shared by the base radios (frequencies in Hz).
package css.metadata.common_br.validation;

public class BrConstants
{
	/** Tx frequencies (Hz) that are off the synthesis raster but still allowed. */
	public static final int[] SPLINTER_FREQUENCIES_CONVBR_3600 = { 851012000, 851037000 };

	public boolean isFreqInVHFRange(int freq) { return freq >= 136000000 && freq <= 174000000; }

	public boolean isFreqInUHFRange(int freq) { return freq >= 380000000 && freq <= 520000000; }

	public boolean isFreqIn900RxRange(int freq) { return freq >= 935000000 && freq <= 941000000; }

	public boolean isFreqIn900TxRange(int freq) { return freq >= 896000000 && freq <= 902000000; }
}
