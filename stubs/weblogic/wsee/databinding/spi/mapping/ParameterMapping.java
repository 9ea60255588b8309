// Stands in for the host framework.
package weblogic.wsee.databinding.spi.mapping;

import javax.xml.namespace.QName;

/** The element that holds one value inside a wrapper. */
public class ParameterMapping {
  private QName elementName;

  public ParameterMapping(QName elementName) { this.elementName = elementName; }

  public QName getElementName() { return elementName; }
}
