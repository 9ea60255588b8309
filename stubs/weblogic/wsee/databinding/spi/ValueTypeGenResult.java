// Stands in for the host framework.
package weblogic.wsee.databinding.spi;

import java.io.OutputStream;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import weblogic.wsee.databinding.spi.mapping.BeanPropertyMapping;

public interface ValueTypeGenResult {
  String getJavaTypeForSchemaElement(QName element);

  String getJavaTypeForSchemaType(QName type);

  Set<String> getJavaTypes();

  Set<String> getIncludedJavaTypes();

  void writeBindingInfo(OutputStream os);

  List<BeanPropertyMapping> unpackWrapper(QName element);
}
