// Stands in for the host framework.
package weblogic.wsee.databinding.spi;

public interface WrapperHandler {
  Object wrap(Object[] values);

  Object[] unwrap(Object wrapper);
}
