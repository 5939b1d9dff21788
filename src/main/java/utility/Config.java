/*
 * Loads conf.properties from the classpath once, during class initialization, and serves lookups
 * from it; getProperty returns null for a key the file lacks.
 */
package utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Config {
    private static final String CONFIG_FILE = "conf.properties";

    private static Properties config = loadConfig(CONFIG_FILE);

    private static Properties loadConfig(String configFile) {
        Properties properties = new Properties();
        try (InputStream in = Config.class.getClassLoader().getResourceAsStream(configFile)) {
            // If the resource is absent, getResourceAsStream yields null and load throws a
            // NullPointerException, which the IOException catch does not handle, so class
            // initialization fails.
            properties.load(in);
            return properties;
        } catch (IOException e) {
            throw new RuntimeException("Failed to read configuration file: " + CONFIG_FILE, e);
        }
    }

    public static String getProperty(String key) {
        return config.getProperty(key);
    }
}
