// Stands in for the host framework.
package weblogic.wsee.databinding.spi.util;

import javax.xml.bind.annotation.XmlType;

import weblogic.wsee.databinding.spi.XmlTypeBindingInfo;

public class JavaTypeValidator {
  /** The Java type is a class whose @XmlType name is "". */
  public static boolean isAnonymousType(XmlTypeBindingInfo ti) {
    if (!(ti.getJavaType() instanceof Class))
      return false;
    XmlType xt = ((Class<?>) ti.getJavaType()).getAnnotation(XmlType.class);
    return xt != null && xt.name().equals("");
  }
}
