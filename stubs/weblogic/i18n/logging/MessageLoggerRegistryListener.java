// Stands in for the host framework.
package weblogic.i18n.logging;

public interface MessageLoggerRegistryListener {
  void messageLoggerRegistryUpdated();
}
