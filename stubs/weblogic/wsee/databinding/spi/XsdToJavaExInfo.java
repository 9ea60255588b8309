// Stands in for the host framework.
package weblogic.wsee.databinding.spi;

import java.util.Set;

import org.w3c.dom.Element;

import weblogic.wsee.databinding.SchemaInfo;
import weblogic.wsee.databinding.XsdToJavaInfo;

public class XsdToJavaExInfo extends XsdToJavaInfo {
  private Set<SchemaInfo> schemaInfo;
  private Set<Element> customization;
  private String packageName;
  private ClassNameAllocator classNameAllocator;
  private ToolOutput output;

  public XsdToJavaExInfo(Set<SchemaInfo> schemaInfo, Set<Element> customization, String packageName,
      ClassNameAllocator classNameAllocator, ToolOutput output) {
    this.schemaInfo = schemaInfo;
    this.customization = customization;
    this.packageName = packageName;
    this.classNameAllocator = classNameAllocator;
    this.output = output;
  }

  public Set<SchemaInfo> getSchemaInfo() { return schemaInfo; }

  public Set<Element> getCustomization() { return customization; }

  public String getPackageName() { return packageName; }

  public ClassNameAllocator getClassNameAllocator() { return classNameAllocator; }

  public ToolOutput getOutput() { return output; }
}
