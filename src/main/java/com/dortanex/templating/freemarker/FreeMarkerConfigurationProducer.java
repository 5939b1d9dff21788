/*
 * Builds one FreeMarker Configuration eagerly at container startup and hands that same instance to
 * CDI injection points through a producer method.
 */
package com.dortanex.templating.freemarker;

import freemarker.cache.ClassTemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.TemplateExceptionHandler;
import freemarker.template.Version;

import java.util.logging.Logger;

import javax.annotation.PostConstruct;
import javax.ejb.Singleton;
import javax.ejb.Startup;
import javax.enterprise.inject.Produces;

@Singleton
@Startup
public class FreeMarkerConfigurationProducer
{
    private Logger logger = Logger.getLogger(FreeMarkerConfigurationProducer.class.getName());

    private Configuration configuration;

    /**
     * Runs once after construction. Templates are loaded from the /freemarkerTemplates classpath
     * folder through this class's loader.
     */
    @PostConstruct
    void init()
    {
        logger.fine("Creating global FreeMarker template configuration");

        configuration = new Configuration();
        configuration.setTemplateLoader(new ClassTemplateLoader(FreeMarkerConfigurationProducer.class, "/freemarkerTemplates"));
        configuration.setObjectWrapper(new DefaultObjectWrapper());
        configuration.setDefaultEncoding("UTF-8");
        // Template errors are rethrown to the caller instead of being written into the rendered
        // output.
        configuration.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
        configuration.setIncompatibleImprovements(new Version(2, 3, 20));

        logger.info("FreeMarker configuration ready (loads templates from /freemarkerTemplates)");
    }

    /**
     * Each call returns the same shared Configuration object, so changes one consumer makes to it
     * are seen by all.
     */
    @Produces
    public Configuration getDefaultConfiguration()
    {
        return configuration;
    }


}
