/*
 * Build-time side of the JAXB RI binding, working in both directions. generateXmlSchema builds a
 * JAXB RI context from the bound classes and global-element references, then lets it write one
 * schema document per namespace to the tool output. generateValueTypes feeds the non-imported
 * schemas and customization documents to XJC and binds them. It writes the generated sources and
 * resources to the tool output and wraps the model in Jaxb20JavaGenResult. XJC errors collect in a
 * set held by the tool instance and are reported when binding yields no model.
 */
package weblogic.wsee.databinding.internal.jaxb2;

import com.sun.codemodel.CodeWriter;
import com.sun.codemodel.JCodeModel;
import com.sun.codemodel.JPackage;
import com.sun.tools.xjc.api.ClassNameAllocator;
import com.sun.tools.xjc.api.ErrorListener;
import com.sun.tools.xjc.api.S2JJAXBModel;
import com.sun.tools.xjc.api.SchemaCompiler;
import com.sun.tools.xjc.api.XJC;
import com.sun.xml.bind.api.JAXBRIContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.SchemaOutputResolver;
import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.WebServiceException;

import org.w3c.dom.Element;
import org.xml.sax.SAXParseException;

import weblogic.wsee.databinding.GenerationStatus;
import weblogic.wsee.databinding.SchemaInfo;
import weblogic.wsee.databinding.XsdToJavaInfo;
import weblogic.wsee.databinding.spi.JavaToXsdExInfo;
import weblogic.wsee.databinding.spi.SchemaGenResult;
import weblogic.wsee.databinding.spi.ToolOutput;
import weblogic.wsee.databinding.spi.ValueTypeGenResult;
import weblogic.wsee.databinding.spi.XmlTypeBindingInfo;
import weblogic.wsee.databinding.spi.XsdToJavaExInfo;
import weblogic.wsee.databinding.spi.util.WsDatabindingLogger;
import weblogic.wsee.databinding.spi.util.XsToolBase;

public class Jaxb2Tool extends XsToolBase
{
  /**
   * Shared by every error listener of this instance across calls; identical messages are kept
   * once.
   */
  private HashSet<String> errorMessages = new HashSet();

  public SchemaGenResult generateXmlSchema(final JavaToXsdExInfo info)
  {
    // Collection and Map classes are left out of the root class list.
    List classes = classes(info.getTypeBindingInfoSet());

    Set globalElements = new HashSet();
    for (XmlTypeBindingInfo ti : (Set<XmlTypeBindingInfo>) (Set) info.getTypeBindingInfoSet()) {
      // Only global elements get type references; other types reach the context only as classes.
      if (ti.isGlobalElement()) {
        globalElements.add(ti.typed(java.lang.reflect.Type.class));
      }
    }
    Map refs = Jaxb2Plugin.createTypeReferences(globalElements);
    try {
      final JAXBRIContext context = JAXBRIContext.newInstance((Class[])classes.toArray(new Class[0]), refs.values(), null,
        info.getSchemaNamespace(), false, null);

      // Records file name to namespace for each schema written; a null namespace is stored as an
      // empty string.
      final Map schemaMap = new HashMap();

      context.generateSchema(new SchemaOutputResolver()
      {
        public Result createOutput(String namespaceUri, String suggestedFileName)
          throws IOException {
          Writer wr = info.getOutput().createOutput(suggestedFileName);
          if (namespaceUri == null)
            namespaceUri = "";
          schemaMap.put(suggestedFileName, namespaceUri);
          StreamResult result = new StreamResult(wr);
          // JAXB uses this system id to refer to the document from the other generated schemas.
          result.setSystemId(suggestedFileName);
          return result;
        }
      });
      // The context is kept so type names can be looked up after generation.
      return new JAXBRISchemaResult(context);
    }
    catch (Exception e) {
      throw new WebServiceException(WsDatabindingLogger.databindingErrorLoggable(e).getMessageText(), e);
    }
  }

  /**
   * Keeps entries whose Java type is a Class that is neither a Collection nor a Map. For example,
   * ArrayList and HashMap are dropped, and a parameterized type such as List<String> is skipped
   * because it is not a Class.
   */
  private List<Class<?>> classes(Set<XmlTypeBindingInfo<?>> xtis) {
    List cls = new ArrayList();
    for (XmlTypeBindingInfo xti : xtis) {
      if (xti.getJavaType() instanceof Class) {
        Class clazz = (Class)xti.getJavaType();
        if ((!Collection.class.isAssignableFrom(clazz)) && (!Map.class.isAssignableFrom(clazz)))
          cls.add(clazz);
      }
    }
    return cls;
  }

  private List<Class<?>> jaxbValueTypes(Set<Object> types)
  {
    List cls = new ArrayList();
    // Applies the same Collection and Map filter, but every element is cast to Class, so a
    // non-Class element throws ClassCastException.
    for (Class clazz : (Set<Class>) (Set) types) {
      if ((!Collection.class.isAssignableFrom(clazz)) && (!Map.class.isAssignableFrom(clazz)))
        cls.add(clazz);
    }
    return cls;
  }

