/*
 * Process-wide singleton that keeps a list of OnReactListener. register skips a listener that is
 * already present, unregister removes one, and notifyListeners calls each in registration order.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes one tap on to every registered page (ReadlineBookActivity's edit button to its
 * ReadCurFragment pages).
 */
public class SthController {

    private static final SthController instance = new SthController();

    /**
     * The static instance holds each listener until unregister, so a page must unregister once it
     * is done.
     */
    private final List<OnReactListener> listeners = new ArrayList<>();

    public static SthController getInstance() {
        return instance;
    }

    public void register(OnReactListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(OnReactListener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners() {
        // Iterating over a copy lets a listener register or unregister during its callback without
        // a ConcurrentModificationException.
        for (OnReactListener listener : new ArrayList<>(listeners)) {
            listener.onReactListener();
        }
    }
}
