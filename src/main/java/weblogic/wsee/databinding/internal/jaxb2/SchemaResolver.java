/*
 * Serializes the matching DOM schema to text with an identity Transformer and hands it back as an
 * InputSource, so the parser reads the in-memory copy instead of opening the location.
 */
package weblogic.wsee.databinding.internal.jaxb2;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Set;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.WebServiceException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import weblogic.wsee.databinding.SchemaInfo;
import weblogic.wsee.databinding.spi.util.WsDatabindingLogger;

/**
 * Answers a system id that one of the schemas has, compared as Jaxb2Tool passes ids to XJC, with
 * that schema; any other id gets null.
 */
public class SchemaResolver
  implements EntityResolver
{
  private Set<SchemaInfo> schemas;

  public SchemaResolver(Set<SchemaInfo> schemas)
  {
    this.schemas = schemas;
  }

  public InputSource resolveEntity(String publicId, String systemId)
  {
    for (SchemaInfo si : this.schemas) {
      // Only spaces are escaped before the exact comparison, so a stored file:/nowhere/my
      // schema/types.xsd matches a request for file:/nowhere/my%20schema/types.xsd.
      if (si.getSystemID().replace(" ", "%20").equals(systemId)) {
        StringWriter sw = new StringWriter();
        try {
          TransformerFactory.newInstance().newTransformer().transform(new DOMSource(si.getSchemaElement()), new StreamResult(sw));
        }
        catch (Exception e) {
          throw new WebServiceException(WsDatabindingLogger.databindingErrorLoggable(e).getMessageText(), e);
        }
        InputSource is = new InputSource(new StringReader(sw.toString()));
        // Keeping the requested id lets relative imports inside this schema resolve against its
        // location.
        is.setSystemId(systemId);
        return is;
      }
    }
    // Under the SAX contract, null tells the parser to resolve the id by its default means.
    return null;
  }
}
