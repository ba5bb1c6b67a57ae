/*
 * Static wrappers around the default EventBus. Registration is skipped for objects already
 * registered and for objects with no @Subscribe method in their app classes, because
 * EventBus.register throws for such a class. unregister does nothing for objects that are not
 * registered.
 */
package com.example.yougusdk.base;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Description : EventBus 的注册与发送；没有 @Subscribe 方法的对象不注册。
 */
public class EventManager {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber) && hasSubscriber(subscriber.getClass())) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    private static boolean hasSubscriber(Class<?> c) {
        // Walks from the object's class up through its superclasses. It stops at classes whose
        // names start with android, which includes androidx, so only app classes are scanned.
        // getDeclaredMethods also lists private methods.
        for (; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
