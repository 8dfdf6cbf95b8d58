package com.garvoRa.service;

/**
 * Injects FcmMessagingService's fields; the service component implements it and
 * Hilt_FcmMessagingService casts the component to it.
 */
public interface FcmMessagingServiceInjector {
    void injectFcmMessagingService(FcmMessagingService service);
}
