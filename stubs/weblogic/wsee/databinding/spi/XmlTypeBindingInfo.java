// Stands in for the host framework.
package weblogic.wsee.databinding.spi;

import java.lang.annotation.Annotation;

import javax.xml.namespace.QName;

public class XmlTypeBindingInfo<T> {
  private QName name;
  private T javaType;
  private Annotation[] annotation;
  private boolean globalElement;

  public XmlTypeBindingInfo(QName name, T javaType, Annotation[] annotation, boolean globalElement) {
    this.name = name;
    this.javaType = javaType;
    this.annotation = annotation;
    this.globalElement = globalElement;
  }

  public QName getName() { return name; }

  public T getJavaType() { return javaType; }

  public Annotation[] getAnnotation() { return annotation; }

  public boolean isGlobalElement() { return globalElement; }

  /** The same binding, seen with the Java type as X. */
  public <X> XmlTypeBindingInfo<X> typed(Class<X> type) {
    return (XmlTypeBindingInfo<X>) this;
  }
}
