// Stands in for the host framework.
package weblogic.wsee.databinding;

import org.w3c.dom.Element;

public class SchemaInfo {
  private String systemID;
  private Element schemaElement;
  private boolean imported;

  public SchemaInfo(String systemID, Element schemaElement, boolean imported) {
    this.systemID = systemID;
    this.schemaElement = schemaElement;
    this.imported = imported;
  }

  public String getSystemID() { return systemID; }

  public Element getSchemaElement() { return schemaElement; }

  public boolean isImported() { return imported; }
}
