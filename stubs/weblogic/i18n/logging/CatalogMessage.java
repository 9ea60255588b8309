// Stands in for the host framework.
package weblogic.i18n.logging;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/** A message whose text is the localizer bundle's entry for its id, formatted with its args. */
public class CatalogMessage {
  private String id;
  private Object[] args;
  private String localizerClass;
  private ClassLoader loader;

  public CatalogMessage(String id, Object[] args, String localizerClass, ClassLoader loader) {
    this.id = id;
    this.args = args;
    this.localizerClass = localizerClass;
    this.loader = loader;
  }

  public String getId() { return id; }

  public String getMessageText() {
    String pattern = ResourceBundle.getBundle(localizerClass, Locale.getDefault(), loader).getString(id);
    return MessageFormat.format(pattern, args);
  }
}
