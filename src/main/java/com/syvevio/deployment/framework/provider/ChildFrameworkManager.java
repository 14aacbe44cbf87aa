package com.syvevio.deployment.framework.provider;

import java.util.List;
import java.util.Map;

import org.osgi.annotation.versioning.ProviderType;
import org.osgi.framework.BundleException;
import org.osgi.framework.launch.Framework;

/**
 * A service type for controlling frameworks embedded within the current VM
 */
@ProviderType
public interface ChildFrameworkManager {

    /**
     * List the child frameworks that have been created and have not yet been disposed.
     */
    List<String> listFrameworkIds();

    Framework getFramework(String id);

    /**
     * Creates an embedded framework under the given id, using config as its launch properties.
     */
    Framework createFramework(String id, Map<String,String> config) throws IllegalStateException,BundleException;

    /**
     * After disposal the id no longer appears in listFrameworkIds.
     */
    void dispose(String id);

    /**
     * Returns the framework now registered under newId.
     */
    Framework renameFramework(String oldId, String newId);
}
