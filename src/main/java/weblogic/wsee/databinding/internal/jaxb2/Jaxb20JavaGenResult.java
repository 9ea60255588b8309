/*
 * Exposes the result of compiling schemas to Java with XJC, with every answer drawn from the
 * wrapped S2JJAXBModel. It maps schema element names and type names to fully qualified Java class
 * names. It lists the generated classes and unpacks wrapper elements into bean property mappings.
 * writeBindingInfo writes nothing.
 */
package weblogic.wsee.databinding.internal.jaxb2;

import com.sun.codemodel.JClass;
import com.sun.tools.xjc.api.Mapping;
import com.sun.tools.xjc.api.Property;
import com.sun.tools.xjc.api.S2JJAXBModel;
import com.sun.tools.xjc.api.TypeAndAnnotation;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import weblogic.wsee.databinding.spi.GenerationResult;
import weblogic.wsee.databinding.spi.ValueTypeGenResult;
import weblogic.wsee.databinding.spi.mapping.BeanPropertyMapping;
import weblogic.wsee.databinding.spi.mapping.ValueTypeMapping;

public class Jaxb20JavaGenResult
  extends GenerationResult
  implements ValueTypeGenResult
{
  private S2JJAXBModel m_model;

  public Jaxb20JavaGenResult(S2JJAXBModel model)
  {
    this.m_model = model;
  }

  @Override
  public String getJavaTypeForSchemaElement(QName type) {
    Mapping mapping = this.m_model.get(type);
    // Null when the model has no mapping for this element name, so callers must handle elements
    // outside the compiled schemas.
    if (mapping == null) {
      return null;
    }

    return mapping.getType().getTypeClass().fullName();
  }

  @Override
  public Set<String> getJavaTypes() {
    // Starts from the ObjectFactory class names and adds the class of each element mapping; being
    // a set, it drops duplicates.
    Set types = getIncludedJavaTypes();
    Collection mappings = this.m_model.getMappings();
    for (Mapping mapping : (Collection<Mapping>) mappings) {
      types.add(mapping.getType().getTypeClass().fullName());
    }
    return types;
  }

  @Override
  public String getJavaTypeForSchemaType(QName type) {
    // Looks up by schema type name rather than element name; null when the model holds no Java
    // type for it.
    TypeAndAnnotation ta = this.m_model.getJavaType(type);
    if (ta == null) {
      return null;
    }
    return ta.getTypeClass().fullName();
  }

  @Override
  public void writeBindingInfo(OutputStream os)
  {
  }

  @Override
  public Set<String> getIncludedJavaTypes() {
    Set types = new HashSet();

    List factories = this.m_model.getAllObjectFactories();
    if (factories != null) {
      for (JClass factory : (List<JClass>) factories) {
        // Joins the package name and simple name when the package is named, and otherwise falls
        // back to fullName; e.g. package com.acme and class ObjectFactory give
        // com.acme.ObjectFactory.
        types.add(factory._package() != null && !factory._package().isUnnamed() ? factory._package().name() + "." + factory.name() : factory.fullName());
      }
    }
    return types;
  }

  @Override
  public List<BeanPropertyMapping> unpackWrapper(QName type) {
    Mapping typeMapping = this.m_model.get(type);
    // Null from either lookup means the element is unknown or is not wrapper-style, and the caller
    // gets null rather than an empty list.
    if (typeMapping == null) return null;
    List props = typeMapping.getWrapperStyleDrilldown();
    if (props == null) return null;
    List result = new ArrayList();
    for (Property prop : (List<Property>) props) {
      BeanPropertyMapping mapping = new BeanPropertyMapping();
      mapping.setPropertyName(prop.name());
      mapping.setElementName(prop.elementName());
      ValueTypeMapping vm = new ValueTypeMapping();
      // Only the raw Java type name of each wrapped property is recorded on its value mapping.
      vm.setRawJavaType(prop.type().fullName());
      mapping.setType(vm);
      result.add(mapping);
    }
    return result;
  }
}
