package css.metadata.convbr.multichnl.adapter;

/**
 * The operation of the enabled channels taken together.
 */
public enum GlobalChannelOperation
{
	ALL_ANALOG_ONLY,
	ALL_ASTRO_ONLY,
	ASTRO_AND_ANALOG;
}
