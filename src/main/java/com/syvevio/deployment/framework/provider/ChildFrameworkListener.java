package com.syvevio.deployment.framework.provider;

import org.osgi.annotation.versioning.ConsumerType;

/**
 * Note that these notifications are only sent for frameworks that you create using the {@link ChildFrameworkManager}.
 */
@ConsumerType
public interface ChildFrameworkListener {

    /**
     * Receives lifecycle notifications only for frameworks created through the
     * ChildFrameworkManager.
     */
    void childFrameworkEvent(ChildFrameworkEvent event);

}
