package zalvedor;

import java.io.IOException;

/**
 * Sends one request to the car hire servlet and returns its reply in a single call, through a
 * ZalvedorConnector.
 */
public class DirectZalvedorConnector {

	public String connect(String xmlString) throws IOException {
		ZalvedorConnector connector = new ZalvedorConnector();
		connector.connect(xmlString);
		return connector.readContents();
	}
}
