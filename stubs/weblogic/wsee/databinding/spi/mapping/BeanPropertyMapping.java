// Stands in for the host framework.
package weblogic.wsee.databinding.spi.mapping;

import javax.xml.namespace.QName;

public class BeanPropertyMapping {
  private String propertyName;
  private QName elementName;
  private ValueTypeMapping type;

  public String getPropertyName() { return propertyName; }

  public void setPropertyName(String propertyName) { this.propertyName = propertyName; }

  public QName getElementName() { return elementName; }

  public void setElementName(QName elementName) { this.elementName = elementName; }

  public ValueTypeMapping getType() { return type; }

  public void setType(ValueTypeMapping type) { this.type = type; }
}
