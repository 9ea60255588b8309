/*
 * Plugin factory that hands out the JAXB RI runtime and tool. It also provides a shared helper
 * that turns type binding infos into JAXB type references, keyed by the same info objects.
 */
package weblogic.wsee.databinding.internal.jaxb2;

import com.sun.xml.bind.api.TypeReference;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import weblogic.wsee.databinding.XsRuntime;
import weblogic.wsee.databinding.XsTool;
import weblogic.wsee.databinding.spi.XmlTypeBindingInfo;
import weblogic.wsee.databinding.spi.XsPluginFactory;

public class Jaxb2Plugin
  implements XsPluginFactory
{
  public XsRuntime createXsRuntime()
  {
    return new Jaxb2Runtime();
  }

  public XsTool createXsTool() {
    return new Jaxb2Tool();
  }

  static Map<XmlTypeBindingInfo<Type>, TypeReference> createTypeReferences(Set<XmlTypeBindingInfo<Type>> types)
  {
    Map refs = new HashMap();
    // A null set yields an empty map, not null.
    if (types == null)
      return refs;
    // Infos without an XML name are skipped, so later lookups by such an info find no reference.
    for (XmlTypeBindingInfo ti : types)
      if (ti.getName() != null)
        refs.put(ti, new TypeReference(ti.getName(), (Type)ti.getJavaType(), ti.getAnnotation()));
    return refs;
  }
}
