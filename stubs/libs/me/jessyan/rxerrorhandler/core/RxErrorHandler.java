// Stand-in for RxErrorHandler: the app-wide error handler object (the app only injects it).
package me.jessyan.rxerrorhandler.core;

public final class RxErrorHandler {
    public RxErrorHandler() {
    }
}
