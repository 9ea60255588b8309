// Stands in for the host framework.
package weblogic.wsee.databinding.spi;

public interface TypeValidator {
  boolean supportedGlobalType(XmlTypeBindingInfo xti);
}
