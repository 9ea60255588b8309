// Stands in for the host framework.
package weblogic.wsee.databinding.spi.mapping;

/** The wrapper bean's Java class. */
public class ParameterWrapper {
  private Class javaType;

  public ParameterWrapper(Class javaType) { this.javaType = javaType; }

  public Class getJavaType() { return javaType; }
}
