// Host framework replacement: the UI framework's logger, on java.util.logging.
package pnm.util;

import java.util.logging.Logger;

public class PnmLogger
{
	private final Logger logger;

	private PnmLogger(Class<?> cls)
	{
		logger = Logger.getLogger(cls.getName());
	}

	public static PnmLogger getPnmLogger(Class<?> cls) { return new PnmLogger(cls); }

	public void error(String msg) { logger.severe(msg); }
	public void warn(String msg) { logger.warning(msg); }
	public void info(String msg) { logger.info(msg); }
	public void debug(String msg) { logger.fine(msg); }
}
