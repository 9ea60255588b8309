// Stands in for the host framework.
package weblogic.wsee.databinding;

import weblogic.wsee.databinding.spi.JavaToXsdExInfo;
import weblogic.wsee.databinding.spi.SchemaGenResult;
import weblogic.wsee.databinding.spi.ValueTypeGenResult;
import weblogic.wsee.databinding.spi.XsdToJavaExInfo;

public interface XsTool {
  SchemaGenResult generateXmlSchema(JavaToXsdExInfo info);

  ValueTypeGenResult generateValueTypes(XsdToJavaExInfo info);

  GenerationStatus generateJava(XsdToJavaInfo info);
}
