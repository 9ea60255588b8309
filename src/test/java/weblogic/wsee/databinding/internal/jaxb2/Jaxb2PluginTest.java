/*
 * Drives Jaxb2Plugin end to end: schema generation from annotated beans, runtime serialization
 * with binary content moved to attachments, global-type validation, wrapper-bean handling, and
 * schema-to-Java generation with customizations and schemas linked by system ids that contain
 * spaces. Generated files never reach disk, because the ToolOutput records each requested path
 * with its StringWriter in out. Each case also checks that a failure arrives as a
 * WebServiceException.
 */
package weblogic.wsee.databinding.internal.jaxb2;

import static org.junit.Assert.*;

import example.Picture;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.ws.WebServiceException;

import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import weblogic.wsee.databinding.SchemaInfo;
import weblogic.wsee.databinding.XmlBindingHandler;
import weblogic.wsee.databinding.XsRuntime;
import weblogic.wsee.databinding.XsTool;
import weblogic.wsee.databinding.spi.ClassNameAllocator;
import weblogic.wsee.databinding.spi.JavaToXsdExInfo;
import weblogic.wsee.databinding.spi.SchemaGenResult;
import weblogic.wsee.databinding.spi.ToolOutput;
import weblogic.wsee.databinding.spi.TypeValidator;
import weblogic.wsee.databinding.spi.ValueTypeGenResult;
import weblogic.wsee.databinding.spi.WrapperHandler;
import weblogic.wsee.databinding.spi.XmlTypeBindingInfo;
import weblogic.wsee.databinding.spi.XsRuntimeExConfig;
import weblogic.wsee.databinding.spi.XsdToJavaExInfo;
import weblogic.wsee.databinding.spi.mapping.BeanPropertyMapping;
import weblogic.wsee.databinding.spi.mapping.ParameterMapping;
import weblogic.wsee.databinding.spi.mapping.ParameterWrapper;
import weblogic.wsee.message.Attachments;

public class Jaxb2PluginTest {
  /**
   * An anonymous JAXB type. Validation is expected to accept it even though it declares no root
   * element.
   */
  @XmlType(name = "")
  public static class Anonymous {
  }

  /**
   * Carries no JAXB annotations, and validation is expected to reject it.
   */
  public static class Unknown {
  }

  /**
   * JUnit builds a new instance for each test, so this map starts empty every time. A repeated
   * path replaces the earlier writer.
   */
  private final Map<String, StringWriter> out = new HashMap<String, StringWriter>();
  private final ToolOutput output = path -> {
    StringWriter w = new StringWriter();
    out.put(path, w);
    return w;
  };
  /**
   * Global element urn:example picture, and the only binding the runtime gets configured with.
   */
  private final XmlTypeBindingInfo picture = binding(new QName("urn:example", "picture"), Picture.class, true);
  private final XsTool tool = new Jaxb2Plugin().createXsTool();

  private static XmlTypeBindingInfo binding(QName name, Class c, boolean global) {
    return new XmlTypeBindingInfo(name, c, c.getAnnotations(), global);
  }

  /**
   * A raw set, so one helper can fill the differently typed Set parameters without casts.
   */
  private static Set set(Object... items) {
    return new HashSet(Arrays.asList(items));
  }

  /**
   * Builds a fresh runtime on each call, configured with picture only and a null schema namespace.
   */
  private XsRuntime runtime() {
    XsRuntime runtime = new Jaxb2Plugin().createXsRuntime();
    runtime.config(new XsRuntimeExConfig(set(picture), null));
    return runtime;
  }

