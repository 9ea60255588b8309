/*
 * A JAXB root-element bean whose byte array maps to element data as binary MIME content.
 */
package example;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Picture {
  public String title;
  @XmlElement(name = "data")
  @XmlMimeType("application/octet-stream")
  public byte[] bytes;
  public int width;
}
