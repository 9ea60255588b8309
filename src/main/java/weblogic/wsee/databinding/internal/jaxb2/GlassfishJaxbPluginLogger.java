/*
 * Logs one catalog message for a JAXB runtime error, either at once or as a Loggable the caller
 * can log later. Both entry points read the message logger from a lazily created holder. The
 * holder looks the logger up in the registry under this class's name and registers itself as a
 * registry listener. It repeats the lookup on every registry update.
 */
package weblogic.wsee.databinding.internal.jaxb2;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

public class GlassfishJaxbPluginLogger {
    private static final String LOCALIZER_CLASS =
            "weblogic.wsee.databinding.internal.jaxb2.GlassfishJaxbPluginLogLocalizer";

    private static final class MessageLoggerInitializer implements MessageLoggerRegistryListener {
        /**
         * Built on first access to the holder class, so the lookup and listener registration
         * happen only when a message is first logged or built.
         */
        private static final MessageLoggerInitializer INSTANCE = new MessageLoggerInitializer();
        private MessageLogger messageLogger;

        private MessageLoggerInitializer() {
            messageLogger = findMessageLogger();
            MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
        }

        @Override
        public void messageLoggerRegistryUpdated() {
            messageLogger = findMessageLogger();
        }
    }

    private static MessageLogger findMessageLogger() {
        return MessageLoggerRegistry.findMessageLogger(GlassfishJaxbPluginLogger.class.getName());
    }

    public static String jaxbRuntimeError(Object attributeValue)
    {
        Object[] args = new Object[] { attributeValue };
        // Logs through whatever logger the holder has at this moment. This class's loader is
        // passed so the localizer class named above can be loaded, and the message id is returned
        // to the caller.
        MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("221600", args,
                LOCALIZER_CLASS, GlassfishJaxbPluginLogger.class.getClassLoader()));
        return "221600";
    }

    public static Loggable jaxbRuntimeErrorLoggable(Object attributeValue)
    {
        Object[] args = new Object[] { attributeValue };
        // Builds the message without logging it; the Loggable keeps the logger reference that was
        // current when it was built, not later replacements.
        return new Loggable("221600", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
                GlassfishJaxbPluginLogger.class.getClassLoader());
    }

}