  private static Element parse(InputSource in) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    // Without namespace awareness, DOM elements carry no namespace URI, so xs: and jaxb: elements
    // could not be told apart by namespace.
    dbf.setNamespaceAware(true);
    return dbf.newDocumentBuilder().parse(in).getDocumentElement();
  }

  private static XMLStreamReader reader(String xml) throws Exception {
    return XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(xml));
  }

  @Test
  public void javaToSchema() throws Exception {
    // A non-global binding with no element name. Only schema1.xsd is expected to be written.
    XmlTypeBindingInfo list = binding(null, HashMap.class, false);
    SchemaGenResult result = tool.generateXmlSchema(new JavaToXsdExInfo(set(picture, list), null, output));
    String xsd = out.get("schema1.xsd").toString();
    assertTrue(xsd.contains("<xs:element name=\"picture\" type=\"tns:picture\"/>"));
    assertTrue(xsd.contains("<xs:complexType name=\"picture\">"));
    assertEquals(1, out.size());
    assertEquals(new QName("urn:example", "picture"), result.getTypeName(picture));
    // Built from the field's annotations, so the @XmlMimeType on bytes is visible. The class-level
    // picture binding has none and gets null.
    XmlTypeBindingInfo data = new XmlTypeBindingInfo(null, byte[].class,
        Picture.class.getField("bytes").getAnnotations(), false);
    assertEquals("application/octet-stream", result.getMimeType(data));
    assertNull(result.getMimeType(picture));
    try {
      // Runnable is an interface that JAXB cannot bind, so generation is expected to fail.
      tool.generateXmlSchema(new JavaToXsdExInfo(set(binding(null, Runnable.class, false)), null, output));
      fail();
    } catch (WebServiceException expected) {
    }
  }

  @Test
  public void runtimeBindingKeepsBinaryInAttachments() throws Exception {
    XmlBindingHandler<Picture> handler = runtime().xmlBindingHandler(picture);
    Picture p = new Picture();
    p.title = "dot";
    p.bytes = new byte[] { 1, 2, 3 };
    Attachments attachments = new Attachments();
    StringWriter sw = new StringWriter();
    XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(sw);
    // The byte array goes into attachments under a content id. The XML carries an xop:Include that
    // points at cid: plus that id, instead of the data inline.
    handler.serialize(p, writer, attachments);
    writer.flush();
    String xml = sw.toString();
    // Picture has one binary field, so the first key is its content id.
    String cid = attachments.keySet().iterator().next();
    assertTrue(xml, xml.contains("Include xmlns:xop=\"http://www.w3.org/2004/08/xop/include\" href=\"cid:" + cid));
    assertArrayEquals(p.bytes, attachments.get(cid).getInputStream().readAllBytes());
    // Deserialization reads the bytes back from the same attachments that the xop:Include points
    // into.
    Picture back = handler.deserialize(reader(xml), attachments);
    assertEquals("dot", back.title);
    assertArrayEquals(p.bytes, back.bytes);
    try {
      // Truncated XML with an unclosed title element must fail as a WebServiceException.
      handler.deserialize(reader("<picture xmlns=\"urn:example\"><title>"), attachments);
      fail();
    } catch (WebServiceException expected) {
    }
  }

  @Test
  public void typeValidation() {
    TypeValidator validator = runtime().typeValidator();
    assertTrue(validator.supportedGlobalType(picture));
    assertTrue(validator.supportedGlobalType(binding(null, Anonymous.class, false)));
    assertFalse(validator.supportedGlobalType(binding(null, Unknown.class, false)));
  }

  private static ParameterMapping child(String name) {
    // The elements are in urn:example because package-info qualifies local elements.
    return new ParameterMapping(new QName("urn:example", name));
  }

  @Test
  public void wrapperHandlerWrapsAndUnwrapsInOrder() {
    XsRuntime runtime = runtime();
    // title is the return mapping, so values runs title, data, width.
    WrapperHandler handler = runtime.wrapperHandler(new ParameterWrapper(Picture.class), child("title"),
        Arrays.asList(child("data"), child("width")));
    Object[] values = { "t", new byte[] { 9 }, 7 };
    Picture p = (Picture) handler.wrap(values);
    assertEquals("t", p.title);
    // The same array instance comes back, so wrap stores the value without copying it.
    assertSame(values[1], p.bytes);
    assertEquals(7, p.width);
    // unwrap yields the same order, and width returns as an Integer 7, equal to the boxed input.
    assertArrayEquals(values, handler.unwrap(p));
    try {
      // bytes is the Java field name but the element is data, so no accessor exists and
      // construction fails.
      runtime.wrapperHandler(new ParameterWrapper(Picture.class), null, Arrays.asList(child("bytes")));
      fail();
    } catch (WebServiceException expected) {
    }
  }

  @Test
  public void schemaToValueTypesResolvesImportedSchema() throws Exception {
    // These system ids contain a space, which exercises the %20 matching in SchemaResolver.
    SchemaInfo root = new SchemaInfo("file:/nowhere/my schema/root.xsd",
        parse(new InputSource(getClass().getResourceAsStream("/root.xsd"))), false);
    SchemaInfo types = new SchemaInfo("file:/nowhere/my schema/types.xsd",
        parse(new InputSource(getClass().getResourceAsStream("/types.xsd"))), true);
    // globalBindings with generateIsSetMethod makes XJC emit isSet methods, hence isSetId on
    // XOrder.
    Element custom = parse(new InputSource(new StringReader("<jaxb:bindings xmlns:jaxb=\"http://java.sun.com/xml/ns/jaxb\""
        + " version=\"2.1\"><jaxb:globalBindings generateIsSetMethod=\"true\"/></jaxb:bindings>")));
    // Prefixes X to every class name it is asked for: order becomes XOrder and item becomes XItem.
    // ObjectFactory is expected to keep its name.
    ClassNameAllocator allocator = (pkg, name) -> "X" + name;
    ValueTypeGenResult result = tool.generateValueTypes(new XsdToJavaExInfo(set(root, types), set(custom),
        "com.example", allocator, output));
    assertTrue(out.get("com/example/XOrder.java").toString().contains("isSetId"));
    assertTrue(out.containsKey("com/example/XItem.java"));
    assertEquals("com.example.XOrder", result.getJavaTypeForSchemaElement(new QName("urn:orders", "order")));
    assertEquals("com.example.XItem", result.getJavaTypeForSchemaType(new QName("urn:types", "item")));
    assertTrue(result.getIncludedJavaTypes().contains("com.example.ObjectFactory"));
    // Expected as two properties: id typed int, then element urn:orders item typed XItem.
    List<BeanPropertyMapping> props = result.unpackWrapper(new QName("urn:orders", "order"));
    assertEquals(2, props.size());
    assertEquals("id", props.get(0).getPropertyName());
    assertEquals("int", props.get(0).getType().getRawJavaType());
    assertEquals(new QName("urn:orders", "item"), props.get(1).getElementName());
    assertEquals("com.example.XItem", props.get(1).getType().getRawJavaType());

    // Declares global element a twice, which makes the schema invalid. The error message is
    // expected to name 'a'.
    SchemaInfo bad = new SchemaInfo("file:/nowhere/bad.xsd", parse(new InputSource(new StringReader(
        "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"><xs:element name=\"a\" type=\"xs:int\"/>"
        + "<xs:element name=\"a\" type=\"xs:int\"/></xs:schema>"))), false);
    try {
      tool.generateValueTypes(new XsdToJavaExInfo(set(bad), null, "p", allocator, output));
      fail();
    } catch (WebServiceException expected) {
      assertTrue(expected.getMessage().contains("'a'"));
    }
    try {
      // A ToolOutput that throws on every path. The IOException text must reach the
      // WebServiceException message.
      tool.generateValueTypes(new XsdToJavaExInfo(set(root, types), null, "p", allocator, path -> {
        throw new IOException("disk full");
      }));
      fail();
    } catch (WebServiceException expected) {
      assertTrue(expected.getMessage().contains("disk full"));
    }
  }
}
