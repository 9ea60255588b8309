// Stands in for the host framework.
package weblogic.wsee.databinding.spi.mapping;

public class ValueTypeMapping {
  private String rawJavaType;

  public String getRawJavaType() { return rawJavaType; }

  public void setRawJavaType(String rawJavaType) { this.rawJavaType = rawJavaType; }
}
