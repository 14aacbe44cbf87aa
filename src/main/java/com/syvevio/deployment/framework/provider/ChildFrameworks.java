/*
 * Keeps embedded OSGi frameworks in a map by id and tells each tracked ChildFrameworkListener
 * service when one is created, renamed or disposed. The framework comes from the first
 * FrameworkFactory that ServiceLoader finds. start must run before any other call: it opens the
 * listener tracker that send reads and registers this object as the ChildFrameworkManager service.
 * stop disposes every framework still held.
 */
package com.syvevio.deployment.framework.provider;

import java.util.*;

import org.osgi.framework.*;
import org.osgi.framework.launch.*;
import org.osgi.util.tracker.ServiceTracker;

public class ChildFrameworks implements BundleActivator, ChildFrameworkManager {

    private final Map<String,Framework> frameworks = new HashMap<>();
    private ServiceTracker<?,ChildFrameworkListener> listeners;

    public void start(BundleContext context) {
        listeners = new ServiceTracker<>(context, ChildFrameworkListener.class, null);
        listeners.open();
        context.registerService(ChildFrameworkManager.class, this, null);
    }

    public void stop(BundleContext context) {
        // The ids are a copy, so dispose can remove map entries during this loop.
        listFrameworkIds().forEach(this::dispose);
    }

    public List<String> listFrameworkIds() {
        return new ArrayList<>(frameworks.keySet());
    }

    public Framework getFramework(String id) {
        return frameworks.get(id);
    }

    public Framework createFramework(String id, Map<String,String> config) {
        if (frameworks.containsKey(id)) {
            throw new IllegalStateException(id);
        }
        // The framework is only built here, not initialised or started.
        frameworks.put(id, ServiceLoader.load(FrameworkFactory.class, FrameworkFactory.class.getClassLoader()).iterator().next().newFramework(config));
        send(ChildFrameworkEvent.Type.CREATED, id);
        return getFramework(id);
    }

    public void dispose(String id) {
        try {
            // The entry is removed before stop runs, so a failed stop still drops it.
            frameworks.remove(id).stop();
        } catch (BundleException e) {
            throw new IllegalStateException(e);
        }
        send(ChildFrameworkEvent.Type.DISPOSED, id);
    }

    public Framework renameFramework(String oldId, String newId) {
        frameworks.put(newId, frameworks.remove(oldId));
        // The event carries only the new id, not the old one.
        send(ChildFrameworkEvent.Type.RENAMED, newId);
        return getFramework(newId);
    }

    private void send(ChildFrameworkEvent.Type type, String id) {
        listeners.getTracked().values().forEach(listener -> listener.childFrameworkEvent(new ChildFrameworkEvent(type, id)));
    }
}
