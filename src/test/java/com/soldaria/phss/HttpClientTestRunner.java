package com.soldaria.phss;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * For code that calls Apache HttpClient: android-all holds a few old org.apache.http classes that
 * would hide the httpclient jar's (its SSLSocketFactory isn't a SchemeSocketFactory), so the
 * sandbox takes that package from the class path, where pom.xml puts httpclient first. Naming the
 * clashing class too keeps this sandbox apart from the default one, as Robolectric tells the two
 * configurations apart by their classes, not their packages.
 */
public class HttpClientTestRunner extends RobolectricTestRunner {

    public HttpClientTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Builds on the default configuration, so only the org.apache.http package and the one
        // named class change. The trailing dot limits the match to that package and its
        // subpackages.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .doNotAcquireClass("org.apache.http.conn.ssl.SSLSocketFactory").build();
    }
}
