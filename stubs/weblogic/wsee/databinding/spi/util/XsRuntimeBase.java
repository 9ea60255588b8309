// Stands in for the host framework.
package weblogic.wsee.databinding.spi.util;

import weblogic.wsee.databinding.XsRuntime;

public abstract class XsRuntimeBase implements XsRuntime {
}
