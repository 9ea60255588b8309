// Stands in for the host framework.
package weblogic.wsee.databinding.spi.util;

import java.util.ListResourceBundle;

import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.logging.Loggable;

/** Also the localizer of its own message. */
public class WsDatabindingLogger extends ListResourceBundle {
  protected Object[][] getContents() {
    return new Object[][] { { "databindingError", "Databinding error: {0}" } };
  }

  public static Loggable databindingErrorLoggable(Throwable t) {
    return new Loggable("databindingError", new Object[] { t.toString() }, WsDatabindingLogger.class.getName(),
        MessageLoggerRegistry.findMessageLogger(WsDatabindingLogger.class.getName()),
        WsDatabindingLogger.class.getClassLoader());
  }
}
