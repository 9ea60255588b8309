// Stands in for the host framework.
package weblogic.i18n.logging;

public interface MessageLogger {
  void log(CatalogMessage message);
}
