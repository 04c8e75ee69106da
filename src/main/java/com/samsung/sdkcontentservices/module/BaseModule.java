/*
 * Base for SDK modules that start network operations through handler objects and then wait for
 * them to finish. A module builds each handler by reflection with itself as the observer. It keeps
 * the handler in a map while the handler runs. When the handler notifies, update drops it from the
 * map and unsubscribes. The constructor accepts only one fixed token.
 */
package com.samsung.sdkcontentservices.module;

import android.content.Context;

import com.samsung.sdkcontentservices.api.BaseOperationHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public abstract class BaseModule implements Observer, IModule {
    private final String TOKEN;
    public final String NAME = getClass().getSimpleName();
    protected Context context;
    protected HashMap<Observable, Boolean> operationHandler = new HashMap<>();

    public BaseModule(String token, Context context) {
        TOKEN = token;

        // The token must equal this fixed literal, otherwise the constructor throws. A null token
        // throws NullPointerException here, so context is set only for an accepted token.
        if (TOKEN.equals("jVxKQTFf3S")) {
            this.context = context;

        } else {
            throw new RuntimeException("SDK Module cannot be instantiated externally. Use Dagger");
        }

    }

    public abstract void initialize(Object... o);

    public final String getName() {
        return NAME;
    }


    /**
     * T must have a public constructor taking an Observer. On any reflection failure the stack
     * trace is printed and null is returned without adding anything to the map.
     */
    protected <T extends BaseOperationHandler> T getOperationHandler(Class<T> operation) {
        T retObject = null;
        try {
            retObject = operation.getConstructor(Observer.class).newInstance(this);
            operationHandler.put(retObject, true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return retObject;
    }

    @Override
    public void update(Observable observable, Object o) {
        // Removing the entry drops the module's reference to the finished handler, and
        // deleteObserver stops further callbacks from it.
        operationHandler.remove(observable);
        observable.deleteObserver(this);
    }
}
