// Stands in for the host framework.
package weblogic.wsee.databinding.spi;

import java.lang.reflect.Type;
import java.util.Set;

public class XsRuntimeExConfig {
  private Set<XmlTypeBindingInfo<Type>> typeBindingInfoSet;
  private String schemaNamespace;

  public XsRuntimeExConfig(Set<XmlTypeBindingInfo<Type>> typeBindingInfoSet, String schemaNamespace) {
    this.typeBindingInfoSet = typeBindingInfoSet;
    this.schemaNamespace = schemaNamespace;
  }

  public Set<XmlTypeBindingInfo<Type>> getTypeBindingInfoSet() { return typeBindingInfoSet; }

  public String getSchemaNamespace() { return schemaNamespace; }
}
