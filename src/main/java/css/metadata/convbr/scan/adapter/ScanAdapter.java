package css.metadata.convbr.scan.adapter;

/**
 * The adapter of the scan screen.
 */
public class ScanAdapter
{
	public String getFieldValue(String fieldName, int rowIdx)
	{
		return null;
	}
}