  @Override
  public GenerationStatus generateJava(XsdToJavaInfo info)
  {
    return null;
  }

  @Override
  public ValueTypeGenResult generateValueTypes(final XsdToJavaExInfo info) {
    Set schemas = info.getSchemaInfo();
    SchemaCompiler sc = XJC.createSchemaCompiler();
    // Delegates each name to the caller's allocator, so the caller decides every generated class
    // name.
    sc.setClassNameAllocator(new ClassNameAllocator()
    {
      public String assignClassName(String packageName, String className)
      {
        return info.getClassNameAllocator().assignClassName(packageName, className);
      }
    });
    // References between schemas are resolved through a SchemaResolver built over the same schema
    // set.
    sc.setEntityResolver(new SchemaResolver(schemas));
    sc.setErrorListener(new XJCErrorListener());
    sc.setDefaultPackageName(info.getPackageName());

    for (SchemaInfo si : (Set<SchemaInfo>) schemas) {
      // Imported schemas are not parsed directly here.
      if (si.isImported()) {
        continue;
      }
      String id = si.getSystemID();
      Element e = si.getSchemaElement();
      // Spaces are percent-encoded so the id is a usable URI; e.g. "my schemas/a.xsd" becomes
      // "my%20schemas/a.xsd". No other characters are changed.
      sc.parseSchema(id.replace(" ", "%20"), e);
    }

    Set customizations = info.getCustomization();
    if ((customizations != null) && (!customizations.isEmpty())) {
      int anonymousCount = 0;
      for (Element e : (Set<Element>) customizations) {
        String id = e.getOwnerDocument().getBaseURI();
        // Customizations with no base URI get a distinct id from their namespace plus a counter.
        // For example, two such elements in namespace N become N0 and N1, and a null namespace
        // gives ids starting with "null".
        if ((id == null) || (id.equals(""))) {
          id = e.getNamespaceURI() + anonymousCount;
          anonymousCount++;
        }
        sc.parseSchema(id, e);
      }
    }
    S2JJAXBModel model = sc.bind();
    // A null model means binding failed. The collected errors are thrown together in one
    // exception, and if none were recorded the method returns null.
    if (model == null) {
      if (!this.errorMessages.isEmpty())
        throw new WebServiceException(this.errorMessages.toString());
      return null;
    }

    // A fresh listener feeds the same shared error set during code generation.
    JCodeModel target = model.generateCode(null, new XJCErrorListener());
    final ToolOutput output = info.getOutput();
    // Sources stream straight to the tool output. Binary files are buffered in memory, one at a
    // time, and written as text when the next one opens or on close.
    CodeWriter codeWriter = new CodeWriter()
    {
      private ByteArrayOutputStream m_os;
      private String m_currentFile;

      public OutputStream openBinary(JPackage pkg, String fileName)
        throws IOException
      {
        close();
        this.m_os = new ByteArrayOutputStream();
        String dir = Jaxb2Tool.this.toDirName(pkg);
        // For example, package com.acme and file jaxb.index give com/acme/jaxb.index on a system
        // using slash as separator.
        this.m_currentFile = (dir + File.separator + fileName);
        return this.m_os;
      }

      public Writer openSource(JPackage pkg, String fileName)
        throws IOException
      {
        String dir = Jaxb2Tool.this.toDirName(pkg);
        return output.createOutput(dir + File.separator + fileName);
      }

      public void close()
        throws IOException
      {
        if (this.m_os != null) {
          Writer w = output.createOutput(this.m_currentFile);
          // The buffered bytes are decoded with the platform default charset before being written
          // as text.
          w.write(this.m_os.toString());
          w.close();
          this.m_os.close();
          // Clearing the buffer makes repeated close calls harmless.
          this.m_os = null;
        }
      }
    };
    try {
      target.build(codeWriter);
      // This explicit close flushes the last buffered binary file.
      codeWriter.close();
    }
    catch (IOException e)
    {
      throw new WebServiceException(WsDatabindingLogger.databindingErrorLoggable(e).getMessageText(), e);
    }

    return new Jaxb20JavaGenResult(model);
  }

  private final String toDirName(JPackage pkg)
  {
    // Turns dots into the platform separator, e.g. com.acme.types becomes com/acme/types where
    // slash is the separator.
    return pkg.name().replace('.', File.separatorChar);
  }

  /**
   * Records errors, prefixing fatal ones so they can be told apart; info and warning reports are
   * dropped.
   */
  class XJCErrorListener
    implements ErrorListener
  {
    public void error(SAXParseException ex)
    {
      Jaxb2Tool.this.errorMessages.add(ex.getMessage());
    }

    public void fatalError(SAXParseException ex) {
      Jaxb2Tool.this.errorMessages.add("[Fatal Error]: " + ex.getMessage());
    }

    public void info(SAXParseException ex)
    {
    }

    public void warning(SAXParseException ex)
    {
    }
  }
}
