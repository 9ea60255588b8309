// Stands in for the host framework.
package weblogic.wsee.databinding.spi.util;

import java.io.IOException;

import javax.activation.DataHandler;
import javax.xml.bind.attachment.AttachmentUnmarshaller;

import weblogic.wsee.message.Attachments;

/** Answers cid: references from the Attachments. */
public class JaxbAttachmentUnmarshaller extends AttachmentUnmarshaller {
  private Attachments attachments;

  public JaxbAttachmentUnmarshaller(Attachments attachments) {
    this.attachments = attachments;
  }

  public DataHandler getAttachmentAsDataHandler(String cid) {
    return attachments.get(cid.startsWith("cid:") ? cid.substring(4) : cid);
  }

  public byte[] getAttachmentAsByteArray(String cid) {
    try {
      return getAttachmentAsDataHandler(cid).getInputStream().readAllBytes();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  public boolean isXOPPackage() {
    return true;
  }
}
