// Stands in for the host framework.
package weblogic.wsee.databinding;

public class GenerationStatus {
}
