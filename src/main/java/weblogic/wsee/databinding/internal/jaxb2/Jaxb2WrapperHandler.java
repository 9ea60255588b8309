/*
 * Moves values between an Object array and a JAXB-bound wrapper bean. The constructor resolves
 * each mapped element to a RawAccessor once, and wrap and unwrap then walk that list by index, so
 * array slot i always pairs with accessor i. Every failure surfaces as a WebServiceException that
 * keeps the cause.
 */
package weblogic.wsee.databinding.internal.jaxb2;

import com.sun.xml.bind.api.JAXBRIContext;
import com.sun.xml.bind.api.RawAccessor;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.ws.WebServiceException;

import weblogic.wsee.databinding.spi.WrapperHandler;
import weblogic.wsee.databinding.spi.mapping.ParameterMapping;
import weblogic.wsee.databinding.spi.mapping.ParameterWrapper;
import weblogic.wsee.databinding.spi.util.WsDatabindingLogger;

/**
 * Values go in and out of the wrapper bean in mapping order, the return value's first where it is
 * set, each through the property that JAXB binds to its element.
 */
public class Jaxb2WrapperHandler
  implements WrapperHandler
{
  private Class wrapperClass;
  private List<RawAccessor> accessors = new ArrayList();

  public Jaxb2WrapperHandler(ParameterWrapper pw, ParameterMapping rpm, List<ParameterMapping> ipms)
  {
    this.wrapperClass = pw.getJavaType();
    List<ParameterMapping> pms = new ArrayList();
    // A null return mapping adds no slot, so the first input mapping then takes index 0.
    if (rpm != null)
      pms.add(rpm);
    pms.addAll(ipms);
    try {
      JAXBRIContext context = JAXBRIContext.newInstance(new Class[] { this.wrapperClass }, null, null, false);
      for (ParameterMapping pm : pms) {
        QName name = pm.getElementName();
        // This fails if no property of the class is bound to that element name: for Picture, data
        // resolves but bytes does not.
        this.accessors.add(context.getElementPropertyAccessor(this.wrapperClass, name.getNamespaceURI(), name.getLocalPart()));
      }
    }
    catch (Exception e) {
      throw new WebServiceException(WsDatabindingLogger.databindingErrorLoggable(e).getMessageText(), e);
    }
  }

  public Object wrap(Object[] values)
  {
    try {
      // The wrapper class needs a no-argument constructor. A values array shorter than the
      // accessor list throws and is rewrapped, while extra entries are ignored.
      Object wrapper = this.wrapperClass.getDeclaredConstructor().newInstance();
      for (int i = 0; i < this.accessors.size(); i++)
        this.accessors.get(i).set(wrapper, values[i]);
      return wrapper;
    }
    catch (Exception e) {
      throw new WebServiceException(WsDatabindingLogger.databindingErrorLoggable(e).getMessageText(), e);
    }
  }

  public Object[] unwrap(Object wrapper)
  {
    Object[] values = new Object[this.accessors.size()];
    try {
      for (int i = 0; i < values.length; i++)
        values[i] = this.accessors.get(i).get(wrapper);
    }
    catch (Exception e) {
      throw new WebServiceException(WsDatabindingLogger.databindingErrorLoggable(e).getMessageText(), e);
    }
    return values;
  }
}
