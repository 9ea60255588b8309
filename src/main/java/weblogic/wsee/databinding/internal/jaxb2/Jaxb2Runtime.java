/*
 * Runtime side of the JAXB RI binding. config builds one JAXBRIContext from every bound class and
 * type reference. Later calls hand out per-type handlers that marshal through a JAXB Bridge, plus
 * wrapper handlers and a type validator. config must run before xmlBindingHandler or the
 * validator's check, because both read the context and references it sets. JAXB failures are
 * rethrown as WebServiceException carrying a localized message.
 */
package weblogic.wsee.databinding.internal.jaxb2;

import com.sun.xml.bind.api.Bridge;
import com.sun.xml.bind.api.JAXBRIContext;
import com.sun.xml.bind.api.TypeReference;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.ws.WebServiceException;

import weblogic.wsee.databinding.XmlBindingHandler;
import weblogic.wsee.databinding.XsRuntime;
import weblogic.wsee.databinding.spi.TypeValidator;
import weblogic.wsee.databinding.spi.WrapperHandler;
import weblogic.wsee.databinding.spi.XmlTypeBindingInfo;
import weblogic.wsee.databinding.spi.XsRuntimeExConfig;
import weblogic.wsee.databinding.spi.mapping.ParameterMapping;
import weblogic.wsee.databinding.spi.mapping.ParameterWrapper;
import weblogic.wsee.databinding.spi.util.JavaTypeValidator;
import weblogic.wsee.databinding.spi.util.JaxbAttachmentMarshaller;
import weblogic.wsee.databinding.spi.util.JaxbAttachmentUnmarshaller;
import weblogic.wsee.databinding.spi.util.WsDatabindingLogger;
import weblogic.wsee.databinding.spi.util.XsRuntimeBase;
import weblogic.wsee.message.Attachments;

public class Jaxb2Runtime extends XsRuntimeBase {
    protected JAXBRIContext riContext;
    /**
     * Keyed by the binding info objects themselves, so a handler lookup must use an info equal to
     * one passed to config.
     */
    protected Map<XmlTypeBindingInfo<Type>, TypeReference> refs = new HashMap<XmlTypeBindingInfo<Type>, TypeReference>();

    /**
     * Adapts one Bridge to the XmlBindingHandler interface and carries the Java type and element
     * name it was made for.
     */
    static class Jaxb2RiXmlBindingHandler<T>
      implements XmlBindingHandler<T>
    {
      private Bridge<T> bridge;
      private Type javaType;
      private QName xmlTag;

      public Jaxb2RiXmlBindingHandler(Bridge<T> bridge, Type javaType, QName xmlTag)
      {
        this.bridge = bridge;
        this.javaType = javaType;
        this.xmlTag = xmlTag;
      }

      /**
       * The parent runtime and config are ignored; the bridge holds everything needed.
       */
      public void setParent(XsRuntime parent, Map<String, Object> config)
      {
      }

      public T deserialize(XMLStreamReader reader, Attachments attachments) {
        try {
          // Attachments reach JAXB through an attachment unmarshaller built over them.
          return this.bridge.unmarshal(reader, new JaxbAttachmentUnmarshaller(attachments));
        }
        catch (JAXBException e) {
          throw new WebServiceException(WsDatabindingLogger.databindingErrorLoggable(e).getMessageText(), e);
        }
      }

      public Type getJavaType() {
        return this.javaType;
      }

      public QName getXmlTag() {
        return this.xmlTag;
      }

      public void serialize(T o, XMLStreamWriter writer, Attachments attachments) {
        try {
          this.bridge.marshal(o, writer, new JaxbAttachmentMarshaller(attachments));
        }
        catch (JAXBException e) {
          throw new WebServiceException(WsDatabindingLogger.databindingErrorLoggable(e).getMessageText(), e);
        }
      }
    }

    public void config(XsRuntimeExConfig config)
    {
        // Replaces any earlier references, so calling config again rebuilds the runtime from the
        // new set only.
        this.refs = Jaxb2Plugin.createTypeReferences(config.getTypeBindingInfoSet());
        List classes = new ArrayList();
        // Only Class types become root classes; other Type forms reach the context solely through
        // the type references.
        for (XmlTypeBindingInfo ti : (Set<XmlTypeBindingInfo>) (Set) config.getTypeBindingInfoSet())
          if ((ti.getJavaType() instanceof Class)) {
            classes.add(ti.getJavaType());
          }
        try
        {
            // The schema namespace from config is passed as the context's default namespace
            // remapping, and canonicalization support is off.
            this.riContext = JAXBRIContext.newInstance(
                     (Class[]) classes.toArray(new Class[0]),
                     this.refs.values(),
                     null, config.getSchemaNamespace(), false, null);

        } catch (JAXBException e) {
            throw new WebServiceException(WsDatabindingLogger.databindingErrorLoggable(e).getMessageText(), e);
        }

    }

    public <T> XmlBindingHandler<T> xmlBindingHandler(XmlTypeBindingInfo<Type> ti)
    {
      Type javaType = ti.getJavaType();
      QName xmlTag = ti.getName();
      // Null when ti was not in the config set or had no XML name.
      TypeReference ref = this.refs.get(ti);
      Bridge bridge = this.riContext.createBridge(ref);
      if (bridge == null) {
        System.out.println("Cannot find JAXB Bridge for " + ti.getJavaType() + " and " + ti.getName());
      }
      return new Jaxb2RiXmlBindingHandler(bridge, javaType, xmlTag);
    }

    public WrapperHandler wrapperHandler(ParameterWrapper pw, ParameterMapping rpm, List<ParameterMapping> ipms)
    {
      return new Jaxb2WrapperHandler(pw, rpm, ipms);
    }

    public TypeValidator typeValidator()
    {
      return new TypeValidator()
      {
        public boolean supportedGlobalType(XmlTypeBindingInfo xti) {
          // Anonymous types are accepted without asking JAXB.
          if (JavaTypeValidator.isAnonymousType(xti))
            return true;

          Class javaType = (Class)xti.getJavaType();

          TypeReference ref = new TypeReference(new QName("tmp", "tmp"), javaType, javaType.getAnnotations());
          try
          {
            // A non-null type name counts as a supported global type; a null name, or any
            // exception from the lookup, yields false.
            QName qn = Jaxb2Runtime.this.riContext.getTypeName(ref);
            return qn != null;
          } catch (Exception e) {
            e.printStackTrace();
          }
          return false;
        }
      };
    }
  }
