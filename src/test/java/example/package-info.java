/**
 * Puts the example beans in namespace urn:example with qualified local elements.
 */
@XmlSchema(namespace = "urn:example", elementFormDefault = XmlNsForm.QUALIFIED)
package example;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
