// Stand-in for Fabric API's event: a plain listener list that the stand-in client fires.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** A copy, so a listener may register others while the event fires. */
    public List<T> listeners() {
        return List.copyOf(listeners);
    }

    public void clear() {
        listeners.clear();
    }
}
