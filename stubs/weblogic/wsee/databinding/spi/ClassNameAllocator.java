// Stands in for the host framework.
package weblogic.wsee.databinding.spi;

public interface ClassNameAllocator {
  String assignClassName(String packageName, String className);
}
