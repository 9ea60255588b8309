/*
 * Checks that the plugin logger logs through whichever message logger is registered under its
 * class name, and that it picks up a later registration.
 */
package weblogic.wsee.databinding.internal.jaxb2;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLoggerRegistry;

public class GlassfishJaxbPluginLoggerTest {
  @Test
  public void logs221600ThroughTheCurrentLogger() {
    String name = GlassfishJaxbPluginLogger.class.getName();
    List<CatalogMessage> first = new ArrayList<CatalogMessage>();
    List<CatalogMessage> second = new ArrayList<CatalogMessage>();
    MessageLoggerRegistry.addMessageLogger(name, first::add);
    // jaxbRuntimeError is expected to return the message id and to log exactly once.
    assertEquals("221600", GlassfishJaxbPluginLogger.jaxbRuntimeError("v"));
    assertEquals(1, first.size());
    assertEquals("221600", first.get(0).getId());
    assertEquals("A JAXB runtime error occurred: v", first.get(0).getMessageText());
    // The Loggable form only builds the message, so the first logger's count stays at one.
    assertEquals("A JAXB runtime error occurred: w",
        GlassfishJaxbPluginLogger.jaxbRuntimeErrorLoggable("w").getMessageText());
    assertEquals(1, first.size());
    MessageLoggerRegistry.addMessageLogger(name, second::add);
    GlassfishJaxbPluginLogger.jaxbRuntimeError("x");
    // After the second registration, logging goes only to the new logger.
    assertEquals(1, first.size());
    assertEquals(1, second.size());
  }
}
