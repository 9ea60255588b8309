// Stands in for the host framework.
package weblogic.wsee.databinding.spi;

import weblogic.wsee.databinding.XsRuntime;
import weblogic.wsee.databinding.XsTool;

public interface XsPluginFactory {
  XsRuntime createXsRuntime();

  XsTool createXsTool();
}
