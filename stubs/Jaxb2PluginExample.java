// Does the host framework's part: creates Jaxb2Plugin and runs one of its jobs from files.
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.ws.WebServiceException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.xml.bind.api.JAXBRIContext;

import weblogic.wsee.databinding.SchemaInfo;
import weblogic.wsee.databinding.XmlBindingHandler;
import weblogic.wsee.databinding.XsRuntime;
import weblogic.wsee.databinding.internal.jaxb2.GlassfishJaxbPluginLogger;
import weblogic.wsee.databinding.internal.jaxb2.Jaxb2Plugin;
import weblogic.wsee.databinding.spi.ClassNameAllocator;
import weblogic.wsee.databinding.spi.JavaToXsdExInfo;
import weblogic.wsee.databinding.spi.SchemaGenResult;
import weblogic.wsee.databinding.spi.ToolOutput;
import weblogic.wsee.databinding.spi.ValueTypeGenResult;
import weblogic.wsee.databinding.spi.WrapperHandler;
import weblogic.wsee.databinding.spi.XmlTypeBindingInfo;
import weblogic.wsee.databinding.spi.XsRuntimeExConfig;
import weblogic.wsee.databinding.spi.XsdToJavaExInfo;
import weblogic.wsee.databinding.spi.mapping.BeanPropertyMapping;
import weblogic.wsee.databinding.spi.mapping.ParameterMapping;
import weblogic.wsee.databinding.spi.mapping.ParameterWrapper;
import weblogic.wsee.message.Attachments;

public class Jaxb2PluginExample {
  public static void main(String[] args) throws Exception {
    Jaxb2Plugin plugin = new Jaxb2Plugin();
    try {
      if (args[0].equals("java2xsd"))
        java2xsd(plugin, args);
      else if (args[0].equals("xsd2java"))
        xsd2java(plugin, args);
      else
        roundtrip(plugin, args);
    } catch (WebServiceException e) {
      if (args[0].equals("roundtrip"))
        GlassfishJaxbPluginLogger.jaxbRuntimeError(new File(args[3]).getName());
      System.out.println(e.getMessage());
      System.exit(1);
    }
  }

  static void java2xsd(Jaxb2Plugin plugin, String[] args) throws Exception {
    Set bindings = new HashSet();
    for (int i = 3; i < args.length; i++)
      bindings.add(binding(load(args[1], args[i])));
    SchemaGenResult result = plugin.createXsTool().generateXmlSchema(
        new JavaToXsdExInfo(bindings, null, output(args[2])));
    for (XmlTypeBindingInfo b : (Set<XmlTypeBindingInfo>) bindings)
      System.out.println(b.getJavaType() + " -> " + result.getTypeName(b));
  }

  static void xsd2java(Jaxb2Plugin plugin, String[] args) throws Exception {
    Set<SchemaInfo> schemas = new HashSet();
    Set customizations = new HashSet();
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    for (int i = 3; i < args.length; i++) {
      File f = new File(args[i]);
      Element e = dbf.newDocumentBuilder().parse(f).getDocumentElement();
      if (args[i].endsWith(".xjb"))
        customizations.add(e);
      else
        schemas.add(new SchemaInfo(f.toURI().toString(), e, false));
    }
    ValueTypeGenResult result = plugin.createXsTool().generateValueTypes(new XsdToJavaExInfo(schemas,
        customizations, args[2], new ClassNameAllocator() {
          public String assignClassName(String packageName, String className) {
            return className;
          }
        }, output(args[1])));
    if (result == null) {
      System.out.println("No types were generated: the schemas have errors.");
      System.exit(1);
    }
    for (SchemaInfo si : schemas) {
      String ns = si.getSchemaElement().getAttribute("targetNamespace");
      for (Node n = si.getSchemaElement().getFirstChild(); n != null; n = n.getNextSibling()) {
        if (!(n instanceof Element) || !((Element) n).hasAttribute("name"))
          continue;
        QName name = new QName(ns, ((Element) n).getAttribute("name"));
        if (n.getLocalName().equals("element")) {
          System.out.println("element " + name + " -> " + result.getJavaTypeForSchemaElement(name));
          List<BeanPropertyMapping> props = result.unpackWrapper(name);
          if (props != null)
            for (BeanPropertyMapping p : props)
              System.out.println("  " + p.getPropertyName() + " " + p.getElementName() + " "
                  + p.getType().getRawJavaType());
        } else if (n.getLocalName().endsWith("Type")) {
          System.out.println("type " + name + " -> " + result.getJavaTypeForSchemaType(name));
        }
      }
    }
    System.out.println("Java types: " + result.getJavaTypes());
    System.out.println("Included Java types: " + result.getIncludedJavaTypes());
  }

  static void roundtrip(Jaxb2Plugin plugin, String[] args) throws Exception {
    Class c = load(args[1], args[2]);
    XmlTypeBindingInfo b = binding(c);
    XsRuntime runtime = plugin.createXsRuntime();
    runtime.config(new XsRuntimeExConfig(Collections.singleton(b), null));
    System.out.println("supported global type: " + runtime.typeValidator().supportedGlobalType(b));
    XmlBindingHandler handler = runtime.xmlBindingHandler(b);
    Attachments attachments = new Attachments();
    Object o = handler.deserialize(XMLInputFactory.newInstance().createXMLStreamReader(
        new FileInputStream(args[3])), attachments);
    XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(System.out, "UTF-8");
    handler.serialize(o, writer, attachments);
    writer.flush();
    System.out.println();
    for (Map.Entry<String, DataHandler> a : attachments.entrySet())
      System.out.println("attachment " + a.getKey() + ": " + a.getValue().getInputStream().readAllBytes().length + " bytes");
    if (args.length > 4) {
      List children = new ArrayList();
      for (int i = 4; i < args.length; i++)
        children.add(new ParameterMapping(new QName(b.getName().getNamespaceURI(), args[i])));
      WrapperHandler wrapper = runtime.wrapperHandler(new ParameterWrapper(c), null, children);
      Object[] values = wrapper.unwrap(o);
      for (int i = 0; i < values.length; i++)
        System.out.println(args[i + 4] + " = " + values[i]);
      handler.serialize(wrapper.wrap(values), writer, attachments);
      writer.flush();
      System.out.println();
    }
  }

  static Class load(String dir, String name) throws Exception {
    URL[] path = { new File(dir).toURI().toURL() };
    return new URLClassLoader(path, Jaxb2PluginExample.class.getClassLoader()).loadClass(name);
  }

  static XmlTypeBindingInfo binding(Class<?> c) {
    XmlRootElement re = c.getAnnotation(XmlRootElement.class);
    if (re == null)
      return new XmlTypeBindingInfo(null, c, c.getAnnotations(), false);
    String ns = re.namespace();
    if (ns.equals("##default")) {
      XmlSchema schema = c.getPackage().getAnnotation(XmlSchema.class);
      ns = schema == null ? "" : schema.namespace();
    }
    String local = re.name().equals("##default") ? JAXBRIContext.mangleNameToVariableName(c.getSimpleName()) : re.name();
    return new XmlTypeBindingInfo(new QName(ns, local), c, c.getAnnotations(), true);
  }

  static ToolOutput output(final String dir) {
    return new ToolOutput() {
      public Writer createOutput(String path) throws IOException {
        File f = new File(dir, path);
        f.getParentFile().mkdirs();
        System.out.println("wrote " + f);
        return new FileWriter(f);
      }
    };
  }
}
