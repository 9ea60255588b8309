// Stands in for the host framework.
package weblogic.wsee.message;

import java.util.LinkedHashMap;

import javax.activation.DataHandler;

/** A message's attachments by content id. */
public class Attachments extends LinkedHashMap<String, DataHandler> {
}
