// Stands in for the host framework.
package weblogic.wsee.databinding.spi;

import java.io.IOException;
import java.io.Writer;

public interface ToolOutput {
  /** path is relative, e.g. a/b/Foo.java */
  Writer createOutput(String path) throws IOException;
}
