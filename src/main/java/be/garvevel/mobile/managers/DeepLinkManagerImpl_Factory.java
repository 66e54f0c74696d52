/*
 * Supplies DeepLinkManagerImpl through the javax.inject Provider interface; every get call builds
 * a new instance, and InstanceHolder keeps one shared factory.
 */
package be.garvevel.mobile.managers;

import javax.inject.Provider;

public final class DeepLinkManagerImpl_Factory implements Provider<DeepLinkManagerImpl> {

    public static final class InstanceHolder {
        public static final DeepLinkManagerImpl_Factory INSTANCE = new DeepLinkManagerImpl_Factory();

        private InstanceHolder() {}
    }

    @Override // javax.inject.Provider
    public DeepLinkManagerImpl get() {
        return new DeepLinkManagerImpl();
    }
}
