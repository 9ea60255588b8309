// Stands in for the host framework.
package weblogic.wsee.databinding.spi.util;

import java.lang.annotation.Annotation;

import javax.xml.bind.annotation.XmlMimeType;

import weblogic.wsee.databinding.XsTool;
import weblogic.wsee.databinding.spi.XmlTypeBindingInfo;

public abstract class XsToolBase implements XsTool {
  /** The value of the binding's @XmlMimeType, else null. */
  public static String getMimeType(XmlTypeBindingInfo ti) {
    if (ti.getAnnotation() != null)
      for (Annotation a : ti.getAnnotation())
        if (a instanceof XmlMimeType)
          return ((XmlMimeType) a).value();
    return null;
  }
}
