// Host framework replacement: a validator the screen data names, run on write and save.
package pnm.config.deviceIfc;

public interface ObjectValidatorIfc
{
	/** @param parameters {"write"}, {"save"} or {"save as"} */
	boolean validate(Object[] parameters);
}
