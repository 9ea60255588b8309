// Stands in for the host framework.
package weblogic.wsee.databinding;

import java.lang.reflect.Type;
import java.util.List;

import weblogic.wsee.databinding.spi.TypeValidator;
import weblogic.wsee.databinding.spi.WrapperHandler;
import weblogic.wsee.databinding.spi.XmlTypeBindingInfo;
import weblogic.wsee.databinding.spi.XsRuntimeExConfig;
import weblogic.wsee.databinding.spi.mapping.ParameterMapping;
import weblogic.wsee.databinding.spi.mapping.ParameterWrapper;

public interface XsRuntime {
  void config(XsRuntimeExConfig config);

  <T> XmlBindingHandler<T> xmlBindingHandler(XmlTypeBindingInfo<Type> ti);

  WrapperHandler wrapperHandler(ParameterWrapper pw, ParameterMapping rpm, List<ParameterMapping> ipms);

  TypeValidator typeValidator();
}
