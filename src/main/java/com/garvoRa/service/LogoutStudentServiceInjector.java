package com.garvoRa.service;

/**
 * Injects LogoutStudentService's fields; the service component implements it and
 * Hilt_LogoutStudentService casts the component to it.
 */
public interface LogoutStudentServiceInjector {
    void injectLogoutStudentService(LogoutStudentService service);
}
