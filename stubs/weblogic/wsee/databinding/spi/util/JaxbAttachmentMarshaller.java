// Stands in for the host framework.
package weblogic.wsee.databinding.spi.util;

import com.sun.istack.ByteArrayDataSource;

import java.util.Arrays;
import java.util.UUID;

import javax.activation.DataHandler;
import javax.xml.bind.attachment.AttachmentMarshaller;

import weblogic.wsee.message.Attachments;

/** Puts each attachment in the Attachments under a new content id. */
public class JaxbAttachmentMarshaller extends AttachmentMarshaller {
  private Attachments attachments;

  public JaxbAttachmentMarshaller(Attachments attachments) {
    this.attachments = attachments;
  }

  public String addMtomAttachment(DataHandler data, String elementNamespace, String elementLocalName) {
    return addSwaRefAttachment(data);
  }

  public String addMtomAttachment(byte[] data, int offset, int length, String mimeType,
      String elementNamespace, String elementLocalName) {
    byte[] bytes = Arrays.copyOfRange(data, offset, offset + length);
    return addSwaRefAttachment(new DataHandler(new ByteArrayDataSource(bytes,
        mimeType == null ? "application/octet-stream" : mimeType)));
  }

  public String addSwaRefAttachment(DataHandler data) {
    String id = UUID.randomUUID() + "@jaxb2";
    attachments.put(id, data);
    return "cid:" + id;
  }

  public boolean isXOPPackage() {
    return true;
  }
}
