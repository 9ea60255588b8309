// Stands in for the host framework.
package weblogic.wsee.databinding.spi;

public abstract class GenerationResult {
}
