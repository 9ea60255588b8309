// Stands in for the host framework.
package weblogic.wsee.databinding.spi;

import java.util.Set;

public class JavaToXsdExInfo {
  private Set<XmlTypeBindingInfo<?>> typeBindingInfoSet;
  private String schemaNamespace;
  private ToolOutput output;

  public JavaToXsdExInfo(Set<XmlTypeBindingInfo<?>> typeBindingInfoSet, String schemaNamespace, ToolOutput output) {
    this.typeBindingInfoSet = typeBindingInfoSet;
    this.schemaNamespace = schemaNamespace;
    this.output = output;
  }

  public Set<XmlTypeBindingInfo<?>> getTypeBindingInfoSet() { return typeBindingInfoSet; }

  public String getSchemaNamespace() { return schemaNamespace; }

  public ToolOutput getOutput() { return output; }
}
