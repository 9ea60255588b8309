// Stands in for the host framework.
package weblogic.wsee.databinding;

import java.lang.reflect.Type;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import weblogic.wsee.message.Attachments;

public interface XmlBindingHandler<T> {
  void setParent(XsRuntime parent, Map<String, Object> config);

  T deserialize(XMLStreamReader reader, Attachments attachments);

  void serialize(T o, XMLStreamWriter writer, Attachments attachments);

  Type getJavaType();

  QName getXmlTag();
}
