/*
 * Wraps the JAXB RI context that produced a schema and answers, for each bound Java type, its XML
 * type name and its MIME type.
 */
package weblogic.wsee.databinding.internal.jaxb2;

import com.sun.xml.bind.api.JAXBRIContext;
import com.sun.xml.bind.api.TypeReference;

import javax.xml.namespace.QName;

import weblogic.wsee.databinding.spi.SchemaGenResult;
import weblogic.wsee.databinding.spi.XmlTypeBindingInfo;
import weblogic.wsee.databinding.spi.util.XsToolBase;

public class JAXBRISchemaResult
  extends SchemaGenResult
{
  protected JAXBRIContext jaxbContext;

  public JAXBRISchemaResult(JAXBRIContext jaxbContext)
  {
    this.jaxbContext = jaxbContext;
  }

  public QName getTypeName(XmlTypeBindingInfo ti) {
    // The cast fails with ClassCastException for a Java type that is not a Class, such as a
    // parameterized type.
    Class javaType = (Class)ti.getJavaType();
    // The element name is a fixed placeholder; the lookup is driven by the class and its
    // annotations.
    TypeReference ref = new TypeReference(new QName("tmp", "tmp"), javaType, javaType.getAnnotations());
    return this.jaxbContext.getTypeName(ref);
  }

  public String getMimeType(XmlTypeBindingInfo ti) {
    return XsToolBase.getMimeType(ti);
  }
}
