// Host framework replacement: the core services' logger, on java.util.logging.
package css.core.util;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CssLogger
{
	private final Logger logger;

	private CssLogger(Class<?> cls)
	{
		logger = Logger.getLogger(cls.getName());
	}

	public static CssLogger getCssLogger(Class<?> cls) { return new CssLogger(cls); }

	public void enter(String method, Object[] params) { logger.fine(() -> "enter " + method + " " + Arrays.deepToString(params)); }
	public void exit(String method) { logger.fine(() -> "exit " + method); }
	public void exit(String method, Object result) { logger.fine(() -> "exit " + method + " " + result); }
	public void error(String msg) { logger.severe(msg); }
	public void error(Object[] msg) { logger.severe(Arrays.deepToString(msg)); }
	public void error(String msg, Throwable t) { logger.log(Level.SEVERE, msg, t); }
	public void warn(String msg) { logger.warning(msg); }
	public void info(String msg) { logger.info(msg); }
}
