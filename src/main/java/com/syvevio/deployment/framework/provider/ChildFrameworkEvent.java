/*
 * Immutable notice of a child framework lifecycle change, keyed by id.
 */
package com.syvevio.deployment.framework.provider;

public record ChildFrameworkEvent(Type type, String id) {

    public enum Type { CREATED, RENAMED, DISPOSED }
}
