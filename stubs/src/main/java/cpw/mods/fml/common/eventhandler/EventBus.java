// Stand-in for the host loader: calls @SubscribeEvent methods by event type, in priority order.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.*;
import java.util.*;

public class EventBus {
    private final List<Object[]> handlers = new ArrayList<Object[]>(); // {target, method, annotation}

    public synchronized void register(Object target) {
        for (Method m : target.getClass().getMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            // A handler that does not take exactly one parameter is skipped here, where FML's bus
            // throws IllegalArgumentException.
            if (s == null || m.getParameterTypes().length != 1) continue;
            m.setAccessible(true);
            int i = 0;
            while (i < handlers.size() && ((SubscribeEvent) handlers.get(i)[2]).priority().compareTo(s.priority()) <= 0) i++;
            handlers.add(i, new Object[] {target, m, s});
        }
    }

    /** Returns whether the event ended canceled; canceled events reach only receiveCanceled handlers. */
    public boolean post(Event event) {
        Object[][] hs;
        synchronized (this) {
            hs = handlers.toArray(new Object[0][]);
        }
        for (Object[] h : hs) {
            Method m = (Method) h[1];
            if (!m.getParameterTypes()[0].isInstance(event) || event.isCanceled() && !((SubscribeEvent) h[2]).receiveCanceled()) continue;
            try {
                m.invoke(h[0], event);
            } catch (InvocationTargetException e) {
                Throwable c = e.getCause();
                if (c instanceof Error) throw (Error) c;
                throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
