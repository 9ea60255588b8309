// Stands in for the host framework.
package weblogic.i18n.logging;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

public class MessageLoggerRegistry {
  private static final Map<String, MessageLogger> loggers = new ConcurrentHashMap<String, MessageLogger>();
  private static final List<MessageLoggerRegistryListener> listeners =
      new CopyOnWriteArrayList<MessageLoggerRegistryListener>();

  /** The logger registered under the name, else one that writes to java.util.logging. */
  public static MessageLogger findMessageLogger(final String name) {
    MessageLogger logger = loggers.get(name);
    if (logger != null)
      return logger;
    return new MessageLogger() {
      public void log(CatalogMessage m) {
        Logger.getLogger(name).severe("<" + m.getId() + "> " + m.getMessageText());
      }
    };
  }

  /** The host's call: registers a logger and tells every listener. */
  public static void addMessageLogger(String name, MessageLogger logger) {
    loggers.put(name, logger);
    for (MessageLoggerRegistryListener l : listeners)
      l.messageLoggerRegistryUpdated();
  }

  public static void addMessageLoggerRegistryListener(MessageLoggerRegistryListener listener) {
    listeners.add(listener);
  }
}
