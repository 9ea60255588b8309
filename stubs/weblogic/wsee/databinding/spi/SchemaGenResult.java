// Stands in for the host framework.
package weblogic.wsee.databinding.spi;

import javax.xml.namespace.QName;

public abstract class SchemaGenResult {
  public abstract QName getTypeName(XmlTypeBindingInfo ti);

  public abstract String getMimeType(XmlTypeBindingInfo ti);
}
