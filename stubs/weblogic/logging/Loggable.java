// Stands in for the host framework.
package weblogic.logging;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;

/** A message built now and logged through its logger on log(). */
public class Loggable extends CatalogMessage {
  private MessageLogger logger;

  public Loggable(String id, Object[] args, String localizerClass, MessageLogger logger, ClassLoader loader) {
    super(id, args, localizerClass, loader);
    this.logger = logger;
  }

  public void log() {
    logger.log(this);
  }
}
